/*
 * Finishes logins once the server has accepted them, and shows server notices; both reach the
 * activity and the login listener through ElvoViaCenterSDK's shared static state.
 */
package com.velvaro.sys.sdk;

import android.app.AlertDialog;
import android.content.Intent;

import com.velvaro.sys.sdk.activity.n.RealNameSccActivity;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ElvoViaManage {
    private static final ElvoViaManage INSTANCE = new ElvoViaManage();

    public static ElvoViaManage getInstance() {
        return INSTANCE;
    }

    /**
     * The last step before a login completes. With checkRealName, an account without an ID card
     * bound is sent to the real-name screen, which calls this again once the card is bound.
     */
    public void LoginBefore(boolean checkRealName, SCUserBean user) {
        // isBindCard 1 counts as bound. For example, 0 with checkRealName true opens the screen
        // and returns, so neither the floating button nor onSuccess happens yet; with
        // checkRealName false, any value passes.
        if (checkRealName && user.getIsBindCard() != 1) {
            ElvoViaCenterSDK.getContext().startActivity(new Intent(ElvoViaCenterSDK.getContext(), RealNameSccActivity.class));
            return;
        }
        // The button appears before the game's onSuccess runs.
        ElvoViaCenterSDK.showFloatingView();
        ElvoViaCenterSDK.mLoginListener.onSuccess(user);
    }

    /** Shows the server's notice of that type on the SDK's activity; nothing when there is none. */
    public void ShowNotice(String type) {
        Map<String, String> params = ElvoViaCenterSDK.params();
        params.put("type", type);
        SCCHttpUtils.post(SCCApi.NOTICE, params, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                // Runs on the main thread, since SCCHttpUtils delivers there, so the dialog can be
                // built directly; a reply without title or content throws JSONException and ends
                // in the logging onFailure instead.
                new AlertDialog.Builder(ElvoViaCenterSDK.getContext())
                        .setTitle(data.getString("title"))
                        .setMessage(data.getString("content"))
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }
}
