package webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A WebView that outlives the activity showing it, so a recreated activity finds the loaded page again by
 * {@link #getId()}. Holders count themselves in with {@link #retain()} and out with {@link #release()}; the view is
 * destroyed when the last one leaves.
 */
public final class SharedWebView {

    private static final SparseArray<SharedWebView> SHARED = new SparseArray<>();
    private static int lastId = 0;

    private final int id;
    private final MutableContextWrapper context;
    private final WebView webView;
    private int holders = 1;

    private SharedWebView(int id, Context context) {
        this.id = id;
        this.context = new MutableContextWrapper(context);
        this.webView = new WebView(this.context);
    }

    /** A new view, held once by its creator. */
    public static synchronized SharedWebView create(Context context) {
        SharedWebView shared = new SharedWebView(++lastId, context);
        SHARED.put(shared.id, shared);
        return shared;
    }

    /** The view kept under [id], or null once it was destroyed. */
    public static synchronized SharedWebView get(int id) {
        return SHARED.get(id);
    }

    public int getId() {
        return id;
    }

    /** The view, now belonging to [context] and taken out of the layout that showed it before. */
    public WebView getWebView(Context context) {
        this.context.setBaseContext(context);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        return webView;
    }

    public synchronized void retain() {
        holders++;
    }

    public synchronized void release() {
        holders--;
        if (holders <= 0) {
            synchronized (SharedWebView.class) {
                SHARED.remove(id);
            }
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
