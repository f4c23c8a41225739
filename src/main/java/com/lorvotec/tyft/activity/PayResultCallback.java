/*
 * Receives the purchase outcome from the payment SDK and shows it in a short toast with the result
 * code, status code and message. On success it also reads the JSON list saved under "paying_list"
 * and forwards it to PlayerActivity.messageHandler with what = 1. Failure, cancel and unknown
 * codes only show the toast.
 */
package com.lorvotec.tyft.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.migu.sdk.api.PayCallBack;

/**
 * 购买结果回调接口
 * **/
class PayResultCallback implements PayCallBack.IPayCallback {
    final ItemClickListener parent;

    PayResultCallback(ItemClickListener itemClickListener) {
        super();
        parent = itemClickListener;
    }

    public void onResult(int resultCode, String statusCode, String message) {
        String result;
        switch (resultCode) {
            case 1:
                result = "购买道具成功！resultCode：" + resultCode + "statusCode："
                        + statusCode + "message：" + message;
                try {
                    String jsonStr = parent.activity.prefs.getString("paying_list", null);
                    // The message is only sent when a list was saved before paying and the static
                    // handler is set; any exception here is printed and the toast still shows.
                    if (!TextUtils.isEmpty(jsonStr) && PlayerActivity.messageHandler != null) {
                        Message msg = PlayerActivity.messageHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = jsonStr;
                        msg.sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                result = "购买道具失败！resultCode：" + resultCode + "statusCode："
                        + statusCode + "message：" + message;
                break;
            case 3:
                result = "购买道具取消！resultCode：" + resultCode + "statusCode："
                        + statusCode + "message：" + message;
                break;
            // Any code other than 1, 2 or 3 is reported with the same cancel text as code 3.
            default:
                result = "购买道具取消！resultCode：" + resultCode + "statusCode："
                        + statusCode + "message：" + message;
                break;
        }
        Toast.makeText(parent.activity, result, Toast.LENGTH_SHORT)
                .show();
    }
}
