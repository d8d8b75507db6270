/*
 * Kinds of event carried in an EventMessage; CartManager posts cartAmountUpdate with the cart
 * count.
 */
package com.quasavo.zxyjsc.shared.constant;

public enum Event {
  loginSuccess,
  createOrderSuccess,
  alipayResponse,
  paySuccess,
  cartAmountUpdate
}
