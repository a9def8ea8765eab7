/*
 * Shows the VIP price and charges it. initView logs the optional "property" extra as an event,
 * keeps payType for the return trip and reads the price from remote config with "38" as the
 * fallback. buy passes that same price string to PayUtil, whose callback either shows a toast or
 * stores VIP and navigates.
 */
package com.telneno.q7k.jwp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.ToastUtils;

import app.base.common.shared.util.PreferenceUtil;

/**
 * The VIP offer: its price and a buy button. A paid purchase makes the user VIP and returns to the
 * screen named by payType ("detail": DetailActivity, else MainActivity) with isVip=true.
 */
public class ProVipActivity extends BaseActivity {
    public TextView tvPrice;
    public String price;
    public String payType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String property = getIntent().getStringExtra("property");
        if (property != null) {
            trackEvent(property);
        }
        payType = getIntent().getStringExtra("payType");
        price = BFYConfig.getOtherParamsForKey("money", "38");
        tvPrice = findViewById(R.id.tvPrice);
        tvPrice.setText(getString(R.string.pro_vip_price, price));
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvBuy).setOnClickListener(v -> buy());
    }

    public final void buy() {
        PayUtil.pay(this, orderProductId, orderProductName, price, paid -> {
            if (!paid) {
                ToastUtils.showShort(R.string.pro_vip_toast_unpaid);
                return;
            }
            // Stored before the target starts, so that screen already reads the user as VIP.
            PreferenceUtil.setVip(true);
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task and
            // clears this page above it. It hands isVip to that instance through onNewIntent
            // instead of building a new copy.
            startActivity(new Intent(this, "detail".equals(payType) ? DetailActivity.class : MainActivity.class)
                    .putExtra("isVip", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
    }
}
