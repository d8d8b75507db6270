/*
 * An order in three parts: OrderMain with its totals, status, payment, express and refund details;
 * the delivery address; and the product lines, which reuse CartItem.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.util.ArrayList;
import java.util.List;

public class Order {
  public OrderMain orderMain;
  public Address address;
  public List<CartItem> products = new ArrayList<>();

  public static class OrderMain {
    public String orderCode;
    public int status;
    public String statusStr;
    public String storeId;
    public String storeName;
    public String buyerId;
    public long productMoney;
    public long freight;
    public long couponMoney;
    public long score;
    public long scoreMoney;
    public long ratioMoney;
    public double ratio;
    public long totalMoney;
    public int payType;
    public String remark;
    public String sellerRemark;
    public String createDate;
    public String expressName;
    public String expressCode;
    public String refundReason;
    public String refundRemark;
    public long refundApplyMoney;
    public long refundMoney;
    /**
     * Like products above, this starts as an empty list instead of null when an instance is
     * constructed.
     */
    public List<String> refundImages = new ArrayList<>();
    public String refundExpressName;
    public String refundExpressCode;
  }
}
