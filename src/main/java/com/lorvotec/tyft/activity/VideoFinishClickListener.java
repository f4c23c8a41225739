/*
 * Click handler that simply finishes the video playback activity when its view is tapped.
 */
package com.lorvotec.tyft.activity;

import android.view.View;

class VideoFinishClickListener implements android.view.View.OnClickListener {
    final VideoPlayActivity activity;

    VideoFinishClickListener(VideoPlayActivity videoplayactivity) {
        super();
        activity = videoplayactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
