/*
 * Forwards every getter and action to the one adapter it holds, which is its only state, so the
 * adapter alone decides what each call returns; nothing is cached here.
 */
package o;

import android.content.Context;

public class ElementInfo implements DocumentProviderFactory {
    public final DocumentCallbackAdapter adapter;

    /**
     * Package-private, so instances are created inside package o; the adapter is checked before it
     * is stored because every method dereferences it.
     */
    ElementInfo(DocumentCallbackAdapter documentCallbackAdapter) {
        Validation.checkNotNull(documentCallbackAdapter);
        this.adapter = documentCallbackAdapter;
    }

    @Override
    public HighlightOverlays getHighlightOverlays() {
        return this.adapter.provideHighlightOverlays();
    }

    public DevtoolsMethod getDevtoolsMethod() {
        return this.adapter.provideDevtoolsMethod();
    }

    public ComputedStyles getComputedStyles() {
        return this.adapter.provideComputedStyles();
    }

    @Override
    public DescriptorProvider getDescriptorProvider() {
        return this.adapter.provideDescriptorProvider();
    }

    @Override
    public TreeUpdater getTreeUpdater() {
        return this.adapter.provideTreeUpdater();
    }

    public CssProperty getCssProperty() {
        return this.adapter.provideCssProperty();
    }

    public DescriptorRegistry getRegisterDescriptor() {
        return this.adapter.provideDescriptorRegistry();
    }

    @Override
    public Context getContext() {
        return this.adapter.provideContext();
    }

    @Override
    public JsCallback getJsCallback() {
        return this.adapter.provideJsCallback();
    }

    public InstanceHolder getInstance() {
        return this.adapter.provideInstanceHolder();
    }

    /**
     * Asks the adapter for the tree updater on every call instead of keeping one, and release does
     * the same.
     */
    public void reset() {
        this.adapter.provideTreeUpdater().resetTree();
    }

    public void release() {
        this.adapter.provideTreeUpdater().releaseTree();
    }

    /**
     * Only forwards to the adapter's initialize; this class sets up nothing itself.
     */
    public void init() {
        this.adapter.initialize();
    }
}
