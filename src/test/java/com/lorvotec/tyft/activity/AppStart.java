package com.lorvotec.tyft.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start, with Robolectric as its host: it starts the application class and the launcher
 * activity that the manifest names, and prints what the screen shows. The README's start command
 * runs it; the test command does not.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the manifest's launcher activity, as a phone's home screen would. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Gives null when the manifest names no launcher activity, and then getComponent below
        // throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so the list and its texts are filled
        // before anything is read.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        System.out.println(activity.getTitle());
        System.out.println(((TextView) activity.findViewById(R.id.tv_count)).getText() + " "
                + ((TextView) activity.findViewById(R.id.tv_state)).getText());
        ListView list = (ListView) activity.findViewById(R.id.lv_num);
        // The adapter's count is read on each pass, so the loop prints every row, including those
        // off screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(row(activity, i));
        }
    }

    /** The title and the free/unpay/payed word of one row, as the list shows it. */
    static String row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lv_num);
        // A null convertView makes the adapter build a fresh row, so any position can be read,
        // shown or not.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.tv_title)).getText() + " "
                + ((TextView) view.findViewById(R.id.tv_free_charge)).getText();
    }
}
