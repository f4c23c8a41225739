/*
 * Tests buying episodes in PlayerActivity under Robolectric: the pay dialog, the order-id request
 * to a local HTTP server, the billing answer and the episode list after it. Each test launches the
 * launcher activity, taps an unpaid row, and presses a button in the dialog that the tap shows. It
 * then runs the main looper until the request, which runs off the main thread, has answered. The
 * server URL property and the billing answer flag are static, process-wide state, so they are set
 * before each test and reset after it.
 */
package com.lorvotec.tyft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotec.tyft.model.VideoInfo;
import com.migu.sdk.api.MiguSdk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import orderserver.OrderServer;

/**
 * Buying episodes: the pay dialog, the order-id request to the stand-in order server, the billing
 * answer and the list that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyEpisodesTest {

    private HttpServer server;

    @Before
    public void startOrderServer() throws Exception {
        // Port 0 lets the system pick a free port, and the URL below reads the real port back from
        // the server.
        server = OrderServer.start(0);
        // PayState.getUrl reads this property on every call, so setting it before launch sends the
        // app's order request to this server.
        System.setProperty("com.ralrelin.pay.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/order");
    }

    @After
    public void stopOrderServer() {
        server.stop(0);
        // Clearing the property restores the default URL, and answerPaid(false) resets the billing
        // stub's static flag so a paid answer from one test cannot carry over into the next.
        System.clearProperty("com.ralrelin.pay.url");
        MiguSdk.answerPaid(false);
    }

    /** Runs the main looper until the condition holds, as the order thread answers in the background. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 500 rounds of idle plus a 20 ms sleep, about ten seconds. Idling
        // the main looper runs the toasts and list updates that the order thread posts.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the loop ran out without the condition holding, this fails the test.
        assertTrue(condition.getAsBoolean());
    }

    private static Dialog tapUnpaid(PlayerActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.lv_num)).performItemClick(null, position, position);
        // This gives the most recently shown dialog. The dialog test below relies on a later tap
        // reshowing the same Dialog instance.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    private static List<VideoInfo> payingList(PlayerActivity activity) {
        // The episodes of the last order, read with the activity's own Gson and list type from the
        // "paying_list" preference.
        return activity.gson.fromJson(activity.prefs.getString("paying_list", null), new ItemListToken(activity).getType());
    }

    private static boolean failureToastShown() {
        String toast = ShadowToast.getTextOfLatestToast();
        // The null check covers the case where no toast has been shown yet. The prefix match
        // allows the toast to carry more text after it.
        return toast != null && toast.startsWith("购买道具失败");
    }

    @Test
    public void aPaidGroupTurnsPayedIsSavedAndPlays() throws Exception {
        // The billing stub answers paid only when this flag is on, the SDK is initialized and the
        // order id is non-empty. A paid result here therefore also shows that the order id came
        // back from the server.
        MiguSdk.answerPaid(true);
        PlayerActivity activity = (PlayerActivity) AppStart.launch().get();

        // Row 6 is episode 7, because rows are zero-based. Its group covers episodes 7 and 8, as
        // the part label shows.
        Dialog dialog = tapUnpaid(activity, 6);
        assertEquals("支付7-8集", text(dialog, R.id.tv_part));
        dialog.findViewById(R.id.tv_part).performClick();
        // Index 7 is episode 8, the last of the group, so the wait ends once the whole group has
        // turned paid.
        waitFor(() -> activity.videoList.get(7).getStatus() == 1);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("购买道具成功"));
        assertEquals("第7集 已付费", AppStart.row(activity, 6));
        assertEquals("第8集 已付费", AppStart.row(activity, 7));
        assertEquals("第9集 未付费", AppStart.row(activity, 8));
        List<VideoInfo> saved = PlayerActivityTest.saved(activity);
        // Saved status 1 matches the two bought rows and status 2 matches row 8, which is still
        // unpaid.
        assertEquals(1, saved.get(6).getStatus());
        assertEquals(1, saved.get(7).getStatus());
        assertEquals(2, saved.get(8).getStatus());
        // Once paid, episode 8 opens the player when tapped instead of the pay dialog.
        assertEquals(VideoPlayActivity.class.getName(), VideoPlayTest.tap(activity, 7).getComponent().getClassName());
    }

    @Test
    public void theUnpaidAnswerShowsTheFailureAndChangesNothing() throws Exception {
        // The billing flag is off here, so pay answers unpaid.
        PlayerActivity activity = (PlayerActivity) AppStart.launch().get();

        tapUnpaid(activity, 5).findViewById(R.id.tv_all).performClick();
        waitFor(BuyEpisodesTest::failureToastShown);

        // The pay-all button sets this pay code and puts all 26 episodes on the paying list.
        assertEquals("300005580002", PlayerActivity.payCode);
        assertEquals(26, payingList(activity).size());
        // After the unpaid answer, no saved episode has status 1.
        for (VideoInfo episode : PlayerActivityTest.saved(activity)) {
            assertFalse(episode.getStatus() == 1);
        }
        assertEquals("第6集 未付费", AppStart.row(activity, 5));
    }

    @Test
    public void theDialogOffersWhatTheGroupAllows() throws Exception {
        PlayerActivity activity = (PlayerActivity) AppStart.launch().get();

        // Row 5, episode 6, is alone in its group, so the single button and its divider are hidden
        // while the pay-all button shows.
        Dialog dialog = tapUnpaid(activity, 5);
        assertEquals("支付本集", text(dialog, R.id.tv_part));
        assertEquals(View.GONE, visibility(dialog, R.id.tv_single));
        assertEquals(View.GONE, visibility(dialog, R.id.view_single));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.tv_all));
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());

        // Row 9 (episode 10) reshows the same Dialog object with new labels. Its group covers 9 to
        // 11, so the single option appears.
        assertEquals(dialog, tapUnpaid(activity, 9));
        assertTrue(dialog.isShowing());
        assertEquals("支付9-11集", text(dialog, R.id.tv_part));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.tv_single));

        // The single button buys only the tapped episode, so the paying list holds one entry for
        // episode 10. The code used here maps to price "100" in OrderRequestTest.
        dialog.findViewById(R.id.tv_single).performClick();
        waitFor(BuyEpisodesTest::failureToastShown);
        assertEquals("300005580004", PlayerActivity.payCode);
        assertEquals(1, payingList(activity).size());
        assertEquals("10", payingList(activity).get(0).getEpisode());
        assertEquals("10000000", activity.getChannelId());
    }

    @Test
    public void payAllIsOfferedOnlyWhenMoreThanTenAreUnpaid() throws Exception {
        PlayerActivity first = (PlayerActivity) AppStart.launch().get();
        // Marking indices 5 to 15 paid leaves indices 16 to 25 unpaid, which is ten episodes. Ten
        // is not more than ten, so pay-all must be hidden.
        for (int i = 5; i < 16; i++) {
            first.videoList.get(i).setStatus(1);
        }
        first.prefsEditor.putString("all_videoinfo", first.gson.toJson(first.videoList)).commit();

        // A second launch reads the committed list from preferences, so it sees the statuses
        // written above.
        PlayerActivity second = (PlayerActivity) AppStart.launch().get();
        assertEquals(View.GONE, visibility(tapUnpaid(second, 16), R.id.tv_all));
        assertEquals(View.GONE, visibility(ShadowDialog.getLatestDialog(), R.id.view_all));
    }
}
