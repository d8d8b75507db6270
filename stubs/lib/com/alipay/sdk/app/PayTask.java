// Stand-in for the Alipay SDK's PayTask (not served here): no Alipay app exists, so every payment stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {

  public PayTask(Activity activity) {
  }

  /** Answers as Alipay does when the payment was not made: resultStatus 6001. */
  public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
    return Collections.singletonMap("resultStatus", "6001");
  }
}
