/*
 * Chooses the analytics backend: Firebase when the Google Play services package is installed, and
 * Tencent otherwise.
 */
package com.tornelio.userbase.report;

import android.content.Context;

import com.tornelio.userbase.report.imp.FirebaseReport;
import com.tornelio.userbase.report.imp.TencentReport;
import com.tornelio.userbase.utils.DeviceUtil;
import com.tornelio.userbase.utils.LogUtil;

public class ReportFactory {
    public static IReport getReport(Context context) {
        LogUtil.d("isSupportGMS:" + DeviceUtil.isSupportGMS(context));
        // The package check runs twice, once for the log line and once for the choice, and each
        // call builds a new backend instance.
        return DeviceUtil.isSupportGMS(context) ? new FirebaseReport(context) : new TencentReport(context);
    }
}
