/*
 * Login and logout only change the session's stored user: login stores the given user, and logout
 * stores null.
 */
package com.quasavo.zxyjsc.shared.service;

import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.util.SessionUtil;

public class UserService {
  public static void login(User user) {
    SessionUtil.getInstance().setLoginUser(user);
  }

  public static void logout() {
    SessionUtil.getInstance().setLoginUser(null);
  }
}
