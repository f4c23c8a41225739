package com.lorvotec.tyft.activity;

import com.lorvotec.tyft.model.VideoInfo;

import java.util.List;

/**
 * Carries the generic type List<VideoInfo> for Gson's TypeToken.
 */
class ItemListToken extends com.google.gson.reflect.TypeToken<List<VideoInfo>> {
    final PlayerActivity activity;

    ItemListToken(PlayerActivity playeractivity) {
        super();
        activity = playeractivity;
    }
}
