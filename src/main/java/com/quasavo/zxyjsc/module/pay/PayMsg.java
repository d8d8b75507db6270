/*
 * Message holding the index of a payment option. With ACTION_GO_PAY, PayOrderActivity clicks that
 * index in its pay-way list and starts payment.
 */
package com.quasavo.zxyjsc.module.pay;

import com.quasavo.zxyjsc.module.auth.event.BaseMsg;

/**
 * 传递所选支付方式下标的消息
 */
public class PayMsg extends BaseMsg{

    public static final int ACTION_GO_PAY = 0x01;

    private int mPayIndex;

    public PayMsg(int action) {
        super(action);
    }

    public void setPayIndex(int payIndex) {
        mPayIndex = payIndex;
    }

    public int getPayIndex() {
        return mPayIndex;
    }
}
