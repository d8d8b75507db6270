/*
 * Holds one in-memory copy of the logged-in user, loaded once from the private "session"
 * preferences as Gson JSON and written back on every change.
 */
package com.quasavo.zxyjsc.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quasavo.zxyjsc.App;
import com.quasavo.zxyjsc.shared.bean.User;

/** Keeps the logged-in user (with the session token) in SharedPreferences. */
public class SessionUtil {
  private static final String KEY_USER = "loginUser";
  private static SessionUtil sInstance;
  private final SharedPreferences mPreferences;
  private User mUser;

  private SessionUtil() {
    mPreferences = App.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    String json = mPreferences.getString(KEY_USER, null);
    if (json != null) {
      mUser = new Gson().fromJson(json, User.class);
    }
  }

  public static synchronized SessionUtil getInstance() {
    if (sInstance == null) {
      sInstance = new SessionUtil();
    }
    return sInstance;
  }

  public User getLoginUser() {
    return mUser;
  }

  public void setLoginUser(User user) {
    // A new user object without a token inherits the current token, so the session is kept. The
    // caller's object itself is changed.
    if (user != null && user.token == null && mUser != null) {
      user.token = mUser.token;
    }
    mUser = user;
    if (user == null) {
      // Null logs out: the stored JSON is removed, so a fresh instance also starts logged out.
      mPreferences.edit().remove(KEY_USER).apply();
    } else {
      mPreferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }
  }

  public boolean isLogin() {
    return mUser != null;
  }
}
