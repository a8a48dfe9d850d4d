/*
 * Keeps the running Application in a static field and, at process start, sets up the WeChat API
 * and then runs the statistics launch hook.
 */
package com.sohu.kuaizhan.wrapper;

import android.app.Application;

import com.sohu.kuaizhan.share.WeixinShareUtil;
import com.sohu.kuaizhan.wrapper.statistics.StatisticsHelper;

public class KZApplication extends Application {

    private static KZApplication sInstance;

    public static KZApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, and PvApi reads it when its first
        // instance is built.
        sInstance = this;
        WeixinShareUtil.init(this);
        new StatisticsHelper().onApplicationCreate();
    }

    public String getSiteId() {
        return getString(R.string.site_id);
    }
}
