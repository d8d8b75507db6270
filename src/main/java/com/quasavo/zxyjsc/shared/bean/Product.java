/*
 * Describes a product as a whole: its SKUs, the property choices that pick among them, its store,
 * origin country, tags, certification entries and sale window, with type selecting the kind of
 * sale.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.util.ArrayList;
import java.util.List;

public class Product {
  public String productId;
  public String name;
  /**
   * The collections start as empty lists, so code that builds a Product itself can loop over them
   * without null checks.
   */
  public List<Auth> auths = new ArrayList<>();
  public int saleCount;
  public List<Tag> tags = new ArrayList<>();
  public Store store;
  public String content;
  public Country country;
  public int type;
  public String sellBegin;
  public String sellEnd;
  public List<SkuInfo> skus = new ArrayList<>();
  public List<Property> properties = new ArrayList<>();

  /** A flash-sale ("抢购") product. */
  public boolean isInstant() {
    return type == 2;
  }

  public static class Auth {
    public String title;
    public String content;
  }

  public static class Tag {
    public String name;
  }

  public static class Country {
    public String flag;
    public String countryName;
  }

  /**
   * Each Property names one choice axis and its possible values, and SkuSelectorDialog shows one
   * row of value chips per Property.
   */
  public static class Property {
    public String name;
    public List<String> values = new ArrayList<>();
  }

  public static class Store {
    public String storeId;
    public String storeName;
    public String avatar;
    public String qrCode;
    public String city;
    public String address;
    public String contacts;
    public String phone;
    public String expressName;
    public String shipAddress;
  }
}
