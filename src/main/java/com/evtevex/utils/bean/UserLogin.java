/*
 * Carries the login result: uid, token, account status and the expiry of the new-user benefit.
 * isLogin() combines three of these fields to decide whether the account has a completed profile,
 * and toJson() serializes the object through fastjson. For Gson, the class-level @JsonAdapter
 * sends UserLogin through LoginAdapterFactory. That factory lets Gson's ordinary adapter handle
 * the declared fields, then copies the transient idcard_auth_state between the object and the JSON
 * tree by hand, both when reading and when writing.
 */
package com.evtevex.utils.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

/**
 * 登录结果：登录接口返回 UserLogin，个人信息接口返回其子类 User
 */
@JsonAdapter(UserLogin.LoginAdapterFactory.class)
public class UserLogin implements Serializable {

    public String uid;
    public String token;
    /**
     * 账号状态："1" 资料已完善（老用户），其他值为新注册、需完善资料
     */
    public String status;
    /**
     * 新用户福利到期时间
     */
    public long record_due_time;
    /**
     * 身份认证状态。User 声明了同名字段，所以这里是 transient（不参与 Gson/fastjson 的字段映射，
     * 否则解析 User 时字段重名），登录接口返回的值由 LoginAdapterFactory 填入。
     */
    public transient String idcard_auth_state;

    /**
     * 是否是已完善资料的老用户：uid、token 不为空且 status 为 "1"
     */
    @JSONField(serialize = false)
    public boolean isLogin() {
        // Example: uid "12", token "abc" and status "2" give false, because only status "1"
        // counts; an empty or null uid or token also gives false.
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token) && "1".equals(status);
    }

    public String toJson() {
        // This uses fastjson, not Gson, so LoginAdapterFactory takes no part here; isLogin() is
        // kept out of the output by its serialize = false annotation.
        return JSON.toJSONString(this);
    }

    /**
     * Only UserLogin itself carries this adapter (the annotation is not inherited, so User is read
     * field by field as usual). It reads the object normally and then fills idcard_auth_state.
     */
    static final class LoginAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // The raw-type check is an exact match, so subclasses such as User get null here and
            // Gson falls back to its next factory for them.
            if (type.getRawType() != UserLogin.class) {
                return null;
            }
            // getDelegateAdapter skips this factory during the lookup, so the delegate is Gson's
            // usual adapter for UserLogin and calling it cannot recurse back into this one.
            final TypeAdapter<UserLogin> delegate =
                    gson.getDelegateAdapter(this, TypeToken.get(UserLogin.class));
            return (TypeAdapter<T>) new TypeAdapter<UserLogin>() {
                @Override
                public void write(JsonWriter out, UserLogin value) throws IOException {
                    // The delegate leaves the transient field out, so the tree is built first and
                    // the field is added afterwards; a null value gives a JSON null tree and
                    // nothing is added.
                    JsonElement tree = delegate.toJsonTree(value);
                    if (value != null && value.idcard_auth_state != null && tree.isJsonObject()) {
                        tree.getAsJsonObject().addProperty("idcard_auth_state", value.idcard_auth_state);
                    }
                    gson.toJson(tree, out);
                }

                @Override
                public UserLogin read(JsonReader in) throws IOException {
                    // The whole value is read into a tree once, because both the delegate and the
                    // manual lookup below need it, and a JsonReader can only be consumed once.
                    JsonElement tree = JsonParser.parseReader(in);
                    // A JSON null gives a null login, which is returned as is.
                    UserLogin login = delegate.fromJsonTree(tree);
                    if (login != null && tree.isJsonObject()) {
                        JsonObject obj = tree.getAsJsonObject();
                        JsonElement state = obj.get("idcard_auth_state");
                        // A missing key or an explicit null leaves the field null; a string or a
                        // number is stored as its text.
                        if (state != null && !state.isJsonNull()) {
                            login.idcard_auth_state = state.getAsString();
                        }
                    }
                    return login;
                }
            };
        }
    }
}
