/*
 * Receives WeChat's answer to an authorization request. On success it sends the returned code to
 * the server's bindWechat call. Every path ends by closing the screen.
 */
package com.quasavo.zxyjsc.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserCenterService;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.WechatUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // handleIntent returns false when the intent is not one WeChat can parse, so there is no
    // answer to wait for.
    if (!WechatUtil.newWxApi(this).handleIntent(getIntent(), this)) {
      finish();
    }
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    // Any other answer type, or any error code including a cancel, counts as failure.
    if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
      ToastUtil.error("微信授权失败");
      finish();
      return;
    }
    APIManager.startRequest(IUserCenterService.create().bindWechat(((SendAuth.Resp) resp).code),
        new BaseRequestListener<Object>(this) {
          @Override
          public void onSuccess(Object result) {
            ToastUtil.success("微信绑定成功");
            finish();
          }

          @Override
          public void onError(Throwable e) {
            // The base error handling still runs; finishing here keeps the screen from staying
            // open after a failure.
            super.onError(e);
            finish();
          }
        });
  }
}
