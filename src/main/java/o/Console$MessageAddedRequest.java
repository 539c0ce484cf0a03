/*
 * Provider that builds a new Console$CallFrame on every get. It pulls one value from each of its
 * source providers and passes them to the frame's constructor in the same order.
 */
package o;

public final class Console$MessageAddedRequest
implements ValueProvider {
    private final ValueProvider<DOM$DiscardSearchResultsRequest> searchRequestSource;
    private final ValueProvider<DOM$Node> nodeSource;
    private final ValueProvider<TaskQueue> queueSource;
    private final ValueProvider<DOM$Extra> extraSource;
    private final ValueProvider<CSS$SetPropertyTextRequest> stylesheetSource;
    private final ValueProvider<ExtractorStorage> storageSource;
    private final ValueProvider<Database$AddDatabaseEvent> callbackSource;
    private final ValueProvider<DOM$RGBAColor> colorSource;

    /**
     * The parameter order matches Console$CallFrame's constructor, so each source lines up with
     * the frame field it supplies.
     */
    public Console$MessageAddedRequest(ValueProvider<TaskQueue> queueSource, ValueProvider<Database$AddDatabaseEvent> callbackSource, ValueProvider<CSS$SetPropertyTextRequest> stylesheetSource, ValueProvider<ExtractorStorage> storageSource, ValueProvider<DOM$DiscardSearchResultsRequest> searchRequestSource, ValueProvider<DOM$Node> nodeSource, ValueProvider<DOM$RGBAColor> colorSource, ValueProvider<DOM$Extra> extraSource) {
        this.queueSource = queueSource;
        this.callbackSource = callbackSource;
        this.stylesheetSource = stylesheetSource;
        this.storageSource = storageSource;
        this.searchRequestSource = searchRequestSource;
        this.nodeSource = nodeSource;
        this.colorSource = colorSource;
        this.extraSource = extraSource;
    }

    @Override
    public final Object get() {
        // Each source except the callback is queried once per call, in the order queue,
        // stylesheet, storage, search request, node, colour, extra. Sources that return fresh
        // objects therefore give each frame its own instances.
        TaskQueue queue = (TaskQueue)this.queueSource.get();
        ValueProvider<Database$AddDatabaseEvent> callbackProvider = this.callbackSource;
        // The callback source's get is not called here. The provider itself is passed on:
        // unchanged when it is already a LazyValue, otherwise wrapped in a MemoizingLazyValue.
        LazyValue callback = callbackProvider instanceof LazyValue ? (LazyValue)callbackProvider : new MemoizingLazyValue<Database$AddDatabaseEvent>(callbackProvider);
        CSS$SetPropertyTextRequest stylesheet = (CSS$SetPropertyTextRequest)this.stylesheetSource.get();
        ExtractorStorage storage = (ExtractorStorage)this.storageSource.get();
        DOM$DiscardSearchResultsRequest searchRequest = (DOM$DiscardSearchResultsRequest)this.searchRequestSource.get();
        DOM$Node node = (DOM$Node)this.nodeSource.get();
        DOM$RGBAColor color = (DOM$RGBAColor)this.colorSource.get();
        DOM$Extra extra = (DOM$Extra)this.extraSource.get();
        return new Console$CallFrame(queue, callback, stylesheet, storage, searchRequest, node, color, extra);
    }
}
