/*
 * Carries only an order code, in its single orderCode field.
 */
package com.quasavo.zxyjsc.shared.bean;

public class OrderResponse {
  public String orderCode;
}
