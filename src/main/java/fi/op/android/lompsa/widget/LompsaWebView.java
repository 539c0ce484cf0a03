/*
 * A WebView that enables JavaScript and file access, takes focus on touch, and attaches its own
 * WebViewBridge. It reports vertical scrolling to an optional ScrollTracker. Touch events reach
 * the tracker before the superclass handles them. Each change of vertical offset is passed on with
 * the previous offset and the scrollable distance. The back key can be set to step back through
 * page history instead of going to the superclass.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

import common.WebViewBridge;
import common.WebViewSetup;
import util.ScrollTracker;

/**
 * Subclass of {@link WebView} with some default fields set correctly.
 */
public class LompsaWebView extends WebView {
    
    /**
     * The vertical offset last handed to the tracker; onScrollChanged reports only when the new
     * offset differs from it.
     */
    private int lastScrollY = 0;
    private ScrollTracker scrollNotifier;
    
    public void setScrollingListener(LompsaScrollView.ScrollingListener listener){
        // Each call builds a new tracker that replaces the previous one.
        scrollNotifier = new ScrollTracker(listener);
    }

    public LompsaWebView(Context context){
        super(context);
        init();
    }
    
    public LompsaWebView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }
    
    public LompsaWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Off by default, so back presses pass to the superclass unless a caller turns this on.
     */
    private boolean handleBack = false;
    public void setHandleBack(boolean value){ handleBack = value; }
    
    @SuppressLint({ "SetJavaScriptEnabled", "ClickableViewAccessibility" })
    private void init(){
        // In a layout editor preview, the view keeps its default settings and gets no bridge.
        if(isInEditMode()){ return; }

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);


        setOverScrollMode(View.OVER_SCROLL_NEVER);
        
        // Request focus on touch down and up if the view does not have it
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        try {
                            if (!view.hasFocus()) {
                                view.requestFocus();
                            }
                        } catch (Exception ignored) { }
                        break;
                }
                // Returning false lets the event continue to onTouchEvent, so scrolling and clicks
                // still work.
                return false;
            }
        });

		// Each LompsaWebView that is created calls WebViewSetup.initialize and attaches a
		// WebViewBridge of its own.
		WebViewSetup.initialize();
        WebViewBridge bridge = new WebViewBridge();
        bridge.attach(this);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch(e.getAction()){
            case MotionEvent.ACTION_DOWN:
                int x = getScrollX();
                int y = getScrollY();
                // Passing the current offset as both old and new makes onScrollChanged report it
                // to the tracker only if it differs from lastScrollY, before the tracker sees this
                // touch.
                onScrollChanged(x, y, x, y);
                break;
            default: break;
        }
        if(scrollNotifier != null){
            scrollNotifier.onTouch(e);
        }
        
        // Defaults to true, so if the superclass throws, the exception is dropped and the event
        // still counts as handled.
        Boolean result = true;
        try{ result = super.onTouchEvent(e); }catch(Exception ex){}
        return result;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        
        if (t != lastScrollY) {    
            // The third argument is content height minus view height, the largest offset t can
            // reach. For example, 3000 px of content in a 1000 px view gives 2000.
            if(scrollNotifier != null){scrollNotifier.onScrolled(t, lastScrollY, computeVerticalScrollRange() - getHeight());}
            lastScrollY = t;    
        }
    }
    
    @Override
    public void loadUrl(final String url) {
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(final String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
    }    

    @Override
    public void postUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of a back press is taken, and only while history exists; otherwise
        // the superclass handles the key.
        if (handleBack && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
