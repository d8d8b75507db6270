package com.quasavo.zxyjsc.shared.constant;

public enum Event {
  loginSuccess,
  logout,
  createOrderSuccess,
  alipayResponse,
  paySuccess,
  cartAmountUpdate
}
