/*
 * Buys only the tapped episode. It wraps currentVideo in a one-item list, saves it as JSON under
 * "paying_list" for the success callback, then starts payment with its own charge code.
 */
package com.lorvotec.tyft.activity;

import android.view.View;

import com.lorvotec.tyft.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

class SingleOrderClickListener implements android.view.View.OnClickListener {
    final PlayerActivity activity;

    SingleOrderClickListener(PlayerActivity playeractivity) {
        super();
        activity = playeractivity;
    }

    public void onClick(View view) {
        List<VideoInfo> list = new ArrayList<VideoInfo>();
        list.add(activity.currentVideo);
        String jsonStr = activity.gson.toJson(list);
        activity.prefsEditor.putString("paying_list", null);
        activity.prefsEditor.putString("paying_list", jsonStr);
        // commit writes synchronously, so the saved list is in place before startPay runs.
        activity.prefsEditor.commit();
        activity.startPay(activity, "300005580004");
        if (activity.payDialog != null)
            activity.payDialog.dismiss();
    }
}
