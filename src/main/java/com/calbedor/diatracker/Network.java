package com.calbedor.diatracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells whether the device has a connected network before a web-service call is made, and reads
 * a call's reply.
 */
public class Network {

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no network, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * Joins the lines of a 200 reply; any other status gives an empty string.
	 */
	public static String getResponseText(String url) throws IOException {
		StringBuilder response = new StringBuilder();
		HttpURLConnection httpconn = (HttpURLConnection) new URL(url).openConnection();
		// Any status other than 200 returns "", which callers show as no response from the server.
		if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			BufferedReader input = new BufferedReader(new InputStreamReader(httpconn.getInputStream()), 8192);
			String strLine;
			while ((strLine = input.readLine()) != null) {
				// readLine drops line breaks, so a reply spread over several lines is joined
				// without separators.
				response.append(strLine);
			}
			input.close();
		}
		return response.toString();
	}
}
