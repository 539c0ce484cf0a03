/*
 * Application-wide runtime holder and event dispatcher. initialize builds the shared
 * RuntimeComponent from the application context. createState makes sender factories that route
 * events back through dispatch, which turns each send request into an event record and hands it to
 * the scheduler.
 */
package o;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

@AppSingleton
public class NativeModuleInstance implements EventDispatcher {

    public static volatile RuntimeComponent instance;
    private final ValueSource networkingSpec;
    private final ValueSource networkingSpecAlt;
    private final EventScheduler showDelegate;
    public final EventManager deviceEventManagerSpec;

    @Injected
    NativeModuleInstance(ValueSource networkingSpec, ValueSource networkingSpecAlt, EventScheduler showDelegate, EventManager deviceEventManagerSpec, WorkInitializer initializer) {
        this.networkingSpec = networkingSpec;
        this.networkingSpecAlt = networkingSpecAlt;
        this.showDelegate = showDelegate;
        this.deviceEventManagerSpec = deviceEventManagerSpec;
        // The constructor itself submits a WorkInitializerTask to the initializer's executor, so
        // that work starts as soon as this object is built.
        initializer.executor.execute(new WorkInitializerTask(initializer));
    }

    /**
     * Double-checked locking on the volatile field builds the component at most once, and later
     * calls do nothing. The volatile write means other threads see a fully built component.
     */
    public static void initialize(Context applicationContext) {
        if (instance == null) {
            synchronized(NativeModuleInstance.class) {
                if (instance == null) {
                    instance = new RuntimeComponentFactory.Builder((byte) 0).withContext(applicationContext).build();
                }
            }
            return;
        }
    }

    public final SenderFactory createState(Destination animatingNode) {
        Set<Encoding> accFocus;
        // Uses the destination's own encodings, wrapped read-only, when it declares any; otherwise
        // only "proto" is supported. This object is passed in as the dispatcher.
        if (animatingNode instanceof EncodedDestination) {
            accFocus = Collections.unmodifiableSet(((EncodedDestination) animatingNode).getSupportedEncodings());
        } else {
            accFocus = Collections.singleton(new Encoding("proto"));
        }
        return new DefaultSenderFactory(accFocus, TransportTarget.builder().withName(animatingNode.getName()).withExtras(animatingNode.getExtras()).build(), this);
    }

    @Override
    public final void dispatch(SendRequest tracingContext, ScheduleCallback context) {
        EventScheduler delegate = this.showDelegate;
        TransportTarget metadata = tracingContext.getTarget();
        EventType type = tracingContext.getEvent().getType();
        // Copies the request's target name and extras and adds the event's type.
        TransportTarget complexOpType = TransportTarget.builder().withName(metadata.getName()).withType(type).withExtras(metadata.getExtras()).build();
        EventRecord.Builder builder = new EventRecord.Builder();
        builder.metadata = new HashMap();
        // Records the current values of both value sources, then the request name, the payload
        // converted to bytes by the request's transformer and tagged with its encoding, and the
        // event code. The record is scheduled together with the caller's callback.
        delegate.schedule(complexOpType, builder.withPrimaryValue(this.networkingSpec.current()).withSecondaryValue(this.networkingSpecAlt.current()).withName(tracingContext.getName()).withPayload(new EncodedPayload(tracingContext.getEncoding(), (byte[]) ((PayloadTransformer) tracingContext.getTransformer()).apply(tracingContext.getEvent().getPayload()))).withCode(tracingContext.getEvent().getCode()).build(), context);
    }

}
