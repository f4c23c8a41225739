package com.lorvotec.tyft.activity;

import com.lorvotec.tyft.model.VideoInfo;

import java.util.List;

/**
 * Carries the generic type List<VideoInfo> for com.a.a.c.a.
 */
class ItemListToken extends com.a.a.c.a<List<VideoInfo>> {
    final PlayerActivity activity;

    ItemListToken(PlayerActivity playeractivity) {
        super();
        activity = playeractivity;
    }
}
