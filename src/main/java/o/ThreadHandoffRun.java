/*
 * Queued task behind the handoff producer. When it succeeds it reports the handoff stage finished
 * to the request listener and then runs the wrapped producer with the stored consumer and context.
 */
package o;

final class ThreadHandoffRun extends StatefulTask {
    final HandoffProducer outer;
    final String producerName;
    final ResultConsumer factory;
    final RequestContext seconds;
    final StageListener request;

    ThreadHandoffRun(HandoffProducer producer, ResultConsumer consumer, StageListener listener, String stageName, String id, StageListener request, String producerName, ResultConsumer resultConsumer, RequestContext context) {
        super(consumer, listener, stageName, id);
        this.outer = producer;
        this.request = request;
        this.producerName = producerName;
        this.factory = resultConsumer;
        this.seconds = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Reporting comes first, so the listener sees the handoff stage end before the wrapped
        // producer starts its own work.
        this.request.onProducerFinished(this.producerName, "BackgroundThreadHandoffProducer", null);
        this.outer.delegate.produce(this.factory, this.seconds);
    }

    @Override
    public final void onCancellation(Object obj) {
    }

    @Override
    public final Object getResult() throws Exception {
        // The task yields no value of its own; onSuccess ignores its argument.
        return null;
    }
}
