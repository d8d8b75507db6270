/*
 * Per member type: a ratio and the joinPrice used for upgrade progress.
 */
package com.quasavo.zxyjsc.shared.bean;

public class MemberRatio {
  public int memberType;
  public double ratio;
  public long joinPrice;
}
