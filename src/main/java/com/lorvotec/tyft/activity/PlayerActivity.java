/*
 * Shows the episode list, decides which episodes need payment, and starts billing and playback. On
 * first run initVideoList builds 26 VideoInfo entries and stores them as JSON under
 * "all_videoinfo". Each later start reads that JSON back, so status changes survive restarts. A
 * tap on a paid episode fills payList and currentVideo and opens showPayDialog, whose listeners
 * call startPay on a background thread. PlayerHandler, reachable through the static
 * messageHandler, marks episodes paid, saves the list again and refreshes the adapter.
 */
package com.lorvotec.tyft.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotec.tyft.model.VideoInfo;
import com.lorvotec.tyft.util.AssetReader;
import com.lorvotec.tyft.util.XmlNode;
import com.lorvotec.tyft.util.XmlTreeParser;
import com.google.gson.Gson;
import com.migu.sdk.api.MiguSdk;
import com.migu.sdk.api.PayCallBack;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends Activity {

	PayCallBack.IPayCallback payCallback;

	private ListView listView;
	private TextView stateView;
	/** 开始按钮**/
	private Button startButton;
	/** 集数总数 **/
	private TextView countView;

	/** List 视频对象集合 **/
	List<VideoInfo> videoList;
	/**
	 * PlayerHandler calls notifyDataSetChanged on this adapter after it changes episode status.
	 * The adapter shares videoList, so the change shows in the list.
	 */
	EpisodeAdapter adapter;
	private Context context;

	SharedPreferences prefs;
	/**
	 * This one editor is shared with PayClickListener and PlayerHandler. Each writer commits right
	 * after its put.
	 */
	SharedPreferences.Editor prefsEditor;

	Gson gson;

	/** 正在付费的视频对象集合 **/
	List<VideoInfo> payList;
	/** 当前点击的视频对象 **/
	VideoInfo currentVideo;

	/** 频道ID **/
	private String channelId = null;

	/** 最大集数 **/
	private int maxEpisode = 26;

	/**
	 * This is static and set by startPay just before the order thread starts.
	 */
	static String payCode;
	/**
	 * A single Runnable instance. Every startPay call wraps it in a new Thread.
	 */
	Runnable payRunnable = new OrderTask(this);// 真正处理订购的线程
	
	/**
	 * showPayDialog builds this dialog once and then reuses it. onDestroy dismisses it and clears
	 * it.
	 */
	Dialog payDialog;

	/**
	 * This is static so that code outside the activity can post messages to the live activity's
	 * PlayerHandler. onCreate replaces it each time the activity is created.
	 */
	public static Handler messageHandler;
	private Handler playerHandler = new PlayerHandler(this);

	Handler uiHandler = new PayHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		MiguSdk.initializeApp(this, null);

		// 获取简单存储对象
		prefs = getSharedPreferences("config", Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// 通知列表 请求刷新回调handler
		messageHandler = playerHandler;

		// 初始化进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("请稍候...");
		
		context = this;
		gson = new Gson();
		// 将集数的列表存入SharedPreferences
		videoList = new ArrayList<VideoInfo>();
		payList = new ArrayList<VideoInfo>();
		// This must run after prefs, prefsEditor and gson are set, because it reads the stored
		// list and writes the new one through them.
		initVideoList();

		String videoListStr = prefs.getString("all_videoinfo", null);
		if (videoListStr != null) {
			// The list is always replaced by the stored JSON. On first run this is the copy
			// initVideoList just committed, so videoList reflects what is persisted.
			videoList = gson.fromJson(videoListStr, new ItemListToken(this).getType());
		}

		initProgressDialog();
		listView = (ListView) findViewById(R.id.lv_num);
		countView = (TextView) findViewById(R.id.tv_count);
		stateView = (TextView) findViewById(R.id.tv_state);
		startButton = (Button) findViewById(R.id.btn_start);
		startButton.setVisibility(View.INVISIBLE);
		startButton.setOnClickListener(new StartActivityClickListener(this));

		// Shows the number of episodes. This is 26 on first run, or however many the stored JSON
		// holds.
		countView.setText(videoList.size() + "");
		stateView.setText(R.string.end);
		adapter = new EpisodeAdapter(this, videoList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		

	}

	/**
	 * 首次运行时生成集数列表并存入SharedPreferences
	 */
	private void initVideoList() {
		String videoListStr = prefs.getString("all_videoinfo", null);
		if (videoListStr == null) {
			// Status 3 marks episodes 1 to 5, which get no product id. Status 2 marks episodes 6
			// to 26, each with a product id chosen by its range.
			for (int i = 1; i <= maxEpisode; i++) {
				VideoInfo vi = new VideoInfo();
				vi.setEpisode(i + "");
				// The default URL uses the plain episode number. For example, episode 12 gives
				// "…tyft_12.mp4".
				vi.setPlayUrl("http://video.example/tyft/tyft_num.mp4".replace("num", i + ""));
				if (i <= 5) {
					vi.setStatus(3);
					vi.setPlayUrl("http://video.example/tyft/tyft_num.mp4".replace("num", "0" + i));
				}
				else if (i == 6) {
					vi.setStatus(2);
					vi.setProductId("PAY_CODE_03");
					vi.setPlayUrl("http://video.example/tyft/tyft_num.mp4".replace("num", "0" + i));
				}
				else if (7 <= i && i <= 8) {
					vi.setStatus(2);
					vi.setProductId("PAY_CODE_05");
					vi.setPlayUrl("http://video.example/tyft/tyft_num.mp4".replace("num", "0" + i));
				}
				else if (9 <= i && i <= 11) {
					vi.setStatus(2);
					vi.setProductId("PAY_CODE_06");
					// Episodes 10 and 11 keep the unpadded URL from the default line. Only episode
					// 9 is zero-padded to "09".
					if (i <= 9) {
						vi.setPlayUrl("http://video.example/tyft/tyft_num.mp4".replace("num", "0" + i));
					}
				}
				else if (12 <= i && i <= 14) {
					vi.setStatus(2);
					vi.setProductId("PAY_CODE_01");
				}
				else if (15 <= i && i <= 18) {
					vi.setStatus(2);
					vi.setProductId("PAY_CODE_07");
				}
				else if (19 <= i && i <= 22) {
					vi.setStatus(2);
					vi.setProductId("PAY_CODE_08");
				}
				else if (23 <= i && i <= 26) {
					vi.setStatus(2);
					vi.setProductId("PAY_CODE_09");
				}
				videoList.add(vi);
			}
		} else {
			return;
		}
		// The list is persisted only on the first-run path, because the else branch returns early.
		prefsEditor.putString("all_videoinfo", gson.toJson(videoList));
		prefsEditor.commit();
	}

	/**
	 * 弹出付费Dialog
	 */
	final void showPayDialog() {

		// This is true once more than 10 episodes have status 2. For example, if 20 episodes have
		// status 2, the count reaches 11 at the eleventh and the loop stops. With only 8 the "all"
		// option stays hidden.
		boolean paying = false;
		int payingCount = 0;
		for (VideoInfo vi : videoList) {
			if (vi.getStatus() == 2) {
				payingCount++;
			}
			if (payingCount > 10) {
				paying = true;
				break;
			}
		}
		// The dialog and its listeners are created only once. Later calls just refresh the
		// single-episode and range views from the current payList.
		if (payDialog == null) {
			payDialog = new Dialog(this, R.style.MyDailog);
			payDialog.setContentView(R.layout.alert_pay);

			View view_single = payDialog.findViewById(R.id.view_single);
			View view_all = payDialog.findViewById(R.id.view_all);
			TextView tv_all = (TextView) payDialog.findViewById(R.id.tv_all);
			TextView tv_single = (TextView) payDialog.findViewById(R.id.tv_single);
			TextView tv_part = (TextView) payDialog.findViewById(R.id.tv_part);
			// payList must be non-empty here. Episode "6" as the first item hides the single
			// option and shows "支付本集"; any other first episode shows a range such as "支付7-8集".
			if (payList.get(0).getEpisode().equals("6")) {
				view_single.setVisibility(View.GONE);
				tv_single.setVisibility(View.GONE);
				tv_part.setText("支付本集");
			} else {
				view_single.setVisibility(View.VISIBLE);
				tv_single.setVisibility(View.VISIBLE);
				tv_part.setText("支付" + payList.get(0).getEpisode() + "-" + payList.get(payList.size() - 1).getEpisode()
						+ "集");
			}
			ImageView img_close = (ImageView) payDialog.findViewById(R.id.img_close);
			if (!paying) {
				view_all.setVisibility(View.GONE);
				tv_all.setVisibility(View.GONE);
			}
			img_close.setOnClickListener(new DismissClickListener(this));
			tv_all.setOnClickListener(new SavePayingClickListener(this));
			tv_single.setOnClickListener(new SingleOrderClickListener(this));
			tv_part.setOnClickListener(new PayClickListener(this));

		} else {
			View view_single = payDialog.findViewById(R.id.view_single);
			View view_all = payDialog.findViewById(R.id.view_all);
			TextView tv_all = (TextView) payDialog.findViewById(R.id.tv_all);
			TextView tv_single = (TextView) payDialog.findViewById(R.id.tv_single);
			TextView tv_part = (TextView) payDialog.findViewById(R.id.tv_part);
			if (payList.get(0).getEpisode().equals("6")) {
				view_single.setVisibility(View.GONE);
				tv_single.setVisibility(View.GONE);
				tv_part.setText("支付本集");
			} else {
				view_single.setVisibility(View.VISIBLE);
				tv_single.setVisibility(View.VISIBLE);
				tv_part.setText("支付" + payList.get(0).getEpisode() + "-" + payList.get(payList.size() - 1).getEpisode()
						+ "集");
			}
		}

		// The dialog is shown only if it isn't already visible, so repeated taps don't stack show
		// calls.
		if (!payDialog.isShowing()) {
			payDialog.show();
		}
	}

	/**
	 * 调用本地播放器
	 * 
	 * @param vi
	 */
	public void playEpisode(VideoInfo vi) {
		String param = vi.getEpisode();

		// Single-digit episodes are padded to two digits. For example, "6" becomes "06", giving
		// the title app name + "第06集".
		if (param.length() < 2) {
			param = "0" + param;
		}
		String title = getString(R.string.app_name) + "第" + param + "集";
		Intent intent = new Intent(PlayerActivity.this, VideoPlayActivity.class);
		// VideoPlayActivity reads these extras by the keys "play_url" and "play_title".
		intent.putExtra("play_url", vi.getPlayUrl());
		intent.putExtra("play_title", title);
		startActivity(intent);
	}

	/**
	 * 计费调用
	 * 
	 * @param c
	 * @param payCode
	 */
	public void startPay(Context c, String payCode) {
		try {
			// The code is stored in the static field before the thread starts, so it is in place
			// when payRunnable runs.
			PlayerActivity.payCode = payCode;
			// 启动线程处理真正的订购逻辑
			new Thread(payRunnable).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/*------------------------ProgressDialog------------------------*/
	private ProgressDialog progressDialog;

	private void initProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("请稍候.....");
		}
		progressDialog.isShowing();
	}

	protected void onDestroy() {
		super.onDestroy();
		// 退出SDK
		MiguSdk.exitApp(this);
		// After calling the SDK exit, both dialogs are dismissed and set to null so that no window
		// stays attached to the destroyed activity.
		finish();
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (payDialog != null) {
			payDialog.dismiss();
			payDialog = null;
		}
				
	}

	private long lastBackPressTime;

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		int action = e.getAction();
		int keyCode = e.getKeyCode();

		// Only the back key is handled here. Both its down and up events are consumed by the final
		// return true.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(e);
		}

		if (action == KeyEvent.ACTION_UP) {
			long currentTime = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first release always shows the toast. For
			// example, releases at 10000 and 11500 ms are 1500 apart and finish the activity; a
			// release at 12500 would toast again.
			if (currentTime - lastBackPressTime > 2000L) {
				Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			} else {
				finish();
			}
		}
		return true;
	}

	/**
	 * 获取频道ID，读取不到时返回 0000
	 * 
	 * @return
	 */
	public String getChannelId() {
		// channelInfo设置
		if (channelId == null || channelId.isEmpty()) {
			// The channel id is read from the asset CHANNEL/channel.xml under the root's "content"
			// child. If several children are named channelId, ignoring case, the last one wins.
			String xmlStr = AssetReader.readAssetAsString(this, "CHANNEL/channel.xml");
			XmlNode root = XmlTreeParser.parse(xmlStr);
			XmlNode contentNode = root.findChild("content");
			String channelid = null;

			for (XmlNode node : contentNode.getChildren()) {
				if (node.getName().equalsIgnoreCase("channelId")) {
					channelid = node.getText();
				}
			}
			// Only a non-empty id is cached. When nothing is found, "0000" is returned without
			// caching, so the next call reads the asset again.
			if (channelid != null && !channelid.isEmpty()) {
				channelId = channelid;
				return channelId;
			}
			return "0000";
		}
		return channelId;
	}
}
