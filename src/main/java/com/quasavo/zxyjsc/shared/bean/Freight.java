/*
 * Holds one freight amount as a long.
 */
package com.quasavo.zxyjsc.shared.bean;

public class Freight {
  public long freight;
}
