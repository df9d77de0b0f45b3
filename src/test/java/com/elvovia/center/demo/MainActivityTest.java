/*
 * Tests the demo activity's buttons against a fresh in-process server for each test: init on
 * create, login through the real-name screen, pay, role upload, the user centre with its floating
 * view, logout, and the back-key exit dialog. setUp starts the server before it builds the
 * activity, so that the init request reaches that server, and then waits for the init-success log
 * line. The helpers tap buttons by resource name and drive the main looper until a toast or dialog
 * appears, because replies come from other threads. Steps that need a token get the server's
 * refusals until login has run.
 */
package com.elvovia.center.demo;

import static com.velvaro.sys.sdk.SdkHost.nextStartedActivity;
import static com.velvaro.sys.sdk.SdkHost.realName;
import static com.velvaro.sys.sdk.SdkHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.SdkHost;
import com.velvaro.sys.sdk.activity.SCCUn18AgeShowAlterActivity;
import com.velvaro.sys.sdk.activity.n.RealNameSccActivity;
import com.velvaro.sys.sdk.activity.n.SlicesSccActivity;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.velvaro.sys.sdk.utils.SCCLogger;
import com.velvaro.sys.server.SCCServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SCCServerStub server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start("demo-device");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Every test starts after init has succeeded, so a later failure cannot come from init.
        waitFor(() -> logged("======初始化成功======"));
    }

    /**
     * Matches whole messages, not prefixes, under SCCLogger's tag.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag(SCCLogger.TAG).stream().anyMatch(item -> msg.equals(item.msg));
    }

    private void tap(String button) {
        activity.findViewById(ResourceUtils.getId(activity, button)).performClick();
    }

    /**
     * The reset comes first so that an earlier toast cannot satisfy the wait; the result is the
     * first toast shown after the tap.
     */
    private String toastAfter(String button) {
        ShadowToast.reset();
        tap(button);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String token() {
        // The text is the prefix TOKEN: followed by the token, and only the prefix after logout.
        return ((TextView) activity.findViewById(R.id.tv_login)).getText().toString();
    }

    private void login() {
        tap("but_login");
        // The real-name screen finishes once the bind succeeds, which an adult's number born in
        // 1990 ensures.
        waitFor(realName("110101199001011234")::isFinishing);
        // Login is complete when something follows the prefix in the token text and the notice
        // dialog is showing.
        waitFor(() -> token().length() > "TOKEN: ".length() && ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    private View floatingView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content view is the activity's layout; the floating view, once added, is
        // child 1, and otherwise this gives null.
        return content.getChildCount() > 1 ? content.getChildAt(1) : null;
    }

    @Test
    public void initRunsOnCreateAndAgainForRequestCode1() {
        // Points the SDK at a port where nothing listens, so the second init, which
        // onActivityResult runs for request code 1, fails.
        SCCApi.BASE_URL = "http://localhost:1";
        activity.onActivityResult(1, 0, null);
        waitFor(() -> logged("======初始化失败======"));
    }

    @Test
    public void loginPassesTheRealNameScreenOnceThenCompletesAtOnce() {
        login();
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("防沉迷公告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("TOKEN: " + SConsts.CUR_TOKEN, token());

        // A second login completes without the real-name screen, because the server now answers
        // isBindCard 1 for this device; only a changed token shows that it ran.
        String first = token();
        tap("but_login");
        waitFor(() -> !token().equals(first));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void realNameScreenChecksItsInputAndFollowsTheServer() {
        tap("but_login");
        // With an empty ID number the screen refuses locally with a toast and sends no request.
        RealNameSccActivity screen = realName("");
        View button = screen.findViewById(ResourceUtils.getId(screen, "sc_real_name_btn"));
        TextView name = screen.findViewById(ResourceUtils.getId(screen, "sc_real_name_et"));
        TextView cardNo = screen.findViewById(ResourceUtils.getId(screen, "sc_real_name_idCar"));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // With the name blank and the number still empty, the name message wins, so the name is
        // checked first and a space alone counts as no name.
        name.setText(" ");
        button.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        name.setText("张三");
        // Eighteen characters, but the birth part 19901345 has month 13, so the server's strict
        // date parse fails and it answers 身份证号无效.
        cardNo.setText("110101199013451234");
        button.performClick();
        // The button stays disabled while the request is out and is enabled again once the reply
        // arrives.
        assertFalse(button.isEnabled());
        waitFor(() -> "身份证号无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());

        screen.findViewById(ResourceUtils.getId(screen, "sc_real_name_slices")).performClick();
        assertEquals(SlicesSccActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Back does not close the real-name screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // Born 20200101, so under 18: the server answers code 2, and the screen opens the age
        // alert with the server's message and then finishes.
        cardNo.setText("110101202001011234");
        button.performClick();
        Intent alert = nextStartedActivity();
        assertEquals(SCCUn18AgeShowAlterActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("您未满18周岁，当前时段不能进入游戏", alert.getStringExtra("msg"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payLeavesTheOrderUnpaidUntilTheStandInAnswersPaid() {
        // Before login, pay fails outright; after login the order is made but unpaid, which the
        // demo shows as a cancel; after answerPaid(true) it succeeds.
        assertEquals("支付失败", toastAfter("but_pay"));
        login();
        assertEquals("取消支付", toastAfter("but_pay"));
        server.answerPaid(true);
        assertEquals("支付成功", toastAfter("but_pay"));
    }

    @Test
    public void uploadInfoShowsTheServersMessage() {
        // Without login the server's token check refuses the report and the demo shows that
        // message; after login the server stores the demo's role, 胡哥哥 at level 12.
        assertEquals("登录已失效，请重新登录", toastAfter("but_upload_info"));
        login();
        assertEquals("角色信息上报成功", toastAfter("but_upload_info"));
        assertEquals("胡哥哥 Lv12", server.roleOf(SConsts.CUR_UID));
    }

    @Test
    public void userCentreAndItsFloatingViewShowTheAccount() {
        // Refused before login, with no request needed.
        assertEquals("请先登录", toastAfter("but_open_ucenter"));
        login();
        assertEquals(View.VISIBLE, floatingView().getVisibility());
        // Stopping the activity hides the floating view, and starting it again shows it.
        controller.pause().stop();
        assertEquals(View.GONE, floatingView().getVisibility());
        controller.start().resume();
        assertEquals(View.VISIBLE, floatingView().getVisibility());

        // Tapping the floating view opens an account dialog that shows the UID; its positive
        // button clears the SDK's user bean once the posted work has run.
        floatingView().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("UID：" + SConsts.CUR_UID));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The effect of the click is posted, so the looper must run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ElvoViaCenterSDK.getScUserBean());
    }

    @Test
    public void logoutClearsTheTokenAndTheFloatingView() {
        login();
        // The token text and the floating view change within the tap, so no wait is needed;
        // afterwards pay fails as it does before login.
        tap("but_loginout");
        assertEquals("TOKEN: ", token());
        assertEquals(View.GONE, floatingView().getVisibility());
        assertEquals("支付失败", toastAfter("but_pay"));
    }

    @Test
    public void backAsksBeforeExitAndDestroyReleasesTheSdk() {
        // Back is consumed and opens a confirmation dialog that cannot be cancelled; its positive
        // button closes the dialog, and the activity is still not finishing afterwards.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲爱的主人，您确定要退出嘛~", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Destroying the activity releases the SDK's context, and the extra destroy call shows
        // that a second release does not throw.
        controller.pause().stop().destroy();
        assertNull(ElvoViaCenterSDK.getContext());
        ElvoViaCenterSDK.destroy();
    }
}
