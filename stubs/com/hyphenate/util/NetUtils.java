// Stand-in for the chat SDK's NetUtils: network availability check.
package com.hyphenate.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetUtils {
    private NetUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean hasNetwork(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
