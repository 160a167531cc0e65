// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's
// replacement: the link to its "cloud", the IM endpoints of the backend replacement
// (stubs/server/ImEndpoints). Form posts answered with the app's envelope {code, msg, data};
// messages travel as JSON. The address is the resource string im_server_url.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.util.Base64;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class ImCloud {
    /** An answer other than success, with the IM error code the server gave. */
    static final class Error extends Exception {
        final int code;

        Error(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ImCloud() {
    }

    /** The cloud's address from the app's resources, or null when the app has none. */
    static String address(Context context) {
        int id = context.getResources().getIdentifier("im_server_url", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** Posts the form to base + path and returns the answer's data (null when it has none). */
    static Object post(String base, String path, Map<String, String> form) throws IOException, Error {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) buffer.write(b, 0, n);
            }
            JSONObject envelope = new JSONObject(buffer.toString("UTF-8"));
            String code = envelope.optString("code");
            if (!"1".equals(code)) {
                int numeric;
                try {
                    numeric = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    numeric = -1;
                }
                throw new Error(numeric, envelope.optString("msg"));
            }
            return envelope.isNull("data") ? null : envelope.get("data");
        } catch (JSONException e) {
            throw new IOException("bad answer from the IM cloud", e);
        } finally {
            c.disconnect();
        }
    }

    static JSONObject toJson(V2TIMMessage m) {
        try {
            JSONObject o = new JSONObject();
            o.put("msgID", m.msgID);
            o.put("timestamp", m.timestamp);
            o.put("sender", m.sender);
            o.putOpt("nickName", m.nickName);
            o.putOpt("receiver", m.userID);
            o.putOpt("groupID", m.groupID);
            o.putOpt("cloudCustomData", m.getCloudCustomData());
            if (m.offlinePushInfo != null) {
                o.putOpt("pushTitle", m.offlinePushInfo.getTitle());
                o.putOpt("pushDesc", m.offlinePushInfo.getDesc());
            }
            MessageBaseElement e = m.getMessage().getMessageBaseElements().get(0);
            o.put("elemType", e.getElementType());
            if (e instanceof TextElement) {
                o.put("text", ((TextElement) e).getText());
            } else if (e instanceof CustomElement) {
                CustomElement ce = (CustomElement) e;
                o.put("data", ce.getData() == null ? "" : Base64.encodeToString(ce.getData(), Base64.NO_WRAP));
                o.putOpt("description", ce.getDescription());
                o.putOpt("extension", ce.getExtension());
            } else if (e instanceof SoundElement) {
                SoundElement se = (SoundElement) e;
                o.put("soundPath", se.getPath());
                o.put("soundUuid", se.getUuid());
                o.put("soundDuration", se.getDuration());
            }
            return o;
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** A message as another user (or the backend) sent it. */
    static V2TIMMessage fromJson(JSONObject o) {
        MessageBaseElement e;
        switch (o.optInt("elemType")) {
            case V2TIMElem.V2TIM_ELEM_TYPE_TEXT:
                e = new TextElement(o.optString("text"));
                break;
            case V2TIMElem.V2TIM_ELEM_TYPE_SOUND:
                e = new SoundElement(o.optString("soundPath"), o.optString("soundUuid"), o.optInt("soundDuration"));
                break;
            default:
                e = new CustomElement(Base64.decode(o.optString("data"), Base64.DEFAULT),
                        o.isNull("description") ? null : o.optString("description"),
                        o.isNull("extension") ? null : o.optString("extension"));
        }
        V2TIMMessage m = new V2TIMMessage(e);
        m.msgID = o.optString("msgID");
        m.onlineOnly = o.optBoolean("onlineOnly");
        m.timestamp = o.optLong("timestamp");
        m.sender = o.optString("sender");
        m.nickName = o.isNull("nickName") ? null : o.optString("nickName");
        m.userID = o.isNull("receiver") ? null : o.optString("receiver");
        m.groupID = o.isNull("groupID") || o.optString("groupID").isEmpty() ? null : o.optString("groupID");
        if (!o.isNull("cloudCustomData")) m.setCloudCustomData(o.optString("cloudCustomData"));
        if (!o.isNull("pushTitle") || !o.isNull("pushDesc")) {
            m.offlinePushInfo = new V2TIMOfflinePushInfo();
            m.offlinePushInfo.setTitle(o.isNull("pushTitle") ? null : o.optString("pushTitle"));
            m.offlinePushInfo.setDesc(o.isNull("pushDesc") ? null : o.optString("pushDesc"));
        }
        return m;
    }
}
