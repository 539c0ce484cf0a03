/*
 * Moves a producer's work onto a handoff queue. produce wraps the request in a task that calls the
 * wrapped producer when it runs, enqueues it, and registers a cancellation callback that cancels
 * the task and removes it from the queue.
 */
package o;

public final class HandoffProducer<T> implements StageProducer<T> {
    final StageProducer<T> delegate;
    final HandoffQueue formatter;

    public HandoffProducer(StageProducer<T> producer, HandoffQueue queue) {
        if (producer == null) {
            // Throwing null raises a NullPointerException, so a null producer fails here.
            throw null;
        }
        this.delegate = producer;
        this.formatter = queue;
    }

    @Override
    public final void produce(ResultConsumer<T> resultConsumer, RequestContext context) {
        StageListener request = context.getRequest();
        final String producerName = context.getProducerName();
        final StatefulTask consumer = new ThreadHandoffRun(this, resultConsumer, request, "BackgroundThreadHandoffProducer", producerName, request, producerName, resultConsumer, context);
        final HandoffProducer<T> producer = this;
        context.setReferrerDetails(new CancellationCallbacks() {
            @Override
            public final void run() {
                consumer.cancel();
                producer.formatter.remove(consumer);
            }
        });
        this.formatter.enqueue(consumer);
    }
}
