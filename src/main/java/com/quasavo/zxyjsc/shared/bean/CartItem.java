/*
 * A cart line: SKU identity, display fields, two prices, quantity (amount), stock and a selection
 * flag.
 */
package com.quasavo.zxyjsc.shared.bean;

public class CartItem {
  public String skuId;
  public String name;
  public String thumb;
  public String properties;
  public long retailPrice;
  public long marketPrice;
  public int amount;
  public int stock;
  public boolean isSelected;
}
