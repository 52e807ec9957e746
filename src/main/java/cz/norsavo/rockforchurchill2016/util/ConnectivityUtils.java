/*
 * Reports whether the device has an active, connected network by asking the system
 * ConnectivityManager; a NullPointerException while getting that information is logged to
 * Crashlytics and treated as offline.
 */
package cz.norsavo.rockforchurchill2016.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.crashlytics.android.Crashlytics;

public class ConnectivityUtils {

	public static boolean isConnectedToInternet(Context context) {
		NetworkInfo netInfo = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = cm.getActiveNetworkInfo();
		} catch (NullPointerException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}

		return netInfo != null && netInfo.isConnected();
	}
}
