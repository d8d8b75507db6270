/*
 * Serializable coupon: id, title, amount, minimum order money and end date.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.io.Serializable;

public class Coupon implements Serializable {
  public String couponId;
  public String title;
  public long amount;
  public long minOrderMoney;
  public String endDate;
}
