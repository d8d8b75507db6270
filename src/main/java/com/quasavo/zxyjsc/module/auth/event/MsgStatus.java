package com.quasavo.zxyjsc.module.auth.event;

/** 8 = WeChat pay succeeded, 1024 = hand the chosen pay way on, 256 = go home. */
public class MsgStatus extends BaseMsg {
  public MsgStatus(int action) {
    super(action);
  }
}
