/*
 * Tests the player screen under Robolectric: the intent a tap on a free row builds, and
 * VideoPlayActivity's handling of preparation, completion, Back, pause and resume, and measuring.
 * Robolectric's VideoView plays nothing, so the tests call the registered listeners themselves and
 * read state through ShadowVideoView.
 */
package com.lorvotec.tyft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Playing an episode: from a tap on the list to the player screen, and the player's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /**
     * Episode 5's URL. Row 4 is that episode and is free.
     */
    private static final String URL_05 = "http://video.example/tyft/tyft_05.mp4";

    /** Taps the row at position and returns the intent that the tap started. */
    static Intent tap(PlayerActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lv_num);
        list.performItemClick(null, position, position);
        // This gives the intent the tap recorded, or null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ActivityController<VideoPlayActivity> player() {
        // Builds the player straight from extras, without going through the list.
        Intent intent = new Intent().putExtra("play_url", URL_05).putExtra("play_title", "第05集");
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    private static ShadowVideoView video(VideoPlayActivity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.videoview));
    }

    @Test
    public void tapOnAFreeEpisodeOpensThePlayerWithItsUrlAndTitle() throws Exception {
        PlayerActivity list = (PlayerActivity) AppStart.launch().get();

        Intent intent = tap(list, 4);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(URL_05, intent.getStringExtra("play_url"));
        // The title extra carries a prefix ahead of the row's episode label, and the player shows
        // it as given.
        assertEquals("点播剧场第05集", intent.getStringExtra("play_title"));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("点播剧场第05集", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(URL_05, video(player).getVideoURIString());
        // Playback is started during setup, before any prepared callback arrives.
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
    }

    @Test
    public void preparedHidesTheLoadingViewsAndTheTitleBarFollowsTheControls() {
        VideoPlayActivity player = player().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_processBar).getVisibility());

        // The test calls the prepared listener itself, standing in for a loaded video. This hides
        // both loading views and shows the title bar.
        video(player).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.tv_processBar).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.processBar).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.fl_title).getVisibility());

        // The title bar hides and shows together with the media controller.
        player.mediaController.hide();
        assertEquals(View.GONE, player.findViewById(R.id.fl_title).getVisibility());
        player.mediaController.show();
        assertEquals(View.VISIBLE, player.findViewById(R.id.fl_title).getVisibility());
    }

    @Test
    public void theEndOfTheVideoAndTheBackIconCloseTheScreen() {
        VideoPlayActivity ended = player().get();
        // Reaching the end of the video finishes the player, just as the back icon does.
        video(ended).getOnCompletionListener().onCompletion(null);
        assertTrue(ended.isFinishing());

        VideoPlayActivity backed = player().get();
        backed.findViewById(R.id.ib_back).performClick();
        assertTrue(backed.isFinishing());
    }

    @Test
    public void resumeSeeksBackToWherePauseLeftOff() {
        ActivityController<VideoPlayActivity> controller = player();
        VideoView view = (VideoView) controller.get().findViewById(R.id.videoview);
        // Pause must save 4000. Seeking to 0 then discards the live position, so resume can only
        // reach 4000 again by seeking back to the saved one.
        view.seekTo(4000);

        controller.pause();
        view.seekTo(0);
        controller.resume();
        assertEquals(4000, view.getCurrentPosition());
    }

    @Test
    public void theVideoViewFillsWhatItsParentOffers() {
        VideoView view = (VideoView) player().get().findViewById(R.id.videoview);
        // These are the private fields that the stock VideoView onMeasure uses to keep the video's
        // 4:3 ratio.
        ReflectionHelpers.setField(view, "mVideoWidth", 320);
        ReflectionHelpers.setField(view, "mVideoHeight", 240);

        // A view that kept the ratio would measure 640 by 480 within 800 by 480. The asserts
        // expect the full 800 by 480 that the parent offers.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        assertEquals(800, view.getMeasuredWidth());
        assertEquals(480, view.getMeasuredHeight());
    }
}
