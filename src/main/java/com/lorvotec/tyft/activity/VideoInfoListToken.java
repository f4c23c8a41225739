/*
 * Gson type token that captures List<VideoInfo>, so fromJson returns a typed list instead of raw
 * maps.
 */
package com.lorvotec.tyft.activity;

import com.lorvotec.tyft.model.VideoInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class VideoInfoListToken extends TypeToken<List<VideoInfo>> {
	final PlayerHandler playerHandler;

	VideoInfoListToken(PlayerHandler playerHandler) {
		this.playerHandler = playerHandler;
	}
}
