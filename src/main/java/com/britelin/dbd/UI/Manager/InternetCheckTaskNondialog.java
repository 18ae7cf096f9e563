/*
 * Runs the same reachability check as InternetCheckTask on a background thread but shows no
 * dialog, so onPreExecute does nothing. onPostExecute passes resultCon straight to the listener.
 * The listener must be set before execute, because it is not null-checked.
 */
package com.britelin.dbd.UI.Manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class InternetCheckTaskNondialog
			extends AsyncTask<Integer, Integer, String>{
	CallBackListener mListener = null;
	private int mCaseRequest;
	private String response;
	private JSONObject mjsonBody;
	private String mURL;
	private JSONObject jResp;
	private String jMes, jErr, Body;
	private CenterParam shareData;
	private Context mContext;
	private Activity mActivity;
	private DialogPopup dialogPopup;
	private boolean resultCon;



	public InternetCheckTaskNondialog(Context mContext, Activity mActivity) {
		this.mContext = mContext;
		this.mActivity = mActivity;
	}
	


	
	public void setOnInternetCheckListener(CallBackListener mListener) {
		this.mListener = mListener;
	}

	@Override
	protected String doInBackground(Integer... params) {
		resultCon = isURLReachable(mContext);
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		mListener.returnVal(resultCon);
	}

	@Override
	protected void onPreExecute() {
	}


	/**
	 * Requires a connected active network and then a 200 response from ConfigHTTP.URLPingTest
	 * within a 3000 ms connect timeout. The inner try makes sure the connection is disconnected
	 * once it exists. The outer try catches an IOException from opening the connection or from the
	 * request and returns false.
	 */
	private static boolean isURLReachable(Context context) {
		 @SuppressLint("WrongConstant") final ConnectivityManager cm = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (!((activeNetwork != null) && activeNetwork.isConnected())) {
			return false;
		}
		try {
			HttpURLConnection urlc = (HttpURLConnection) (
					(HttpURLConnection) new URL(ConfigHTTP.URLPingTest).openConnection());
			try {
				urlc.setConnectTimeout(3 * 1000);
				urlc.connect();
				return (urlc.getResponseCode() == 200);
			} finally {
				urlc.disconnect();
			}
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	public interface CallBackListener{
		public void returnVal(Boolean mStringVal);
	}

}
