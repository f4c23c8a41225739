/*
 * Holds a list row's title and charge TextViews so EpisodeAdapter can reuse rows without looking
 * the views up again.
 */
package com.lorvotec.tyft.activity;

import android.widget.TextView;

/**
 * 视图集实现类
 *
 */
class ViewHolder {
    TextView titleView;
    TextView chargeView;

    ViewHolder(EpisodeAdapter episodeadapter) {
        super();
        adapter = episodeadapter;
    }

    final EpisodeAdapter adapter;
}
