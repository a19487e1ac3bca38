/*
 * Static helpers over Build constants, PackageManager and the clock. LogEventService,
 * ReportFactory and LogUtil use them for the common event fields, the backend choice and debug
 * gating. The package lookups turn failures into default results instead of exceptions.
 */
package com.tornelio.userbase.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.icu.text.SimpleDateFormat;
import android.os.Build;

public class DeviceUtil {
    public static boolean isBuildDebug() {
        // Any build type other than "user", such as "userdebug" or "eng", counts as debug.
        return !"user".equals(Build.TYPE);
    }

    /**
     * 判断对应包名的应用是否开启调试模式
     *
     * @return 是否开启调试模式
     */
    public static boolean isApkDebugable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Checks only this app's own debuggable flag, unlike isBuildDebug, which looks at the
        // system build type.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getTimeStamp() {
        // Gives 14 digits in the default time zone, so a time of 14:05:09 ends in "140509";
        // android.icu needs API level 24 or newer.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(System.currentTimeMillis());
    }

    public static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            // 抛出找不到的异常，说明该程序未安装
        }

        return packageInfo != null;
    }

    public static boolean isSupportGMS(Context context) {
        return isPkgInstalled(context, "com.google.android.gms");
    }

    public static boolean isUserAllow(Context context) {
        // No consent check is made here, so every intent passes the gate in LogEventService.
        return true;
    }

    public static String getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            // If the lookup fails, versionCode stays 0 and the result is "0".
            versionCode = pinfo.versionCode;
        } catch (Exception e) {
        }
        return "" + versionCode;
    }
}
