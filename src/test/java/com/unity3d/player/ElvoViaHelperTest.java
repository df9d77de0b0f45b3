/*
 * Tests ElvoViaHelper, the bridge the Unity scripts call, on a plain Unity activity against a
 * fresh in-process server: init, login through the real-name screen, logout, pay, role report,
 * resume and device ids. Results are read back from the log, because UnityPlayer here logs each
 * message under the tag Unity and the helper writes its own lines under LogUtils.TAG. init must
 * run first in every test; login calls it itself, so a test that calls init and then login gets a
 * second server and a second activity.
 */
package com.unity3d.player;

import static com.velvaro.sys.sdk.SdkHost.realName;
import static com.velvaro.sys.sdk.SdkHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.elvovia.rh.sdk.u.LogUtils;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.SdkHost;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.server.SCCServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ElvoViaHelperTest {
    private SCCServerStub server;
    private UnityPlayerActivity activity;

    /** Init as the game's scripts call it, on the Unity activity, on a device with that ANDROID_ID. */
    private void init(String androidId) throws IOException {
        server = SdkHost.start(androidId);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ElvoViaHelper.Init(activity);
        // Init ends with the success toast, so that later calls do not race it.
        waitFor(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String logged(String tag) {
        // Joins every message under the tag with newlines, so that one contains check can span
        // several lines.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static void waitForUnity(String message) {
        // Unity lines read as gameObject.method(arg), so the message is the method followed by its
        // argument in brackets.
        waitFor(() -> logged("Unity").contains("ElvoViaHelper." + message));
    }

    private void login() throws IOException {
        init("unity-device");
        ElvoViaHelper.Login();
        realName("110101199001011234");
        waitForUnity("OnAndroidCallback_LoginSuccess(" + SConsts.CUR_TOKEN + ")");
        // The notice dialog is the last step of login, so waiting for it leaves no login work
        // still pending.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void loginSendsTheTokenAndKeepsTheAccount() throws IOException {
        login();
        // On success the helper keeps the uid and username in its static fields.
        assertEquals(SConsts.CUR_UID, ElvoViaHelper._suid);
        assertEquals(ElvoViaCenterSDK.getScUserBean().getUsername(), ElvoViaHelper._username);

        // With the server unreachable, a second login fails, and Unity gets the failed callback
        // with an empty argument.
        SCCApi.BASE_URL = "http://localhost:1";
        ElvoViaHelper.Login();
        waitForUnity("OnAndroidCallback_LoginFailed()");
    }

    @Test
    public void logoutSwitchesTheAccount() throws IOException {
        login();
        ElvoViaHelper.Logout();
        waitForUnity("OnAndroidCallback_SwitchoverAccount()");
    }

    @Test
    public void payFailsUnpaidAndSucceedsPaid() throws IOException {
        login();
        // Orders are unpaid by default, so the first one reaches Unity as a failure; after
        // answerPaid(true), success carries the third argument, p1.
        ElvoViaHelper.Pay("o1", 6, "p1", "宝刀", "1001;12;Hero;16;S16");
        waitForUnity("OnAndroidCallback_PayFailed()");
        server.answerPaid(true);
        ElvoViaHelper.Pay("o1", 6, "p1", "宝刀", "1001;12;Hero;16;S16");
        waitForUnity("OnAndroidCallback_PaySuccess(p1)");
    }

    @Test
    public void submitExtraDataReportsTheRoleOnlyAfterLogin() throws IOException {
        init("unity-device");
        // Before login the server's token check refuses the report, and the refusal is only
        // logged.
        ElvoViaHelper.SubmitExtraData(1, "1001;12;Hero;16;S16;500;Nick;t1;t2");
        waitFor(() -> logged(LogUtils.TAG).contains("角色信息上报失败: 登录已失效，请重新登录"));

        // login runs init again, which starts a new server and a new activity.
        login();
        ElvoViaHelper.SubmitExtraData(1, "1001;12;Hero;16;S16;500;Nick;t1;t2");
        // The third field, Hero, and the second, 12, become the stored role, Hero Lv12.
        waitFor(() -> "Hero Lv12".equals(server.roleOf(ElvoViaHelper._suid)));
    }

    @Test
    public void onResumeShowsTheFloatingViewAgain() throws IOException {
        login();
        // The floating view is child 0 here, because the Unity activity sets no layout of its own.
        ElvoViaCenterSDK.hideFloatingView();
        ElvoViaHelper.onResume();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
    }

    @Test
    public void initHandsTheDeviceIdsToTheUpdater() throws IOException {
        init("a1b2c3");
        // A set ANDROID_ID becomes the OAID with support true, and the ids are logged twice: first
        // one per line, then all on one line.
        assertTrue(logged(LogUtils.TAG).contains("device ids: support: true\nOAID: a1b2c3\nVAID: \nAAID: \n\nOAID: a1b2c3 VAID:  AAID: "));
        ShadowLog.clear();
        // With no ANDROID_ID, support is false, the OAID prints as null, and the one-line form is
        // not logged at all.
        init(null);
        assertTrue(logged(LogUtils.TAG).contains("device ids: support: false\nOAID: null\nVAID: \nAAID: \n"));
        assertFalse(logged(LogUtils.TAG).contains(" VAID: "));
    }
}
