/*
 * Shows a long toast saying the connection is lost when a received broadcast finds neither Wi-Fi
 * nor mobile in the CONNECTED state. Wi-Fi is checked twice and mobile once. Any CONNECTED result
 * marks the network as available, and a later check never clears that.
 */
package com.telvorix.jxet.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态广播
 */
public class NetworkStateBroadcast extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		//if网络不可用
		boolean networkAvailable = false;
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); //获取手机当前的网络运行状态
		NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();	// 获取wifi的连接状态
		networkAvailable = (NetworkInfo.State.CONNECTED == wifi) ? true : false;
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);	// 只有WiFi的设备没有移动网络，返回null
		// A null mobile state never equals CONNECTED, so on such devices Wi-Fi alone decides.
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();	// 获取移动网络连接的状态
		networkAvailable = (NetworkInfo.State.CONNECTED == mobile) ? true : networkAvailable;
		wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		networkAvailable = (NetworkInfo.State.CONNECTED == wifi) ? true : networkAvailable;
		if (!networkAvailable) {
			Toast.makeText(context, "网络连接已中断,请检查网络...", Toast.LENGTH_LONG).show();
		}
	}
	
}
