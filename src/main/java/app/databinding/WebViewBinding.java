/*
 * Abstract binding holding a single WebView from its layout and a protected DetailViewModel slot
 * for subclasses; the constructor only stores the view after ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final android.webkit.WebView webView;
    protected app.resource.DetailViewModel viewModel;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount, android.webkit.WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
