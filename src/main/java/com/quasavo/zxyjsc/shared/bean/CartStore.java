/*
 * One store's cart lines; getTotal sums retailPrice × amount over them, giving 0 when products is
 * null or empty.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.util.ArrayList;
import java.util.List;

public class CartStore {
  public String id;
  public String name;
  public List<CartItem> products = new ArrayList<>();

  public long getTotal() {
    long total = 0;
    if (products != null) {
      for (CartItem item : products) {
        total += item.retailPrice * item.amount;
      }
    }
    return total;
  }
}
