package com.quasavo.zxyjsc;

import com.facebook.soloader.SoLoader;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test-only Application (robolectric.properties): SoLoader in test mode for Fresco, requests run
 * synchronously on the calling thread, and the singletons of an earlier test's app are dropped.
 */
public class TestApp extends App {
  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    TestSupport.clearSingletons();
    super.onCreate();
  }
}
