package com.quasavo.zxyjsc.module.instant;

import com.quasavo.zxyjsc.module.auth.event.BaseMsg;

/** Sticky message: 2 = buy a running flash-sale product at once when its detail opens. */
public class MsgInstant extends BaseMsg {
  public MsgInstant(int action) {
    super(action);
  }
}
