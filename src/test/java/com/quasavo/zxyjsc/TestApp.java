package com.quasavo.zxyjsc;

import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.soloader.SoLoader;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Test-only Application (robolectric.properties): SoLoader in test mode for Fresco, io work runs as a
 * later message of the main looper (after the message that scheduled it, as on a phone, and drained by
 * idle()), main-thread work runs at once, and the singletons of an earlier test's app are dropped.
 * Fresco is set up again without native code, its work and downloads on the calling thread, so an
 * image is complete when its request returns and shows at once (no fade on the paused clock).
 */
public class TestApp extends App {
  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    TestSupport.clearSingletons();
    super.onCreate();
    Fresco.shutDown();
    Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
        .setExecutorSupplier(new CallingThread())
        .setNetworkFetcher(new BaseNetworkFetcher<FetchState>() {
          @Override
          public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            return new FetchState(consumer, context);
          }

          @Override
          public void fetch(FetchState state, Callback callback) {
            try (InputStream in = new URL(state.getUri().toString()).openStream()) {
              callback.onResponse(in, -1);
            } catch (Exception e) {
              callback.onFailure(e);
            }
          }
        })
        .experiment().setNativeCodeDisabled(true)
        .build());
  }

  private static class CallingThread implements ExecutorSupplier {
    private final Executor mExecutor = Runnable::run;

    @Override
    public Executor forLocalStorageRead() {
      return mExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
      return mExecutor;
    }

    @Override
    public Executor forDecode() {
      return mExecutor;
    }

    @Override
    public Executor forBackgroundTasks() {
      return mExecutor;
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
      return mExecutor;
    }
  }
}
