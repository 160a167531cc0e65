/*
 * Stands in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), a payment service
 * that can't be had here. Every payment answers unpaid: resultStatus "4000" (the order was not
 * paid). A test may make the next payment answer paid (answerNextPaid): then, as Alipay does, the
 * trade is reported to the merchant server's notify_url (taken from the order string) and the app
 * gets resultStatus "9000" with the trade number; the server still verifies the payment itself.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean nextPaid;

    /** For tests only: the next payV2 answers paid. */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        Map<String, String> order = new HashMap<>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String trade = order.get("out_trade_no");
        if (nextPaid && trade != null && notifyPaid(order)) {
            nextPaid = false;
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + trade + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "支付宝不可用，订单未支付");
        }
        return result;
    }

    private static boolean notifyPaid(Map<String, String> order) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), StandardCharsets.UTF_8)
                    + "&sign=" + URLEncoder.encode(String.valueOf(order.get("sign")), StandardCharsets.UTF_8);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return answer.contains("\"code\":\"1\"");
        } catch (Exception e) {
            return false;
        }
    }
}
