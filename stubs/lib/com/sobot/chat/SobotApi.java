// Stand-in for the customer-service chat SDK (keyed by sobotId): the chat service is not rebuilt here.
package com.sobot.chat;

import android.app.AlertDialog;
import android.content.Context;

public final class SobotApi {
  public static void startSobotChat(Context context, String sobotId) {
    new AlertDialog.Builder(context).setTitle("客服").setMessage("客服 " + sobotId + "：在线客服暂不可用，请稍后再试。")
        .setPositiveButton("知道了", null).show();
  }
}
