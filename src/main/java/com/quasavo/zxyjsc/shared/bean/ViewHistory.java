/*
 * Wraps the list of viewed SKUs, which starts empty.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.util.ArrayList;
import java.util.List;

public class ViewHistory {
  public List<SkuInfo> datas = new ArrayList<>();
}
