package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Stand-in for the Tencent stats SDK, whose servers can't be reached here: it logs the start and
 * each event with its properties, and sends nothing.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void startStatService(Context context, String appKey, String version)
            throws MtaSDkException {
        Log.i(TAG, "start appKey=" + appKey + " version=" + version);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        // Only logs, whereas the Tencent SDK records the event for upload.
        Log.i(TAG, "event " + eventId + " " + properties);
    }
}
