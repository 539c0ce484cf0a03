/*
 * Runnable that, when run, passes a stored ValueReceiver, key and value to a method reached
 * through the given AppMeasurementDynamiteService's IconCompatParcelizer field. The constructor
 * only stores its arguments, and the call happens on whatever thread runs the task.
 */
package common;

public final class ShimmerStartTask implements Runnable {

    private final com.google.android.gms.measurement.internal.AppMeasurementDynamiteService service;
    private final ValueReceiver layout;
    private final String key;
    private final String value;

    public ShimmerStartTask(
            com.google.android.gms.measurement.internal.AppMeasurementDynamiteService s,
            ValueReceiver l,
            String k,
            String v) {

        this.service = s;
        this.layout = l;
        this.key = k;
        this.value = v;

    }

    @Override
    public final void run() {

        this.service
                .IconCompatParcelizer
                .ComponentActivity$4()
                .IconCompatParcelizer(this.layout, this.key, this.value);

    }

}
