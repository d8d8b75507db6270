/*
 * Holds one page of items with the total count and an extra payload of type E.
 */
package com.quasavo.zxyjsc.shared.bean.api;

import java.util.ArrayList;
import java.util.List;

public class PaginationEntity<T, E> {
  public List<T> list = new ArrayList<>();
  public int total;
  public E ex;
}
