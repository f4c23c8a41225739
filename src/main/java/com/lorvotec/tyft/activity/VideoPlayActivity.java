/*
 * Plays one video full screen in landscape, from the URL and title in its starting Intent. onStart
 * opens and starts the video. onPause records the position and stops playback, and onResume
 * reopens and seeks to that position.
 */
package com.lorvotec.tyft.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotec.tyft.myview.FullScreenVideoView;

public class VideoPlayActivity extends Activity {

	/** 播放地址  **/
	private String playUrl;
	private String playTitle;
	/** 视频进度条指针 **/
	private int mPositionWhenPaused = -1;
	/** 是否立刻播放 **/
	private boolean autoPlay = true;
	/** 视频控制栏自定义 **/
	VideoMediaController mediaController;
	/** 视频播放对象 **/
	private FullScreenVideoView mVideoView;
	/** 播放地址  **/
	private Uri uriPath;
	/** 视频标题栏  **/
	FrameLayout fl_title;
	/** 视频标题  **/
	private TextView tv_title;
	TextView tv_processBar;
	/** 返回图标  **/
	private ImageView ib_back;
	ProgressBar pb;

	/**
	 * 视频播放
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplay);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		mVideoView = (FullScreenVideoView) findViewById(R.id.videoview);
		tv_title = (TextView) findViewById(R.id.tv_title);
		fl_title = (FrameLayout) findViewById(R.id.fl_title);
		ib_back = (ImageView) findViewById(R.id.ib_back);
		tv_processBar = (TextView) findViewById(R.id.tv_processBar) ;
		pb =  (ProgressBar) findViewById(R.id.processBar) ;
		

		// getExtras must be non-null. PlayerActivity.playEpisode always supplies both keys.
		playUrl = getIntent().getExtras().getString("play_url");
		playTitle = getIntent().getExtras().getString("play_title");
		tv_title.setText(playTitle);
		uriPath = Uri.parse(playUrl);

		mediaController = new VideoMediaController(this, this);
		mVideoView.setOnCompletionListener(new VideoCompletionListener(this));
		mVideoView.setMediaController(mediaController);
		mVideoView.setOnPreparedListener(new VideoPreparedListener(this));

		ib_back.setOnClickListener(new VideoFinishClickListener(this)); 

	}


	/**
	 * 开始播放
	 */
	public void onStart() {
		mVideoView.setVideoURI(uriPath);
		mVideoView.start();
		// A timeout of 36,000,000 ms is ten hours, so the controller effectively stays visible.
		mediaController.show(36000000);
		super.onStart();
	}

	/**
	 * 停止播放
	 */
	public void onPause() {
		// The position must be read before stopPlayback releases the player. The stop frees the
		// player while the activity is paused.
		mPositionWhenPaused = mVideoView.getCurrentPosition();
		mVideoView.stopPlayback();
		Log.d("VideoPlayer", "OnStop: mPositionWhenPaused = " + mPositionWhenPaused);
		Log.d("VideoPlayer", "OnStop: getDuration  = " + mVideoView.getDuration());
		super.onPause();
	}

	/**
	 * 恢复播放
	 */
	public void onResume() {
		// Opens the video that onPause released, seeks back to the saved position, then clears it
		// so it is used only once.
		if (mPositionWhenPaused >= 0) {
			mVideoView.setVideoURI(uriPath);
			mVideoView.start();
			mVideoView.seekTo(mPositionWhenPaused);
			mPositionWhenPaused = -1;
		}
		super.onResume();
	}
}
