/*
 * Creates, configures, fills and tears down WebViews.
 */
package com.quasavo.zxyjsc.shared.util;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtil {

  public static WebView createNewWebView(Context context) {
    WebView webView = new WebView(context);
    configWebView(webView);
    return webView;
  }

  public static void configWebView(WebView webView) {
    // A plain WebViewClient makes links load inside this view instead of handing them to another
    // app.
    webView.setWebViewClient(new WebViewClient());
  }

  public static void loadDataToWebView(WebView webView, String html) {
    // The HTML is loaded with a null base URL.
    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
  }

  /**
   * The view must still be attached, because it is removed from its parent before it is destroyed.
   */
  public static void clearWebViewResource(WebView webView) {
    ((ViewGroup) webView.getParent()).removeView(webView);
    webView.destroy();
  }
}
