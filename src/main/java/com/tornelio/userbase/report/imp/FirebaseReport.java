/*
 * Thin IReport adapter that forwards each event name and its Bundle unchanged to Firebase
 * Analytics.
 */
package com.tornelio.userbase.report.imp;

import android.content.Context;
import android.os.Bundle;

import com.tornelio.userbase.report.IReport;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseReport implements IReport {
    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseReport(Context context) {
        // The context is needed only to obtain the shared FirebaseAnalytics instance.
        mContext = context;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    @Override
    public void reportEvent(String eventId, Bundle params) {
        // The Bundle goes to Firebase as is, so every common field and copied extra becomes an
        // event parameter.
        mFirebaseAnalytics.logEvent(eventId, params);
    }
}
