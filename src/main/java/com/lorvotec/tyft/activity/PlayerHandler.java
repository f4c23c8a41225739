/*
 * Handles messages posted through PlayerActivity.messageHandler. For what 1, msg.obj must be a
 * JSON list of VideoInfo. Each stored episode whose play URL matches an entry, and whose status
 * isn't 3, is set to status 1. The whole list is then saved under "all_videoinfo" and the adapter
 * is refreshed.
 */
package com.lorvotec.tyft.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvotec.tyft.model.VideoInfo;

import java.util.List;

/**
 * 根据消息中的视频列表更新状态并刷新列表
 * 
 */
class PlayerHandler extends Handler {
	final PlayerActivity activity;

	PlayerHandler(PlayerActivity playerActivity) {
		this.activity = playerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String str = (String) msg.obj;
			// An empty or null string changes nothing and skips the save. Other what values are
			// ignored.
			if (!TextUtils.isEmpty(str)) {
				List<VideoInfo> paidList = activity.gson.fromJson(str, new VideoInfoListToken(this).getType());
				for (VideoInfo listItem : paidList) {
					for (int j = 0; j < activity.videoList.size(); j++) {
						if (!(activity.videoList.get(j).getStatus() == 3)) {
							if (listItem.getPlayUrl().equals(activity.videoList.get(j).getPlayUrl())) {
								activity.videoList.get(j).setStatus(1);
							}
						}					
					}
				}
				activity.prefsEditor.putString("all_videoinfo", activity.gson.toJson(activity.videoList));
				activity.prefsEditor.commit();

				// 通知PlayerActivity 刷新适配器
				activity.adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
