/*
 * Event message carrying one integer action code, fixed when constructed.
 */
package com.quasavo.zxyjsc.module.auth.event;

public class BaseMsg {
  private final int mAction;

  public BaseMsg(int action) {
    mAction = action;
  }

  public int getAction() {
    return mAction;
  }
}
