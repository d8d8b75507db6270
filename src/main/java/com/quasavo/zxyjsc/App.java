/*
 * Keeps the application instance as a static Context for getContext, null until onCreate, and
 * initializes Fresco there.
 */
package com.quasavo.zxyjsc;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

public class App extends Application {
  private static Context sContext;

  public static Context getContext() {
    return sContext;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    sContext = this;
    Fresco.initialize(this);
  }
}
