/*
 * Shared setup for the tests and AppStart. start swaps in a fresh server and resets the device id
 * and the SDK's state; waitFor drives the main looper until a condition holds; realName completes
 * the real-name screen that a login has started. Call start before building any activity, so that
 * the requests those activities send go to the new server.
 */
package com.velvaro.sys.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.velvaro.sys.sdk.activity.n.RealNameSccActivity;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.velvaro.sys.server.SCCServerStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The host's part, for the tests and AppStart: the server stand-in in-process, the device's id, the main looper. */
public class SdkHost {
    /**
     * Only one server exists at a time; start stops the previous one before making the next.
     */
    private static SCCServerStub server;

    /** A fresh stand-in that the SDK points at, a device with that ANDROID_ID (null: none), and no earlier login. */
    public static SCCServerStub start(String androidId) throws IOException {
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the system choose a free port, which port() reads back for the base URL.
        server = new SCCServerStub(0);
        SCCApi.BASE_URL = "http://localhost:" + server.port();
        // MdidSdkHelper here reads this value as the OAID; null leaves the device with no id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // Clears what an earlier test left in the SDK; the logout listener is set to null before
        // doLogout, so no earlier test's listener hears this logout.
        ElvoViaCenterSDK.destroy();
        ElvoViaCenterSDK.setLogoutListener(null);
        ElvoViaCenterSDK.doLogout();
        return server;
    }

    /** Runs what the server's replies post to the main looper until done holds (at most about 10 s). */
    public static void waitFor(BooleanSupplier done) {
        // Polls up to 1000 times, 10 ms apart; each round first runs the work posted to the main
        // looper, then sleeps so that the server's threads can reply.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
    }

    public static Intent nextStartedActivity() {
        Intent[] started = new Intent[1];
        // The array lets the lambda hand out the intent it took, because getNextStartedActivity
        // removes that intent from the queue.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the real-name screen that a login started, fills in a name and that ID number and taps the button. */
    public static RealNameSccActivity realName(String cardNo) {
        // A login must already have started the screen; otherwise this waits until it times out.
        Intent intent = nextStartedActivity();
        RealNameSccActivity screen = Robolectric.buildActivity(RealNameSccActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(ResourceUtils.getId(screen, "sc_real_name_et"))).setText("张三");
        ((EditText) screen.findViewById(ResourceUtils.getId(screen, "sc_real_name_idCar"))).setText(cardNo);
        screen.findViewById(ResourceUtils.getId(screen, "sc_real_name_btn")).performClick();
        return screen;
    }
}
