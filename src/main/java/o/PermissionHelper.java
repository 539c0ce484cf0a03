/*
 * Requests Android runtime permissions in named groups and reports each outcome to a
 * PermissionHandler. requestPermissions records a PendingRequest in the shared static list and
 * resolves already-granted permissions at once. It asks the system for the rest under request code
 * 2. The activity must forward the answer to onRequestPermissionsResult, where resolvePending
 * matches each answered permission against every pending request. Access to the pending list is
 * synchronized on the list itself. By default a denial shows a dialog naming the blocked
 * permissions, and separate "prompted" flags are read and written through a reflectively loaded
 * class.
 */
package o;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import common.DisplayUtils;

public final class PermissionHelper {
    
    /**
     * These four permissions are the ones grantedPermissions snapshots, and they are also the only
     * ones permissionsFor can produce, so a permission added to one should be reflected in the
     * other.
     */
    private static final String[] ALL_PERMISSIONS = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_CONTACTS
    };
    
    /**
     * Holds requests still waiting for answers, in the order they were made. It is shared by all
     * callers and guarded by synchronizing on the list, and an entry leaves it once its handler
     * has been called or clearPendingRequests runs.
     */
    private static final List<PendingRequest> pendingRequests = new ArrayList<PendingRequest>();
    
    public static boolean hasContactsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
    
    public static boolean hasLocationPermission(Context context) {
        // True only when ACCESS_FINE_LOCATION is granted, the one permission the LOCATION group
        // asks for.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    
    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * With cameraOnly true, CAMERA alone counts, matching CAMERA_ONLY. With false,
     * WRITE_EXTERNAL_STORAGE is also needed, matching the CAMERA group.
     */
    public static boolean hasCameraPermission(Context context, boolean cameraOnly) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED 
            && (cameraOnly || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }
    
    /**
     * Applies one permission's answer to every pending request, and handlers run on the calling
     * thread while the lock is held. Example: a CAMERA request holds [CAMERA,
     * WRITE_EXTERNAL_STORAGE]. Granting CAMERA leaves [WRITE_EXTERNAL_STORAGE], so the request
     * stays. Granting storage then empties it, so onGranted runs and the request is removed.
     * Denying storage instead calls onDenied.
     */
    private static void resolvePending(String permission, boolean granted) {
        synchronized (pendingRequests) {
            int i = 0;
            
            while (i < pendingRequests.size()) {
                PendingRequest request = pendingRequests.get(i);
                // Set only when this request actually lists the answered permission and it was
                // refused. Requests that don't list it are left alone.
                boolean denied = false;
                
                // Search for the specific permission this request wants
                for (int k = 0; k < request.permissions.size(); k++) {
                    if (request.permissions.get(k).equals(permission)) {
                        if (!granted) {
                            denied = true;
                        } else {
                            // Removing the granted entry is what eventually empties the list. The
                            // break is safe because permissionsFor never repeats a permission
                            // within one group.
                            request.permissions.remove(k);
                        }
                        break;
                    }
                }
                
                // If every permission in the request is granted, grant access
                if (request.permissions.isEmpty()) {
                    request.handler.onGranted(request.group);
                    // Removing the request without i++ is deliberate, because the next request
                    // slides down into index i.
                    pendingRequests.remove(i);
                }
                
                // A permission was denied, so the request is complete
                else if (denied) {
                    request.handler.onDenied(request.group);
                    pendingRequests.remove(i);
                }
                
                else {
                    i++;
                }
            }
        }
    }
    
    /**
     * Returns true when a system prompt was launched and false when nothing was left to ask. In
     * the false case onGranted has already run before the return. groups must hold at least one
     * entry, since groups[0] is read unconditionally.
     */
    public static boolean requestPermissions(PermissionHandler handler, PermissionGroup ...groups) {
        List<String> askPermissions = new ArrayList<String>();
        
        synchronized (pendingRequests) {
            // Only the first group is requested
            for (int i = 0; i <= 0; i++) {
                PermissionGroup group = groups[i];
                List<String> permissions = permissionsFor(group);
                askPermissions.addAll(permissions);
                
                PendingRequest request = new PendingRequest(handler, group);
                request.permissions.addAll(permissions);
                pendingRequests.add(request);
            }
        }
        
        // Already have permission, no need to ask
        Iterator<String> it = askPermissions.iterator();
        
        // Because resolvePending scans every pending request, an already-granted permission found
        // here can also complete older requests waiting on it. Example: for CAMERA with the camera
        // already granted, only WRITE_EXTERNAL_STORAGE is asked and the request stays pending for
        // it.
        while (it.hasNext()) {
            String permission = it.next();
            
            if (ContextCompat.checkSelfPermission(Pivo.getMainActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                resolvePending(permission, true);
                it.remove();
            }
        }
        
        // If there are permissions to ask for, ask them
        if (!askPermissions.isEmpty()) {
            String[] permissions = new String[askPermissions.size()];
            
            for (int i = 0; i < askPermissions.size(); i++) {
                permissions[i] = askPermissions.get(i);
            }
            
            // Code 2 must match the check in onRequestPermissionsResult. The answer arrives later,
            // not during this call.
            ActivityCompat.requestPermissions(Pivo.getMainActivity(), permissions, 2);
            return true;
        }
        
        return false;
    }
    
    /**
     * Every enum value maps to at least one permission, and STORAGE and STORAGE_WRITE map to the
     * same one. A value without a case would yield an empty list, which asks nothing and sits
     * pending until some later resolvePending call finds it empty and grants it.
     */
    private static List<String> permissionsFor(PermissionGroup group) {
        ArrayList<String> permissions = new ArrayList<String>();
        
        switch (group) {
            case LOCATION:
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            
            case CAMERA:
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            
            case CAMERA_ONLY:
                permissions.add(Manifest.permission.CAMERA);
                break;
                
            case STORAGE:
            case STORAGE_WRITE:
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
                
            case CONTACTS:
                permissions.add(Manifest.permission.READ_CONTACTS);
                break;
        }
        
        return permissions;
    }
    
    /**
     * Drops every request still waiting for an answer; their handlers are not called.
     */
    public static void clearPendingRequests() {
        synchronized (pendingRequests) {
            pendingRequests.clear();
        }
    }

    /**
     * permissions and grantResults are parallel arrays and are resolved in order. Other request
     * codes are ignored. Empty arrays resolve nothing, so pending requests stay until a later
     * answer or clearPendingRequests.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            return;
        }
        
        boolean wasGranted = false;
        
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                resolvePending(permissions[i], true);
                wasGranted = true;
            } else {
                resolvePending(permissions[i], false);
            }
        }
        
        // At most one event is posted per result batch, however many permissions were granted in
        // it.
        if (wasGranted) {
            EventBus.post(new PermissionsGrantedEvent());
        }
    }

    // The prompted flags are read and stored through a reflectively loaded class
    public static boolean hasPromptedContacts() {
        // The invoked method gets the key and a FALSE default. Its result is cast to String and
        // passed to Boolean.parseBoolean, so anything but "true" in any case, including null,
        // reads as false.
        try {
            return Boolean.parseBoolean((String) ((Class<?>) ReflectionLoader.loadClass(731 - (ViewConfiguration.getFadingEdgeLength() >> 16), 11 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (TextUtils.indexOf("", '0', 0, 0) + 1))).getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, "HAS_PROMPTED_CONTACTS_PERMISSION", Boolean.FALSE));
        } catch (Throwable e) {
            // Reflective invoke wraps the target's exception in InvocationTargetException, so one
            // level of cause is unwrapped. A throwable without a cause, such as a failed method
            // lookup, is rethrown as it is.
            Throwable thrown = e;
            if (thrown.getCause() != null) {
                thrown = thrown.getCause();
            }
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores TRUE under the key that hasPromptedContacts reads. The returned Boolean is unboxed
     * and then discarded.
     */
    public static void setPromptedContacts() {
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ((Boolean) ((Class<?>) ReflectionLoader.loadClass(TextUtils.getOffsetBefore("", 0) + 731, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 10, (char) View.combineMeasuredStates(0, 0))).getMethod("read", String.class, Object.class).invoke(null, "HAS_PROMPTED_CONTACTS_PERMISSION", Boolean.TRUE)).booleanValue();
        } catch (Throwable e) {
            Throwable thrown = e;
            if (thrown.getCause() != null) {
                thrown = thrown.getCause();
            }
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the QR camera flag in the same way as the contacts flag, with FALSE as the default.
     */
    public static boolean hasPromptedQrCamera() {
        try {
            return Boolean.parseBoolean((String) ((Class<?>) ReflectionLoader.loadClass(731 - KeyEvent.getDeadChar(0, 0), TextUtils.getOffsetAfter("", 0) + 11, (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16))).getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, "HAS_PROMPTED_QR_CAMERA_PERMISSION", Boolean.FALSE));
        } catch (Throwable e) {
            Throwable thrown = e;
            if (thrown.getCause() != null) {
                thrown = thrown.getCause();
            }
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores TRUE under the key read by hasPromptedQrCamera.
     */
    public static void setPromptedQrCamera() {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int groupId = android.os.Process.getGidForName("") + 12;
            float minVolume = AudioTrack.getMinVolume();
            ((Boolean) ((Class<?>) ReflectionLoader.loadClass((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 730, groupId, (char) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1))).getMethod("read", String.class, Object.class).invoke(null, "HAS_PROMPTED_QR_CAMERA_PERMISSION", Boolean.TRUE)).booleanValue();
        } catch (Throwable e) {
            Throwable thrown = e;
            if (thrown.getCause() != null) {
                thrown = thrown.getCause();
            }
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Posts the event whenever the granted set differs from previous, including revocations and a
     * null previous, since HashSet.equals(null) is false. Example: previous {CAMERA} and now
     * {CAMERA, READ_CONTACTS} differ, so the event is posted. The caller is expected to pass the
     * returned set back as previous next time.
     */
    public static Set<String> grantedPermissions(Context context, Set<String> previous, boolean notifyChange) {
        Set<String> permissions = new HashSet<String>();
        
        for (String permission : ALL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        
        if (!permissions.equals(previous) && notifyChange) {
            EventBus.post(new PermissionsGrantedEvent());
        }
        
        return permissions;
    }
    
    /**
     * A message is collected only for permissions that are not granted and for which shouldShowRequestPermissionRationale
     * returns false. The HashSet drops duplicate messages and keeps no order.
     */
    public static Set<String> deniedMessages(PermissionGroup group) {
        MainActivity activity = Pivo.getMainActivity();
        Set<String> messages = new HashSet<String>();
        List<String> permissions = permissionsFor(group);
        
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // The resource stays 0 only for a permission outside the four cases, which
                // permissionsFor never yields.
                int resource = 0;
                
                switch (permission) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        resource = 2131886823;
                        break;
                        
                    case Manifest.permission.CAMERA:
                        resource = 2131886818;
                        break;
                    
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        resource = 2131886824;
                        break;
                        
                    case Manifest.permission.READ_CONTACTS:
                        resource = 2131886819;
                        break;
                }
                
                messages.add(activity.getString(resource));
            }
        }
        
        return messages;
    }
    
    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves without a
     * throws clause. The RuntimeException return type exists only so callers can write "throw
     * sneakyThrow(...)", and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    /**
     * Subclasses must implement onGranted. onDenied may be overridden to replace the default
     * dialog.
     */
    public abstract static class PermissionHandler {
        public abstract void onGranted(PermissionGroup group);

        /** A denial of the group: shows the dialog unless the handler does otherwise. */
        public void onDenied(PermissionGroup group) {
            showDialog(group);
        }
        
        /**
         * Does nothing when deniedMessages is empty, which happens when every missing permission
         * can still show a rationale or all are granted. The accept button gets an
         * OpenAppSettingsListener and the cancel button no listener.
         */
        public void showDialog(PermissionGroup group) {
            MainActivity activity = Pivo.getMainActivity();
            Set<String> deniedMessages = deniedMessages(group);
            
            if (!deniedMessages.isEmpty()) {
                // Join the messages with ", "
                String responses = "";
                Iterator<String> iterator = deniedMessages.iterator();
                
                // Messages are joined with ", " in HashSet iteration order, so {"A", "B"} may
                // become "A, B" or "B, A". A single null message becomes "".
                if (iterator.hasNext()) {
                    String first = iterator.next();
                    
                    if (!iterator.hasNext()) {
                        responses = Objects.toString(first, "");
                    } else {
                        StringBuilder joined = new StringBuilder(256);
                        
                        if (first != null) {
                            joined.append(first);
                        }
                        
                        while (iterator.hasNext()) {
                            joined.append(", ");
                            String next = iterator.next();
                            
                            if (next != null) {
                                joined.append(next);
                            }
                        }
                        
                        responses = joined.toString();
                    }
                }
                
                // The joined list is passed as the format argument of the string resource.
                String message = activity.getString(2131886820, responses);
                
                // Only CAMERA and STORAGE get the illustrated layout. CAMERA_ONLY and
                // STORAGE_WRITE ask the same permissions but fall through to the plain title and
                // body dialog.
                if (group == PermissionGroup.CAMERA || group == PermissionGroup.STORAGE) {
                    LinearLayout layout = new LinearLayout(Pivo.getContext());
                    layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    layout.setOrientation(LinearLayout.VERTICAL);
                    
                    LompsaImageView image = new LompsaImageView(activity);
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    
                    // The image takes a quarter of the screen height, for example 2000 px gives
                    // 500 px. When the height is not positive, it keeps WRAP_CONTENT.
                    if (ScreenSize.height() > 0) {
                        try {
                            params.height = (int)(ScreenSize.height() * 0.25);
                        }
                        
                        catch (Exception pass) {}
                    }
                    
                    image.setLayoutParams(params);
                    image.setImageResource(R.drawable.kuvitus_kamera);
                    layout.addView(image);
                    
                    LompsaTextView heading = new LompsaTextView(activity);
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    heading.setTextColor(ContextCompat.getColor(activity, 2131099701));
                    heading.setFont(LompsaTextView.Font.FONT_REGULAR);
                    heading.setGravity(Gravity.CENTER_HORIZONTAL);
                    
                    // Margins are converted from dp so the spacing stays the same across screen
                    // densities.
                    params.setMargins(0, (int)DisplayUtils.dpToPx(20), 0, 0);
                    heading.setLayoutParams(params);
                    heading.setText(activity.getString(2131886175));
                    layout.addView(heading);
                    
                    LompsaTextView text = new LompsaTextView(activity);
                    text.setFont(LompsaTextView.Font.FONT_REGULAR);
                    text.setGravity(Gravity.CENTER_HORIZONTAL);
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, (int)DisplayUtils.dpToPx(16), 0, 0);
                    
                    text.setTextColor(ContextCompat.getColor(activity, 2131099701));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    
                    text.setLayoutParams(params);
                    text.setText(message);
                    layout.addView(text);
                    
                    PDialog.Builder builder = PDialog.builder(activity);
                    // The custom layout carries the heading and message, so no title or body is
                    // set on this builder.
                    builder.customContent = layout;
                    
                    String yes = builder.context.getString(2131886690);
                    
                    builder.acceptText = yes;
                    builder.acceptListener = new OpenAppSettingsListener(activity);
                    
                    String no = activity.getString(2131886655);
                    
                    builder.cancelText = no;
                    builder.cancelListener = null;
                    builder.show();
                }
                
                else {
                    String title = activity.getString(2131886821);
                    boolean hasTitle = false;
                    boolean hasMessage = false;
                    PDialog.Builder builder;
                    
                    builder = PDialog.builder(activity);
                    
                    // Title and body are set only when non-empty, leaving the builder's defaults
                    // in place otherwise.
                    if (title != null && title.length() != 0) {
                        hasTitle = true;
                    }
                    
                    if (hasTitle) {
                        builder.title = title;
                    }
                    
                    if (message != null && message.length() != 0) {
                        hasMessage = true;
                    }
                    
                    if (hasMessage) {
                        builder.body = message;
                    }

                    String yes = builder.context.getString(2131886687);
                    String no = builder.context.getString(2131886253);

                    builder.acceptText = yes;
                    builder.cancelText = no;

                    builder.acceptListener = new OpenAppSettingsListener(activity);
                    builder.cancelListener = null;

                    builder.show();
                }
            }
        }
    }
    
    /**
     * Its permission list starts empty, is filled by requestPermissions and shrinks as grants
     * arrive. The request is removed right after its handler is called, so the handler runs at
     * most once per request.
     */
    static final class PendingRequest {
        PermissionHandler handler;
        PermissionGroup group;
        List<String> permissions;
        
        PendingRequest(PermissionHandler handler, PermissionGroup group) {
            this.handler = handler;
            this.group = group;
            permissions = new ArrayList<String>();
        }
    }
    
    /**
     * STORAGE and STORAGE_WRITE request the same permission but pick different dialogs in
     * showDialog.
     */
    public enum PermissionGroup {
        STORAGE,
        STORAGE_WRITE,
        LOCATION,
        CAMERA,
        CAMERA_ONLY,
        CONTACTS
    }
}
