/*
 * Pairs an Event with an optional payload, null when omitted; SkuSelectorDialog posts
 * cartAmountUpdate with the cart count this way.
 */
package com.quasavo.zxyjsc.shared.bean.event;

import com.quasavo.zxyjsc.shared.constant.Event;

public class EventMessage {
  private final Event mEvent;
  private final Object mData;

  public EventMessage(Event event) {
    this(event, null);
  }

  public EventMessage(Event event, Object data) {
    mEvent = event;
    mData = data;
  }

  public Event getEvent() {
    return mEvent;
  }

  public Object getData() {
    return mData;
  }
}
