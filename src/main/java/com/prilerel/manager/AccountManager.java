/*
 * The current login in memory; the current user and the history, newest first, in SharedPreferences.
 */
package com.prilerel.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilerel.model.data.BaseUserData;
import com.prilerel.model.protocol.bean.LoginMessage;

import java.util.Iterator;
import java.util.List;

public class AccountManager {
    private static final Gson GSON = new Gson();

    /**
     * Static, so every instance sees the same login message.
     */
    private static LoginMessage loginMessage;

    private final SharedPreferences preferences;

    private AccountManager(Context context) {
        preferences = context.getSharedPreferences("prilerel_account", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new object on each call, but all of them read and write the same
     * "prilerel_account" preferences file.
     */
    public static AccountManager getInstance(Context context) {
        return new AccountManager(context);
    }

    public static void setLoginMessage(LoginMessage message) {
        loginMessage = message;
    }

    public void setUserData(BaseUserData userData) {
        preferences.edit().putString("user", GSON.toJson(userData, BaseUserData.class)).apply();
    }

    public List<BaseUserData> getHistoryUserList() {
        // A missing key reads as "[]", giving an empty list that Gson builds as an ArrayList, so
        // addHistoryUserData can remove from it and insert into it.
        return GSON.fromJson(preferences.getString("history", "[]"), new TypeToken<List<BaseUserData>>() {
        }.getType());
    }

    public void addHistoryUserData(String uid, String uname, String pwd, String mobile) {
        List<BaseUserData> users = getHistoryUserList();
        // Drops every entry with this uid (TextUtils.equals also matches two nulls) before
        // inserting at index 0, so each uid appears once and the newest comes first: history [42,
        // 41] plus 41 becomes [41, 42].
        for (Iterator<BaseUserData> it = users.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(uid, it.next().getUid())) {
                it.remove();
            }
        }
        users.add(0, new BaseUserData(uid, uname, pwd, mobile));
        preferences.edit().putString("history", GSON.toJson(users)).apply();
    }
}
