/*
 * Buys the whole list. It saves every video in videoList as JSON under "paying_list" so the
 * success callback can find them, then starts payment with its own charge code and closes the pay
 * dialog.
 */
package com.lorvotec.tyft.activity;

import android.view.View;

class SavePayingClickListener implements android.view.View.OnClickListener {
    final PlayerActivity activity;

    SavePayingClickListener(PlayerActivity playeractivity) {
        super();
        activity = playeractivity;
    }

    public void onClick(View view) {
        String jsonStr = activity.gson.toJson(activity.videoList);
        activity.prefsEditor.putString("paying_list", null);
        activity.prefsEditor.putString("paying_list", jsonStr);
        activity.prefsEditor.commit();
        activity.startPay(activity, "300005580002");
        if (activity.payDialog != null)
            activity.payDialog.dismiss();
    }
}
