package com.lorvotec.tyft.activity;

import android.content.Intent;
import android.view.View;

class StartActivityClickListener implements android.view.View.OnClickListener {
    final PlayerActivity activity;

    StartActivityClickListener(PlayerActivity playeractivity) {
        super();
        activity = playeractivity;
    }

    /**
     * The Intent has no component or action set, so nothing here picks the activity to start.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        activity.startActivity(intent);
    }
}
