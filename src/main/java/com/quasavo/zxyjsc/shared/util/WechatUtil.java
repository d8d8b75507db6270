package com.quasavo.zxyjsc.shared.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatUtil {
  public static final String APP_ID = "wx5e1c2a9b7d3f4a60";

  public static IWXAPI newWxApi(Context context) {
    IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    api.registerApp(APP_ID);
    return api;
  }
}
