/*
 * Click handler that closes the activity's pay dialog if one exists. When payDialog is null, the
 * click does nothing.
 */
package com.lorvotec.tyft.activity;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
    final PlayerActivity activity;

    DismissClickListener(PlayerActivity playeractivity) {
        super();
        activity = playeractivity;
    }

    public void onClick(View view) {
        if (activity.payDialog != null)
            activity.payDialog.dismiss();
    }
}
