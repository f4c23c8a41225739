/*
 * Media controller that keeps the activity's title bar in step with itself. Every hide also hides
 * fl_title, and both show variants make it visible again after the standard behavior runs.
 */
package com.lorvotec.tyft.activity;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;

class VideoMediaController extends MediaController {
    final VideoPlayActivity activity;

    public VideoMediaController(VideoPlayActivity videoplayactivity, Context context) {
        super(context);
        activity = videoplayactivity;
    }

    public void hide() {
        super.hide();
        activity.fl_title.setVisibility(View.GONE);
    }

    public void show() {
        super.show();
        activity.fl_title.setVisibility(View.VISIBLE);
    }

    public void show(int i) {
        super.show(i);
        activity.fl_title.setVisibility(View.VISIBLE);
    }
}
