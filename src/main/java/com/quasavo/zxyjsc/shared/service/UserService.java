package com.quasavo.zxyjsc.shared.service;

import com.quasavo.zxyjsc.shared.bean.User;
import com.quasavo.zxyjsc.shared.bean.event.EventMessage;
import com.quasavo.zxyjsc.shared.constant.Event;
import com.quasavo.zxyjsc.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;

public class UserService {
  public static void login(User user) {
    SessionUtil.getInstance().setLoginUser(user);
  }

  public static void logout() {
    SessionUtil.getInstance().setLoginUser(null);
    EventBus.getDefault().post(new EventMessage(Event.logout));
  }
}
