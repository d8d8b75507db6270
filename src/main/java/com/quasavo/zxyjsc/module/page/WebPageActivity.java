/*
 * start puts a title and a URL built from the API base address into the intent. onCreate reads
 * both back, sets the title and loads the URL into a WebView.
 */
package com.quasavo.zxyjsc.module.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.quasavo.zxyjsc.R;
import com.quasavo.zxyjsc.shared.basic.BaseActivity;
import com.quasavo.zxyjsc.shared.util.WebViewUtil;

/** A page the server serves (agreement, about us, subscribe), shown in a WebView. */
public class WebPageActivity extends BaseActivity {

  public static void start(Context context, String title, String pageName) {
    Intent intent = new Intent(context, WebPageActivity.class);
    intent.putExtra("title", title);
    // Plain concatenation: pageName "about" gives the base string followed by "pages/about", so
    // the base must end with a slash.
    intent.putExtra("url", context.getString(R.string.api_base_url) + "pages/" + pageName);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_page);
    setTitle(getIntent().getStringExtra("title"));
    setLeftBlack();
    WebView webView = (WebView) findViewById(R.id.webView);
    // Configured before loadUrl so the settings apply to the first load.
    WebViewUtil.configWebView(webView);
    webView.loadUrl(getIntent().getStringExtra("url"));
  }
}
