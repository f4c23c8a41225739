/*
 * A Runnable that requests an order id for the charge code in PlayerActivity.payCode and looks up
 * that code's price. It posts both to the activity's uiHandler in a Bundle.
 */
package com.lorvotec.tyft.activity;

import android.os.Bundle;
import android.os.Message;

import com.ralrelin.pay.SimPayHandler;
import com.lorvotec.tyft.util.PriceMapper;

/**
 * 获取orderID和价格，发送给计费Handler
 * **/
class OrderTask implements Runnable {
    final PlayerActivity activity;

    OrderTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String channelId = activity.getChannelId();
            SimPayHandler handler = new SimPayHandler();
            // The order is requested for the code in PlayerActivity.payCode, so payCode must be set
            // before this task starts.
            String orderId = handler.requestOrderId(PlayerActivity.payCode, "300000005580", channelId);
            final String price = PriceMapper.getPriceByCode(PlayerActivity.payCode);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            // These key names match the ones PayHandler reads from the message.
            bundle.putString("orderId", orderId);
            bundle.putString("price", price);
            msg.setData(bundle);
            activity.uiHandler.sendMessage(msg);

        } catch (Exception e) {
            // Any failure is only printed, so no message is posted and no pay page opens for this
            // attempt.
            e.printStackTrace();
        }
    }

}
