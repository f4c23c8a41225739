/*
 * Tests the episode list screen under Robolectric: what the first start shows and saves, how a
 * restart reads the saved states, the start button, and the double-Back exit. Rows are checked
 * through AppStart.row, and saved state through the JSON string under "all_videoinfo" in the
 * "config" preferences.
 */
package com.lorvotec.tyft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvotec.tyft.model.VideoInfo;
import com.migu.sdk.api.MiguSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The episode list: what the first start shows and saves, restarts, and the Back rule.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    static List<VideoInfo> saved(PlayerActivity activity) {
        // This reads the stored JSON with a fresh Gson rather than the activity's in-memory list,
        // so callers check what was actually written to storage.
        String json = activity.getSharedPreferences("config", 0).getString("all_videoinfo", null);
        return new Gson().fromJson(json, new ItemListToken(activity).getType());
    }

    @Test
    public void firstStartListsTwentySixEpisodesAndSavesThem() throws Exception {
        PlayerActivity activity = (PlayerActivity) AppStart.launch().get();

        assertEquals("26", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("已完结", ((TextView) activity.findViewById(R.id.tv_state)).getText().toString());
        // Rows 0 to 4, episodes 1 to 5, are free, and unpaid rows start at row 5, episode 6.
        assertEquals("第1集 免费", AppStart.row(activity, 0));
        assertEquals("第5集 免费", AppStart.row(activity, 4));
        assertEquals("第6集 未付费", AppStart.row(activity, 5));
        assertEquals("第26集 未付费", AppStart.row(activity, 25));
        assertEquals(26, saved(activity).size());
        // Starting the list screen initializes the billing SDK.
        assertTrue(MiguSdk.isInitialized());
    }

    @Test
    public void restartShowsTheSavedStates() throws Exception {
        PlayerActivity first = (PlayerActivity) AppStart.launch().get();
        first.videoList.get(6).setStatus(1);
        // The status is changed in memory and committed by hand, so the second launch can only
        // show it by reading it back from preferences.
        first.prefsEditor.putString("all_videoinfo", first.gson.toJson(first.videoList)).commit();

        PlayerActivity second = (PlayerActivity) AppStart.launch().get();

        assertEquals("第7集 已付费", AppStart.row(second, 6));
        // Only episode 7 changes. Its neighbour keeps the status from the first start.
        assertEquals("第8集 未付费", AppStart.row(second, 7));
        assertEquals("26", ((TextView) second.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void theStartButtonPlaysTheFirstEpisode() throws Exception {
        PlayerActivity activity = (PlayerActivity) AppStart.launch().get();

        activity.findViewById(R.id.btn_start).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The start button opens the player on episode 1's URL.
        assertEquals("http://video.example/tyft/tyft_01.mp4", intent.getStringExtra("play_url"));
    }

    @Test
    public void firstBackWarnsSecondBackClosesAndClosingExitsTheSdk() throws Exception {
        ActivityController<? extends android.app.Activity> controller = AppStart.launch();
        PlayerActivity activity = (PlayerActivity) controller.get();

        pressBack(activity);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        // The first Back only shows a toast and leaves the activity running.
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertTrue(activity.isFinishing());

        // Finishing alone does not exit the SDK. The exit happens once the activity is destroyed.
        controller.pause().stop().destroy();
        assertFalse(MiguSdk.isInitialized());
    }

    private static void pressBack(PlayerActivity activity) {
        // Both the down and the up event are sent, so the Back handling runs whichever of the two
        // events the activity reacts to.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
