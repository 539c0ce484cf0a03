/*
 * Reports a finished network request to React Native by emitting didCompleteNetworkResponse with
 * the request id, the status and a timeout flag.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.net.SocketTimeoutException;

public final class NetworkEventEmitter {
    public static void sendResponse(RCTDeviceEventEmitter eventEmitter, int requestId, String status, Throwable exception) {
        WritableArray array = Arguments.createArray();
        array.pushInt(requestId);
        array.pushString(status);

        // This compares the exact class, so subclasses of SocketTimeoutException add no flag;
        // without the flag the array has two elements instead of three.
        if (exception != null && exception.getClass() == SocketTimeoutException.class) {
            array.pushBoolean(true);
        }

        if (eventEmitter != null) eventEmitter.emit("didCompleteNetworkResponse", array);
    }
}
