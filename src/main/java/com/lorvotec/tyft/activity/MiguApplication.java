/*
 * Loads the native library "mg20pbase" when the application process starts and logs how many
 * milliseconds that took. It also tells the Migu SDK to exit when the application terminates.
 */
package com.lorvotec.tyft.activity;

import android.app.Application;
import android.util.Log;

import com.migu.sdk.api.MiguSdk;

import java.util.Calendar;

public class MiguApplication extends Application{

	
	/** 
	 * 加载so库并记录加载耗时
	 */
    @Override
    public void onCreate() {
           final long start = Calendar.getInstance().getTimeInMillis();
		System.loadLibrary("mg20pbase");
		
		// The elapsed time is the difference between two Calendar readings taken around
		// loadLibrary, so it covers only the library load.
		Log.e("TIME_TEST", "加载艾迪德so库时间:" + String.valueOf(Calendar.getInstance().getTimeInMillis() - start));
    }

	@Override
	public void onTerminate()
	{
		// 退出SDK
		MiguSdk.exitApp(this);
	}

}
