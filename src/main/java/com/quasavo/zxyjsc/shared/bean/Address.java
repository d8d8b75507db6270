/*
 * Serializable delivery address. getFullAddress concatenates province, city, district and detail
 * with no separators and treats null parts as empty, so province "A" with a null city gives "A"
 * followed by the rest.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.io.Serializable;

public class Address implements Serializable {
  public String addressId;
  public String contacts;
  public String phone;
  public String province;
  public String city;
  public String district;
  public String detail;
  public boolean isDefault;

  public String getFullAddress() {
    return nonNull(province) + nonNull(city) + nonNull(district) + nonNull(detail);
  }

  private static String nonNull(String s) {
    return s == null ? "" : s;
  }
}
