/*
 * Holds the user's profile, session token, invitation code, balance, points and whether the user
 * owns a store.
 */
package com.quasavo.zxyjsc.shared.bean;

public class User {
  public String id;
  public String phone;
  public String nickname;
  public String avatar;
  public String token;
  public String invitationCode;
  public int vipType;
  public long balance;
  public long score;
  public boolean isStore;
  public String storeId;
}
