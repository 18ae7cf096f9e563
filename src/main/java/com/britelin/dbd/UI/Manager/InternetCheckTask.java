/*
 * Checks on a background thread whether the device can reach the ping URL, showing a progress
 * dialog in the meantime, and reports the answer to a listener. onPreExecute shows the dialog on
 * the UI thread. doInBackground stores the result of the check in resultCon. onPostExecute passes
 * resultCon to the listener and then dismisses the dialog. The listener must be set before
 * execute, because it is called without a null check.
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

public class InternetCheckTask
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



	public InternetCheckTask(Context mContext, Activity mActivity) {

		this.mContext = mContext;
		this.mActivity = mActivity;
	}
	


	
	public void setOnInternetCheckListener(CallBackListener mListener) {
		this.mListener = mListener;
	}

	@Override
	protected String doInBackground(Integer... params) {
		// The answer travels through resultCon, which onPostExecute reads. The returned response
		// field is not assigned in this class.
		resultCon = isURLReachable(mContext);
		return response;
	}

	protected void onPostExecute(String result) {

		mListener.returnVal(resultCon);
		
		dialogPopup.CustomDimiss();
		
	}

	protected void onPreExecute() {
		dialogPopup = new DialogPopup(mContext, mActivity);
		dialogPopup.CustomProgress();
		dialogPopup.CustomShow();
	}


	/**
	 * Returns false at once when there is no connected active network. Otherwise it opens an HTTP
	 * connection to ConfigHTTP.URLPingTest with a 3000 ms connect timeout and returns true only
	 * for status 200; any other status, such as 204, yields false, and any IOException counts as
	 * unreachable.
	 */
	private static boolean isURLReachable(Context context) {
		 @SuppressLint("WrongConstant") final ConnectivityManager cm = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (!((activeNetwork != null) && activeNetwork.isConnected())) {
			return false;
		}
		HttpURLConnection urlc = null;
		try {
			urlc = (HttpURLConnection) (
					(HttpURLConnection) new URL(ConfigHTTP.URLPingTest).openConnection());
			urlc.setConnectTimeout(3 * 1000);
			urlc.connect();
			return (urlc.getResponseCode() == 200);
		} catch (IOException e) {
			return false;
		} finally {
			// urlc stays null when opening the connection throws, hence the check before
			// disconnecting.
			if (urlc != null) {
				urlc.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	public interface CallBackListener{
		public void returnVal(Boolean mStringVal);
	}

}
