/*
 * Click handler that plays the first entry of videoList. The list must not be empty, since get(0)
 * throws otherwise.
 */
package com.lorvotec.tyft.activity;

import android.view.View;

class StartActivityClickListener implements android.view.View.OnClickListener {
    final PlayerActivity activity;

    StartActivityClickListener(PlayerActivity playeractivity) {
        super();
        activity = playeractivity;
    }

    /**
     * Starts the player on the first episode.
     */
    public void onClick(View view) {
        activity.playEpisode(activity.videoList.get(0));
    }
}
