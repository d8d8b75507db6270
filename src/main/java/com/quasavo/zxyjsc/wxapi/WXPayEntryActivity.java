/*
 * Receives the pay result of a request that PayUtil.payByWepay handed to WeChat, and turns success
 * into a MsgStatus event. The screen closes after any answer.
 */
package com.quasavo.zxyjsc.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quasavo.zxyjsc.module.auth.event.MsgStatus;
import com.quasavo.zxyjsc.shared.util.ToastUtil;
import com.quasavo.zxyjsc.shared.util.WechatUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/** WeChat hands its pay answer to this screen. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An intent that WeChat cannot handle closes the screen at once.
    if (!WechatUtil.newWxApi(this).handleIntent(getIntent(), this)) {
      finish();
    }
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
        EventBus.getDefault().post(new MsgStatus(8));
      } else {
        // A failure only shows a toast; no event is posted, so screens waiting for the result hear
        // nothing.
        ToastUtil.error("支付失败");
      }
    }
    // Answers of other types are ignored, but the screen still closes.
    finish();
  }
}
