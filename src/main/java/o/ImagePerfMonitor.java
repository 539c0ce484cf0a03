/*
 * Collects image-loading performance data by registering listeners on a backoff strategy while
 * active and unregistering them when inactive. setActive(true) builds any missing listeners
 * through ensureCreated, then adds the modification, too-many-requests and unmarshaller listeners
 * to the strategy; setActive(false) removes whichever of them exist. Every listener is built
 * around the single holder object, and some also receive this monitor. setState and dispatch act
 * only while active and with a non-empty items list, preparing the given state before walking the
 * items.
 */
package o;

import android.graphics.Rect;

import java.util.List;

public final class ImagePerfMonitor {
    /**
     * Public and may be null; setState and dispatch do nothing while it is null or empty.
     */
    public List<ResourceConflictException> items;
    public final ImagePerfState holder;
    private ImagePerfRequestListener requestListener;
    /**
     * Set by setActive before listeners change; gates setState and dispatch.
     */
    private boolean active;
    private final CognitoRefreshToken token;
    private final RetryPolicy$BackoffStrategy strategy;
    private TooManyRequestsException tooManyRequests;
    private ConcurrentModificationException modification;
    private LimitExceededException dispatcher;
    private UsernameExistsExceptionUnmarshaller unmarshaller;

    public ImagePerfMonitor(CognitoRefreshToken token, RetryPolicy$BackoffStrategy strategy) {
        this.token = token;
        this.strategy = strategy;
        this.holder = new ImagePerfState();
    }

    /**
     * Repeated true calls reuse the listeners ensureCreated already built and hand the same
     * instances to the strategy again; false before any true call removes nothing.
     */
    public final void setActive(boolean active) {
        this.active = active;
        if (active) {
            ensureCreated();
            ConcurrentModificationException modification = this.modification;
            if (modification != null) {
                this.strategy.addModificationListener(modification);
            }
            TooManyRequestsException tooManyRequests = this.tooManyRequests;
            if (tooManyRequests != null) {
                this.strategy.addTooManyRequestsListener(tooManyRequests);
            }
            UsernameExistsExceptionUnmarshaller unmarshaller = this.unmarshaller;
            if (unmarshaller != null) {
                this.strategy.addUnmarshallerListener(unmarshaller);
            }
        } else {
            ConcurrentModificationException modification = this.modification;
            if (modification != null) {
                this.strategy.removeModificationListener(modification);
            }
            TooManyRequestsException tooManyRequests = this.tooManyRequests;
            if (tooManyRequests != null) {
                this.strategy.removeTooManyRequestsListener(tooManyRequests);
            }
            UsernameExistsExceptionUnmarshaller unmarshaller = this.unmarshaller;
            if (unmarshaller != null) {
                this.strategy.removeUnmarshallerListener(unmarshaller);
            }
        }
    }

    /**
     * The status is stored before the early returns, so it updates even when inactive or without
     * items.
     */
    public final void setState(ImagePerfState state, int subtypeId) {
        state.status = subtypeId;
        if (!this.active) {
            return;
        }
        List<ResourceConflictException> items = this.items;
        if (items == null || items.isEmpty()) {
            return;
        }
        // Only subtype 3 copies the drawable's bounds into the shared holder, so a 200 by 100
        // bounds rect gives width 200 and height 100; with no holder or drawable the old size
        // stays.
        if (subtypeId == 3) {
            DrawableHolder list = this.strategy.drawableHolder;
            if (!(list == null || list.getDrawable() == null)) {
                Rect imageBounds = list.getDrawable().getBounds();
                this.holder.imageWidth = imageBounds.width();
                this.holder.imageHeight = imageBounds.height();
            }
        }
        state.prepare();
        // Walks the items without notifying them.
        for (ResourceConflictException item : this.items) {
        }
    }

    /**
     * Shares setState's gates but changes neither the status nor the image size.
     */
    public final void dispatch(ImagePerfState state) {
        if (!this.active) {
            return;
        }
        List<ResourceConflictException> items = this.items;
        if (items == null || items.isEmpty()) {
            return;
        }
        state.prepare();
        // Walks the items without notifying them.
        for (ResourceConflictException item : this.items) {
        }
    }

    /**
     * The order matters. The dispatcher is built from modification, and the unmarshaller is built
     * from requestListener and dispatcher. Each is created at most once.
     */
    private void ensureCreated() {
        if (this.tooManyRequests == null) {
            this.tooManyRequests = new TooManyRequestsException(this.token, this.holder, this);
        }
        if (this.requestListener == null) {
            this.requestListener = new ImagePerfRequestListener(this.token, this.holder);
        }
        if (this.modification == null) {
            this.modification = new ImagePerfImageOriginListener(this.holder, this);
        }
        // An existing dispatcher is kept but pointed at the strategy's current source, so a source
        // change between activations takes effect.
        LimitExceededException limitExceededException = this.dispatcher;
        if (limitExceededException == null) {
            this.dispatcher = new LimitExceededException(this.strategy.source, this.modification);
        } else {
            limitExceededException.source = this.strategy.source;
        }
        if (this.unmarshaller == null) {
            this.unmarshaller = new UsernameExistsExceptionUnmarshaller(this.requestListener, this.dispatcher);
        }
    }
}
