/*
 * Turns LOG_EVENT intents into analytics events. onCreate picks a reporting backend through
 * ReportFactory and caches the id, build-type flag and version code once per service start. Each
 * intent then reaches onHandleIntent, which builds a Bundle of those common fields plus a
 * timestamp and whichever ReportParams extras are present. The Bundle is logged on debug builds
 * and passed to the backend. Intents with any other action are ignored.
 */
package com.tornelio.userbase;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tornelio.userbase.base.BaseIntentService;
import com.tornelio.userbase.constant.ReportParams;
import com.tornelio.userbase.report.IReport;
import com.tornelio.userbase.report.ReportFactory;
import com.tornelio.userbase.utils.DeviceUtil;
import com.tornelio.userbase.utils.LogUtil;

public class LogEventService extends BaseIntentService {
    private static final String ACTION_LOG_EVENT = "com.tornelio.userbase.LOG_EVENT";
    private IReport mReport;
    /**
     * Static but reassigned in every onCreate, so the values reflect the latest service start.
     */
    private static String mUserBaseUUID, mBuildDebug, mVersionCode;

    public LogEventService() {
        super("LogEventService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("LogEventService onCreate");
        mReport = ReportFactory.getReport(this);
        initParams();
    }

    private void initParams() {
        mUserBaseUUID = ConfigProvider.getUserBaseUUID(LogEventService.this);
        mBuildDebug = DeviceUtil.isBuildDebug() ? "1":"0";
        mVersionCode = DeviceUtil.getVersionCode(LogEventService.this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // DeviceUtil.isUserAllow gates all reporting; as written it returns true.
        if (intent == null || !DeviceUtil.isUserAllow(this)) {
            return;
        }

        final String action = intent.getAction();
        if (ACTION_LOG_EVENT.equals(action)) {
            handleActionEvent(intent);
        }
    }

    private void handleActionEvent(Intent intent) {
        // eventId is null if the extra is missing, and it is passed to the backend unchanged.
        String eventId = intent.getStringExtra("event_id");
        Bundle params = new Bundle();
        params.putString("uuid", mUserBaseUUID);
        params.putString("device_id", Build.DEVICE);
        params.putString("build_debug", mBuildDebug);
        params.putString("build_id", Build.DISPLAY);
        params.putString("version_code", mVersionCode);
        params.putString("timestamp", DeviceUtil.getTimeStamp());

        // Only names listed in ReportParams.PARAMS are copied, and only when present as String
        // extras, so a caller's param1..param5 arrive only if those names appear in that list.
        for (String param : ReportParams.PARAMS) {
            if (intent.getStringExtra(param) != null) {
                params.putString(param, intent.getStringExtra(param));
            }
        }

        // Logged before reporting, so the debug output appears even if the backend call throws.
        printLogForDebug(eventId, params);
        mReport.reportEvent(eventId, params);
    }

    private void printLogForDebug(String eventId, Bundle params) {
        if (LogUtil.DEBUG_BUILD) {
            // Produces "{", then one " event_id = x," line, then one " key = value," line per
            // Bundle entry, then "}".
            StringBuffer sb = new StringBuffer();
            sb.append("{\n");
            sb.append(" event_id = " + eventId + ",\n");
            for (String key : params.keySet()) {
                sb.append(" " + key + " = " + params.get(key) + ",\n");
            }
            sb.append("}");

            LogUtil.d(sb.toString());
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d("LogEventService onDestroy");
        super.onDestroy();
    }
}
