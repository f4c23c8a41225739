/*
 * Runs once the video is ready to play: it shows the playback controls and removes the loading
 * indicator.
 */
package com.lorvotec.tyft.activity;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayActivity activity;

    VideoPreparedListener(VideoPlayActivity videoplayactivity) {
        super();
        activity = videoplayactivity;
    }

    public void onPrepared(MediaPlayer mediaplayer) {
        // The timeout is in milliseconds, so the controls stay up for seven seconds before hiding
        // on their own.
        activity.mediaController.show(7000);
        // Hides the loading text and bar.
        activity.tv_processBar.setVisibility(View.GONE);
        activity.pb.setVisibility(View.GONE);
    }
}
