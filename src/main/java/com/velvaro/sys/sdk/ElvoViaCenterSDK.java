/*
 * Static facade between the fusion layer and the SDK server, with all state kept in static fields
 * shared by every caller. initialize must run first, since it stores the activity, app id, key and
 * init listener that later calls read. Each call builds a form with params or accountParams, posts
 * it through SCCHttpUtils and turns the main-thread reply into listener calls. A login reply sets
 * the account in SConsts and scUserBean before ElvoViaManage finishes it. doLogout clears that
 * state, hides the floating button and tells the logout listener.
 */
package com.velvaro.sys.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaro.sys.sdk.bean.SCPayFKBean;
import com.velvaro.sys.sdk.bean.SCPayInfoBean;
import com.velvaro.sys.sdk.bean.SCRoleInfo;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;
import com.velvaro.sys.sdk.listener.SCCInitializeListener;
import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.sdk.listener.SCCLogoutListener;
import com.velvaro.sys.sdk.listener.SCCPayListener;
import com.velvaro.sys.sdk.listener.SCCUploadPlayInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The centre SDK's entry point: init, login, pay, role report, user centre and logout. */
public class ElvoViaCenterSDK {
    /**
     * The activity used for dialogs, toasts, the floating view and the ANDROID_ID lookup; null
     * before initialize and after destroy.
     */
    private static Activity mActivity;
    private static int mAppId;
    private static String mAppKey;
    private static SCCInitializeListener mInitializeListener;
    /**
     * Package-private so ElvoViaManage.LoginBefore can call it; each doLogin replaces the previous
     * listener, so only the latest login is told.
     */
    static SCCLoginListener mLoginListener;
    private static SCCLogoutListener mLogoutListener;
    /**
     * Non-null from a successful login reply until doLogout; doUCenter and showFloatingView treat
     * it as the logged-in flag.
     */
    private static SCUserBean scUserBean;
    /**
     * Created once and reused; hiding it leaves it attached until destroy.
     */
    private static View floatingView;

    public static void initialize(Activity activity, int appId, String appKey, boolean flag, SCCInitializeListener listener) {
        mActivity = activity;
        mAppId = appId;
        mAppKey = appKey;
        mInitializeListener = listener;
        onInitalize(flag);
    }

    public static void onInitalize(boolean flag) {
        Map<String, String> params = params();
        params.put("appkey", mAppKey);
        // Code 0 gives initback(0); onFailure, reached by a network error, an unreadable reply or
        // a code other than 0 and 2, gives initback(1).
        SCCHttpUtils.post(SCCApi.INIT, params, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                mInitializeListener.initback(0);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mInitializeListener.initback(1);
            }
        });
    }

    /** With checkRealName, an account without an ID card bound meets the real-name screen first. */
    public static void doLogin(SCCLoginListener listener, final boolean checkRealName) {
        mLoginListener = listener;
        Map<String, String> params = params();
        // Reads ANDROID_ID through mActivity, so initialize must have run before doLogin.
        params.put("device", Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
        SCCHttpUtils.post(SCCApi.LOGIN, params, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                // All four fields are read before any state changes, so a reply missing one throws
                // JSONException, which SCCHttpUtils turns into onFailure and thus
                // mLoginListener.onFailure, with SConsts left as it was.
                SCUserBean user = new SCUserBean(data.getString("uid"), data.getString("username"), data.getString("token"), data.getInt("isBindCard"));
                // Set before LoginBefore, so pay and role requests sent after this point carry the
                // account even while the real-name screen is still open.
                SConsts.CUR_UID = user.getUid();
                SConsts.CUR_TOKEN = user.getToken();
                scUserBean = user;
                ElvoViaManage.getInstance().LoginBefore(checkRealName, user);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mLoginListener.onFailure();
            }
        });
    }

    public static void doPay(SCPayInfoBean payInfo, final SCCPayListener listener) {
        // Before login or after logout, uid and token are null and go out as empty form values.
        Map<String, String> params = accountParams();
        params.put("cpOrderId", payInfo.getCpOrderID());
        params.put("money", payInfo.getMoney());
        params.put("productName", payInfo.getProductName());
        params.put("productDesc", payInfo.getProductDesc());
        params.put("serverId", payInfo.getServerID());
        params.put("serverName", payInfo.getServerName());
        params.put("roleId", payInfo.getRoleID());
        params.put("roleName", payInfo.getRoleName());
        params.put("extension", payInfo.getExtension());
        SCCHttpUtils.post(SCCApi.PAY, params, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                // paid false gives onPaysCancelOrError; a missing paid key throws JSONException,
                // which reaches onPaysFailure through SCCHttpUtils.
                if (data.getBoolean("paid")) {
                    listener.onPaysSuccess(new SCPayFKBean(data.getString("orderId"), data.getString("cpOrderId"), data.getString("money")));
                } else {
                    listener.onPaysCancelOrError();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                listener.onPaysFailure();
            }
        });
    }

    public static void uploadPlayInfo(SCRoleInfo roleInfo, final SCCUploadPlayInfoListener listener) {
        Map<String, String> params = accountParams();
        params.put("roleName", roleInfo.getRoleName());
        // The ints go out as decimal text, e.g. level 35 as "35".
        params.put("roleLevel", "" + roleInfo.getRoleLevel());
        params.put("party", roleInfo.getParty());
        params.put("vipLevel", "" + roleInfo.getVipLevel());
        SCCHttpUtils.post(SCCApi.UPLOAD_ROLE, params, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                listener.onSuccess(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                listener.onFailure(msg);
            }
        });
    }

    /** The app id that every request carries. */
    static Map<String, String> params() {
        // A fresh map on each call, so callers can add keys without touching other requests; appid
        // is "0" if initialize never ran.
        Map<String, String> params = new HashMap<>();
        params.put("appid", "" + mAppId);
        return params;
    }

    private static Map<String, String> accountParams() {
        Map<String, String> params = params();
        params.put("uid", SConsts.CUR_UID);
        params.put("token", SConsts.CUR_TOKEN);
        return params;
    }

    /** Shows the account with a logout button, or asks to log in first. */
    public static void doUCenter() {
        // This is also the state after doLogout, since doLogout nulls scUserBean.
        if (scUserBean == null) {
            Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog's logout button runs doLogout, which also hides the floating button that
        // opened the dialog.
        new AlertDialog.Builder(mActivity)
                .setTitle("用户中心")
                .setMessage("帐号：" + scUserBean.getUsername() + "\nUID：" + scUserBean.getUid())
                .setPositiveButton("退出登录", (dialog, which) -> doLogout())
                .setNegativeButton("关闭", null)
                .show();
    }

    public static void setLogoutListener(SCCLogoutListener listener) {
        mLogoutListener = listener;
    }

    public static void doLogout() {
        // The account is cleared before the listener runs, so a game that logs in again from
        // onLogout starts from an empty state.
        SConsts.CUR_UID = null;
        SConsts.CUR_TOKEN = null;
        scUserBean = null;
        hideFloatingView();
        // setLogoutListener may never have run, so the call is skipped when no listener is set.
        if (mLogoutListener != null) {
            mLogoutListener.onLogout();
        }
    }

    /** Shows the floating user-centre button over the SDK's activity while a user is logged in. */
    static void showFloatingView() {
        if (mActivity == null || scUserBean == null) {
            return;
        }
        if (floatingView == null) {
            TextView view = new TextView(mActivity);
            view.setText("用户中心");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF1E88E5);
            view.setPadding(16, 16, 16, 16);
            view.setOnClickListener(v -> doUCenter());
            // Added on top of the activity's content at the start edge and centred vertically; the
            // padding is in pixels.
            mActivity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
            floatingView = view;
        }
        floatingView.setVisibility(View.VISIBLE);
    }

    public static void hideFloatingView() {
        if (floatingView != null) {
            // GONE rather than removal keeps the view for the next showFloatingView.
            floatingView.setVisibility(View.GONE);
        }
    }

    public static void onResume() {
        showFloatingView();
    }

    /** Removes the floating view and lets go of the activity; a second call does nothing more. */
    public static void destroy() {
        if (floatingView != null) {
            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            // Cleared so that a later showFloatingView builds a new view instead of reusing the
            // removed one.
            floatingView = null;
        }
        mActivity = null;
    }

    /**
     * ElvoViaManage starts the real-name screen and shows notices on this activity.
     */
    public static Activity getContext() {
        return mActivity;
    }

    public static int getmAppId() {
        return mAppId;
    }

    public static SCUserBean getScUserBean() {
        return scUserBean;
    }
}
