/*
 * Forwards login, logout and role reports to ElvoViaCenterSDK and turns login outcomes into the
 * game's callbacks, fetching the IElvoViaOverallCallInter from ElvoViaVSDK only when a reply
 * arrives.
 */
package com.elvovia.rh.sdk.p;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.u.LogUtils;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.bean.SCRoleInfo;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.sdk.listener.SCCUploadPlayInfoListener;

/** Login, logout and role data, handed on to the centre SDK. */
public class ElvoViaVUser {
    private static final ElvoViaVUser INSTANCE = new ElvoViaVUser();

    public static ElvoViaVUser getInstance() {
        return INSTANCE;
    }

    /** Success gives onCallResult(4) and a successful login bean; failure or cancel 5 and an unsuccessful one. */
    public void login() {
        // Passing true makes an account without a bound ID card go through the real-name screen
        // before onSuccess fires.
        ElvoViaCenterSDK.doLogin(new SCCLoginListener() {
            @Override
            public void onSuccess(SCUserBean userBean) {
                super.onSuccess(userBean);
                IElvoViaOverallCallInter call = ElvoViaVSDK.getInstance().getOverallCall();
                call.onCallResult(4, "登录成功");
                // The centre SDK's uid becomes the bean's suid.
                call.onTruthResult(new ElvoViaLoginBean(true, userBean.getToken(), userBean.getUid(), userBean.getUsername()));
            }

            @Override
            public void onFailure() {
                super.onFailure();
                failed();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                failed();
            }
        }, true);
    }

    /**
     * Shared by failure and cancel, so the game cannot tell them apart from these callbacks.
     */
    private void failed() {
        IElvoViaOverallCallInter call = ElvoViaVSDK.getInstance().getOverallCall();
        call.onCallResult(5, "登录失败");
        call.onTruthResult(new ElvoViaLoginBean(false, null, null, null));
    }

    public void logout() {
        // Clears the account; the logout listener set in ElvoViaVSDK.onCreate then reports code 8
        // and onLogout.
        ElvoViaCenterSDK.doLogout();
    }

    public void submitExtraData(ElvoViaUserExtraBean extraBean) {
        // Party is fixed empty and VIP level 0; roleLevel must be decimal text, or parseInt throws
        // before anything is sent.
        SCRoleInfo roleInfo = new SCRoleInfo(extraBean.getRoleName(), Integer.parseInt(extraBean.getRoleLevel()), "", 0);
        // The outcome is only logged; the game gets no callback for it.
        ElvoViaCenterSDK.uploadPlayInfo(roleInfo, new SCCUploadPlayInfoListener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.getInstance().d("角色信息上报成功: " + message);
            }

            @Override
            public void onFailure(String message) {
                LogUtils.getInstance().e("角色信息上报失败: " + message);
            }
        });
    }
}
