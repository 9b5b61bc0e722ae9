/*
 * Settings screen that calls LoginStateUtil.init first, loads activity_setting, then hands the
 * back, logout and about views to listener classes that each receive this activity and carry the
 * click handling. onDestroy does nothing beyond the superclass call.
 */
package com.taltavan.mfpthpk.ui.vip;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.taltavan.mfpthpk.R;

import app.ui.vip.listeners.AboutClickListener;
import app.ui.vip.listeners.SettingBackClickListener;
import app.ui.vip.listeners.LogoutClickListener;
import app.content.LoginStateUtil;

public class SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginStateUtil.init(this);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.iv_back).setOnClickListener(new SettingBackClickListener(this));
        findViewById(R.id.tv_logout).setOnClickListener(new LogoutClickListener(this));
        findViewById(R.id.tv_about).setOnClickListener(new AboutClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
