/*
 * Event message carrying a BaseMsg action plus a family type, default 0, and a member type,
 * default 99, each with a getter and setter.
 */
package com.quasavo.zxyjsc.module.user.event;

import com.quasavo.zxyjsc.module.auth.event.BaseMsg;

public class MsgFamily extends BaseMsg {
  private int mFmailyType;
  private int mMemberType = 99;

  public MsgFamily(int action) {
    super(action);
  }

  public void setFmailyType(int fmailyType) {
    mFmailyType = fmailyType;
  }

  public int getFmailyType() {
    return mFmailyType;
  }

  public void setMemberType(int memberType) {
    mMemberType = memberType;
  }

  public int getMemberType() {
    return mMemberType;
  }
}
