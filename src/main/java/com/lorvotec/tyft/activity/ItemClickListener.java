/*
 * Handles taps on an episode row. An item with status 2 starts the purchase flow, and any other
 * status plays at once. For a purchase, it stores the tapped video as currentVideo and collects
 * into payList every video sharing its non-empty product id, the tapped one included. It then
 * installs a fresh result callback and opens the pay dialog.
 */
package com.lorvotec.tyft.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorvotec.tyft.model.VideoInfo;

import java.util.Iterator;

/**
 * 视频Item点击：未付费时弹出计费对话框，否则直接播放
 * **/
class ItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerActivity activity;

    ItemClickListener(PlayerActivity playeractivity) {
        super();
        activity = playeractivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        VideoInfo videoinfo = activity.videoList.get(position);
        if (videoinfo.getStatus() == 2) {
            activity.payCallback = new PayResultCallback(this);
            activity.currentVideo = videoinfo;
            // payList is cleared first so videos from an earlier tap do not remain; an empty
            // product id leaves it empty.
            activity.payList.clear();
            VideoInfo video;
            for (Iterator<VideoInfo> iterator = activity.videoList.iterator(); iterator.hasNext(); ) {
                video = iterator.next();
                if (!TextUtils.isEmpty(video.getProductId())
                        && video.getProductId().equals(activity.currentVideo.getProductId()))
                    activity.payList.add(video);
            }

            activity.showPayDialog();
            return;
        }

        activity.playEpisode(videoinfo);
    }
}
