/*
 * Handles a tap on the "pay for these episodes" entry of the pay dialog. It saves the pending
 * episode list as JSON, starts billing for the tapped episode's product id, then closes the
 * dialog.
 */
package com.lorvotec.tyft.activity;

import android.view.View;

/**
 * 集数购买点击事件
 * 
 */
class PayClickListener implements View.OnClickListener {
	final PlayerActivity activity;

	PayClickListener(PlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public void onClick(View v) {
		/** 存入已点击的集数对列表 **/
		String listToJson = activity.gson.toJson(activity.payList);
		// The list is written under "paying_list" and committed before billing starts, so it is
		// already stored while the payment thread runs.
		activity.prefsEditor.putString("paying_list", null);
		activity.prefsEditor.putString("paying_list", listToJson);
		activity.prefsEditor.commit();
		// Uses the product id of currentVideo, so the item click handler must set currentVideo
		// before this dialog can be tapped.
		activity.startPay(activity, activity.currentVideo.getProductId()); // 啟動計費服務
		if (activity.payDialog != null) {
			activity.payDialog.dismiss();
		}
	}
}
