/*
 * IReport backend built on the Tencent statistics SDK. The constructor starts the stat service
 * with an app key and an SDK version string each time an instance is created. reportEvent converts
 * the event Bundle into a Properties map and sends it as a custom key-value event.
 */
package com.tornelio.userbase.report.imp;

import android.content.Context;
import android.os.Bundle;

import com.tornelio.userbase.report.IReport;
import com.tornelio.userbase.utils.LogUtil;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.util.Properties;

public class TencentReport implements IReport {
    private Context mContext;
    public TencentReport(Context context) {
        mContext = context;
        String appkey="YOUR_TENCENT_APP_KEY";
        try {
            StatService.startStatService(context, appkey, "3.3.1");
        }catch (MtaSDkException e){
            // A start failure is only logged; the object is still returned, and later reportEvent
            // calls still go to StatService.
            LogUtil.e("TencentReport init failed");
        }
    }

    @Override
    public void reportEvent(String eventId, Bundle params) {
        Properties prop = getProperties(params);
        StatService.trackCustomKVEvent(mContext, eventId, prop);
    }

    /**
     * 将参数转换为上报用的属性
     *
     * @return 属性
     */
    private Properties getProperties(Bundle params) {
        Properties prop = new Properties();
        for (String key : params.keySet()) {
            // Properties rejects null values, so every Bundle value must be a non-null String; a
            // missing or non-String value makes getString return null and setProperty throw.
            prop.setProperty(key, params.getString(key));
        }

        return prop;
    }
}
