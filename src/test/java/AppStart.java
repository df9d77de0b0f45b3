/*
 * Runs the whole app end to end under Robolectric against an in-process server and prints what a
 * player would see, with no assertions. By default it builds the launcher activity, takes the
 * intent that it starts, builds the Unity activity from that intent, and drives ElvoViaHelper
 * through init, login with the real-name screen, role report, pay and logout. After each step it
 * reads the Unity callback back from the log. With -Dstart=demo it instead taps the demo
 * activity's buttons in order and prints the token text, toast and dialog after each one. Every
 * step waits through SdkHost.waitFor, because the server's replies arrive on other threads and are
 * posted to the main looper.
 */
import static com.velvaro.sys.sdk.SdkHost.realName;
import static com.velvaro.sys.sdk.SdkHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.unity3d.player.ElvoViaHelper;
import com.unity3d.player.UnityPlayerActivity;
import com.velvaro.sys.sdk.SdkHost;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.velvaro.sys.server.SCCServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: the host's part (Android is Robolectric here, the SDK's server its
 * stand-in in-process), then the app as a player uses it. mvn -q test -Dtest=AppStart -Dstart=game|demo
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Index of the next Unity log line to print; each unity call uses up one line, so the calls
     * must come in the order their callbacks arrive.
     */
    private int unityLines;

    @Test
    public void start() throws Exception {
        // The server starts first, so that SCCApi.BASE_URL already points at it when any activity
        // sends its first request.
        SCCServerStub server = SdkHost.start("start-device");
        if ("demo".equals(System.getProperty("start"))) {
            demo();
            return;
        }
        Activity launcher = Robolectric.buildActivity(com.tellefen.sc.MainActivity.class).setup().get();
        // The launcher starts the Unity activity, and the intent is reused below so that the Unity
        // activity is built with the same intent.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        System.out.println("started " + started.getComponent().getClassName());
        ElvoViaHelper.Init(Robolectric.buildActivity(UnityPlayerActivity.class, started).setup().get());
        // Init ends with a toast; waiting for it keeps Login from starting before init has
        // finished.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        System.out.println("Init: toast " + ShadowToast.getTextOfLatestToast());
        ElvoViaHelper.Login();
        // Login opens the real-name screen, and this fills it with an 18-character number whose
        // birth part, 19900101, is an adult's, so the bind succeeds.
        realName("110101199001011234");
        unity("Login");
        // Semicolon-separated role fields; the server keeps the third as the name and the second
        // as the level, giving Hero Lv12.
        ElvoViaHelper.SubmitExtraData(1, "1001;12;Hero;16;S16;500;Nick;t1;t2");
        // The report is asynchronous, so this waits until the server has stored a role for the
        // logged-in uid.
        waitFor(() -> server.roleOf(ElvoViaHelper._suid) != null);
        System.out.println("SubmitExtraData: the server keeps " + server.roleOf(ElvoViaHelper._suid));
        // Orders are answered unpaid unless answerPaid(true) was called, so Unity receives the
        // pay-failed callback here.
        ElvoViaHelper.Pay("o1", 6, "p1", "宝刀", "1001;12;Hero;16;S16");
        unity("Pay");
        ElvoViaHelper.Logout();
        unity("Logout");
    }

    /** Waits for the next line that Unity receives and prints it. */
    private void unity(String call) {
        // Waits until the log holds more Unity lines than have been printed so far, then prints
        // the next one and moves the index on.
        waitFor(() -> ShadowLog.getLogsForTag("Unity").size() > unityLines);
        System.out.println(call + ": Unity receives " + ShadowLog.getLogsForTag("Unity").get(unityLines++).msg);
    }

    private void demo() {
        Activity demo = Robolectric.buildActivity(com.elvovia.center.demo.MainActivity.class).setup().get();
        // tv_login shows the token and is printed after every button.
        TextView token = demo.findViewById(ResourceUtils.getId(demo, "tv_login"));
        // The demo's init logs a line that starts with ======; waiting for it keeps the first
        // click from racing init.
        waitFor(() -> ShadowLog.getLogsForTag("SCCLogger").stream().anyMatch(item -> item.msg.startsWith("======")));
        System.out.println("init: " + ShadowLog.getLogsForTag("SCCLogger").stream().filter(item -> item.msg.startsWith("======")).findFirst().get().msg);
        for (String button : new String[] {"but_login", "but_upload_info", "but_pay", "but_open_ucenter", "but_loginout"}) {
            // Cleared for each button, so that the wait below sees only the toast this button
            // causes.
            ShadowToast.reset();
            demo.findViewById(ResourceUtils.getId(demo, button)).performClick();
            // Login needs the real-name screen filled in and ends with an alert dialog, so the
            // wait is for the dialog rather than a toast.
            if (button.equals("but_login")) {
                realName("110101199001011234");
                waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            } else if (!button.equals("but_loginout")) {
                waitFor(() -> ShadowToast.getLatestToast() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
            }
            System.out.println(button + ": " + token.getText() + " | toast " + ShadowToast.getTextOfLatestToast());
            if (ShadowAlertDialog.getLatestAlertDialog() != null) {
                ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
                System.out.println("  dialog " + dialog.getTitle() + ": " + dialog.getMessage());
                // Reset so that the next button's dialog check does not see this dialog again.
                ShadowAlertDialog.reset();
            }
        }
    }
}
