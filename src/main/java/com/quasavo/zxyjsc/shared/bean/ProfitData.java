/*
 * Holds three money totals as whole-number longs: available, profit and total.
 */
package com.quasavo.zxyjsc.shared.bean;

public class ProfitData {
  public long availableMoney;
  public long profitMoney;
  public long totalMoney;
}
