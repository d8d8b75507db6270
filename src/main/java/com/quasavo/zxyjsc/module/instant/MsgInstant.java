package com.quasavo.zxyjsc.module.instant;

import com.quasavo.zxyjsc.module.auth.event.BaseMsg;

/** Sticky; action 2 = buy the running flash sale at once when its detail opens. */
public class MsgInstant extends BaseMsg {
  public MsgInstant(int action) {
    super(action);
  }
}
