/*
 * Closes the playback activity as soon as the media player reports that the video has played to
 * its end.
 */
package com.lorvotec.tyft.activity;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayActivity activity;

    VideoCompletionListener(VideoPlayActivity videoplayactivity) {
        super();
        activity = videoplayactivity;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        activity.finish();
    }
}
