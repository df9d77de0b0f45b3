/*
 * Holds the game-side state of the fusion layer and passes its lifecycle on to ElvoViaCenterSDK.
 * init must run first: it stores the activity and reads the app id and key, which onCreate then
 * hands to the centre SDK's initialize. The init reply and any later logout turn into codes on the
 * IElvoViaOverallCallInter set through setOverallCall. ElvoViaVPay and ElvoViaVUser fetch both
 * game callbacks from this singleton.
 */
package com.elvovia.rh.sdk.aa;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.bboaid.Oaid25DBHelper;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;

/** The fusion SDK's entry point; its channel is the centre SDK, ElvoViaCenterSDK. */
public class ElvoViaVSDK {
    private static final ElvoViaVSDK INSTANCE = new ElvoViaVSDK();
    private Activity activity;
    private int appId;
    private String appKey;
    private IElvoViaOverallCallInter overallCall;
    private IElvoViaPayStateByGone goPay;

    public static ElvoViaVSDK getInstance() {
        return INSTANCE;
    }

    /** Keeps the activity, reads the game's app id and key from the manifest and asks for the device ids. */
    public void init(Activity activity) {
        this.activity = activity;
        try {
            // A missing key gives Bundle's defaults, so appId stays 0 and appKey null, and
            // requests then carry appid 0.
            Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            appId = metaData.getInt("ELVOVIA_APP_ID");
            appKey = metaData.getString("ELVOVIA_APP_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.getInstance().e("no app id and key: " + e);
        }
        // The device ids are only logged; nothing here keeps them.
        new Oaid25DBHelper(new Oaid25DBHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String ids) {
                LogUtils.getInstance().d("device ids: " + ids);
            }

            @Override
            public void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid) {
                LogUtils.getInstance().d("OAID: " + oaid + " VAID: " + vaid + " AAID: " + aaid);
            }
        }).getDeviceIds(activity);
    }

    /** Initializes the centre SDK: code 0 gives onCallResult(1), any other onCallResult(2); a logout gives 8. */
    public void onCreate() {
        // Both callbacks dereference overallCall, so setOverallCall has to run before the init
        // reply or a logout arrives.
        ElvoViaCenterSDK.initialize(activity, appId, appKey, false, code -> {
            if (code == 0) {
                overallCall.onCallResult(1, "初始化成功");
            } else {
                overallCall.onCallResult(2, "初始化失败: " + code);
            }
        });
        ElvoViaCenterSDK.setLogoutListener(() -> {
            // Code 8 comes before onLogout, and both run after ElvoViaCenterSDK.doLogout has
            // already cleared the account.
            overallCall.onCallResult(8, "退出成功");
            overallCall.onLogout();
        });
    }

    public void setOverallCall(IElvoViaOverallCallInter overallCall) {
        this.overallCall = overallCall;
    }

    public IElvoViaOverallCallInter getOverallCall() {
        return overallCall;
    }

    public void setGoPay(IElvoViaPayStateByGone goPay) {
        this.goPay = goPay;
    }

    public IElvoViaPayStateByGone getGoPay() {
        return goPay;
    }

    public void runOnMainThread(Runnable runnable) {
        // Runs the task at once when already on the UI thread, otherwise posts it; needs init to
        // have stored an activity.
        activity.runOnUiThread(runnable);
    }

    public void onResume() {
        ElvoViaCenterSDK.onResume();
    }
}
