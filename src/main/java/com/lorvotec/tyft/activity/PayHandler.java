/*
 * Handler that takes the order id and price from a posted message and opens the payment page
 * through the SDK's pay call. The activity's current payCallback receives the outcome.
 */
package com.lorvotec.tyft.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.migu.sdk.api.MiguSdk;

/**
 * 拉起计费页面
 */
class PayHandler extends Handler {
    final PlayerActivity activity;

    PayHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        // A message without these keys yields null values, which are passed on unchanged.
        final String orderId = bundle.getString("orderId");
        final String price = bundle.getString("price");
        // The charge code is read from the static PlayerActivity.payCode, not from the message.
        MiguSdk.pay(activity, orderId, PlayerActivity.payCode, price, "params", "", activity.payCallback);
    }
}
