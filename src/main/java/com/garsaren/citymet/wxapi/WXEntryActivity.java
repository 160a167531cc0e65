/*
 * Receives an intent from the WeChat SDK, builds an API object from the app id string resource,
 * passes the intent to the shared handler from EventHandlerProvider, and closes at once. When this
 * screen is destroyed, the shared progress dialog is dismissed.
 */
package com.garsaren.citymet.wxapi;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garsaren.citymet.R;
import com.evtevex.utils.dialog.DialogMaker;

import wechat.EventHandlerProvider;

public class WXEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // 通过WXAPIFactory工厂获取IWXApI的示例
        IWXAPI api = WXAPIFactory.createWXAPI(this, Utils.getApp().getResources().getString(R.string.we_chat_app_id), true);
        api.handleIntent(getIntent(), EventHandlerProvider.get());
        // Finishing right after handling keeps this screen from staying on the back stack.
        finish();
    }


    @Override
    protected void onDestroy() {
        DialogMaker.dismissProgressDialog();
        super.onDestroy();
    }
}
