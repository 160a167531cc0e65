/*
 * Hands WeChat SDK intents to the shared handler from EventHandlerProvider and then finishes. This
 * happens both when the activity is created and when an existing instance receives a new intent.
 */
package com.garsaren.citymet.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garsaren.citymet.R;

import wechat.EventHandlerProvider;

public class WXPayEntryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);
        // 通过WXAPIFactory工厂获取IWXApI的示例
        IWXAPI api = WXAPIFactory.createWXAPI(this, Utils.getApp().getResources().getString(R.string.we_chat_app_id), true);
        api.handleIntent(getIntent(), EventHandlerProvider.get());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first created the activity.
        setIntent(intent);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Utils.getApp().getResources().getString(R.string.we_chat_app_id), true);
        api.handleIntent(intent, EventHandlerProvider.get());
        // Finishing here closes the reused instance once the new intent has been handled.
        finish();
    }
}
