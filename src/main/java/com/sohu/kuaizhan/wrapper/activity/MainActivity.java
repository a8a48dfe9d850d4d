package com.sohu.kuaizhan.wrapper.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sohu.kuaizhan.wrapper.utils.SharedPreferencesUtils;

/**
 * Opening this screen ends first-launch statistics, so later launches post only the active events.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the app has been opened, later launches are no longer new installs.
        SharedPreferencesUtils.putBoolean(this, "first_in", false);
    }
}
