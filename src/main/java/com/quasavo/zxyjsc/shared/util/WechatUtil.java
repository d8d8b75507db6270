package com.quasavo.zxyjsc.shared.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatUtil {
  /** placeholder: the app id registered with WeChat is not known here */
  public static final String APP_ID = "wx0000000000000000";

  public static IWXAPI newWxApi(Context context) {
    IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    api.registerApp(APP_ID);
    return api;
  }
}
