/*
 * Holds one purchasable variant of a product with its prices, stock and images; properties holds
 * space-separated name:value pairs that SkuSelectorDialog parses, and presents holds gift
 * variants.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.util.ArrayList;
import java.util.List;

public class SkuInfo {
  public String skuId;
  public String productId;
  public String storeId;
  public String storeName;
  public String name;
  public String desc;
  public String properties;
  public long retailPrice;
  public long marketPrice;
  public List<String> images = new ArrayList<>();
  public boolean isFav;
  public int stock;
  public String sobotId;
  public String thumb;
  public int weight;
  public int saleCount;
  public List<SkuInfo> presents = new ArrayList<>();
}
