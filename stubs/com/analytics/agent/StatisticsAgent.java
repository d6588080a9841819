// Stand-in for the analytics agent: the app's one event call, written to the log instead of sent.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class StatisticsAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("StatisticsAgent", "event " + eventId);
    }
}
