package com.quasavo.zxyjsc.shared.util;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtil {

  public static WebView createNewWebView(Context context) {
    WebView webView = new WebView(context);
    webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    configWebView(webView);
    return webView;
  }

  public static void configWebView(WebView webView) {
    webView.setWebViewClient(new WebViewClient());
    webView.getSettings().setDefaultTextEncodingName("utf-8");
  }

  public static void loadDataToWebView(WebView webView, String html) {
    webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
  }

  /** Frees a WebView that is no longer shown. */
  public static void clearWebViewResource(WebView webView) {
    if (webView == null) {
      return;
    }
    if (webView.getParent() != null) {
      ((ViewGroup) webView.getParent()).removeView(webView);
    }
    webView.destroy();
  }
}
