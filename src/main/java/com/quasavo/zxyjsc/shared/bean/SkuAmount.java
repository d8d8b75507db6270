/*
 * Pairs a SKU id with a quantity, and is Serializable so Java serialization can write it.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.io.Serializable;

public class SkuAmount implements Serializable {
  public String skuId;
  public int amount;

  public SkuAmount(String skuId, int amount) {
    this.skuId = skuId;
    this.amount = amount;
  }
}
