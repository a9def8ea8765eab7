/*
 * Wires the back button and the privacy row; the red-dot view is refreshed from the stored flag
 * once at start and again right after a tap.
 */
package com.telneno.q7k.jwp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

/**
 * Settings: the privacy-policy row shows the policy text and marks it read, which hides the red
 * dot here and on the home screen.
 */
public class SettingActivity extends BaseActivity {
    public View viewTag;
    public TextView tvPrivacyContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewTag = findViewById(R.id.viewTag);
        tvPrivacyContent = findViewById(R.id.tvPrivacyContent);
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        findViewById(R.id.lnPrivacy).setOnClickListener(v -> {
            tvPrivacyContent.setVisibility(View.VISIBLE);
            // Written before the refresh below, so the refresh already sees the policy as read.
            SPUtils.getInstance().put("isReadPrivacy", true);
            privacyPolicyShowState(viewTag);
        });
        privacyPolicyShowState(viewTag);
    }
}
