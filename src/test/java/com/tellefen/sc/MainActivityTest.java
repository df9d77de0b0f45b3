/*
 * Tests the game's launcher activity: it starts the Unity player activity straight after creation,
 * and its privacy dialog shows the user terms and the privacy policy as links to userUrl and
 * privacyUrl and cannot be cancelled. Tapping agree closes the dialog, stores AGREE as true in the
 * file preferences and starts the Unity activity again. The activity is built in a field
 * initializer, so JUnit's new instance for each test gets a fresh one.
 */
package com.tellefen.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built and set up before each test method runs, which also starts the Unity activity once.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String nextStartedActivity() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherEntersTheUnityPlayerAtOnce() {
        assertEquals(UnityPlayerActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void privacyDialogLinksTheTermsAndAgreeEntersTheGame() {
        // Takes the launch intent off the queue, so the check at the end sees only the one that
        // agree starts.
        nextStartedActivity();
        activity.showPrivacy("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策授权提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        URLSpan[] links = content.getSpans(0, content.length(), URLSpan.class);
        assertEquals("《用户协议》", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        assertEquals(activity.userUrl, links[0].getURL());
        assertEquals("《隐私政策》", content.subSequence(content.getSpanStart(links[1]), content.getSpanEnd(links[1])).toString());
        assertEquals(activity.privacyUrl, links[1].getURL());
        assertFalse(shadowOf(dialog).isCancelable());

        ArrayList<View> buttons = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains 同意, ignoring case, so the
        // exact-text check below clicks only the view whose text is exactly that.
        dialog.getWindow().getDecorView().findViewsWithText(buttons, "同意", View.FIND_VIEWS_WITH_TEXT);
        for (View button : buttons) {
            if ("同意".contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        assertFalse(dialog.isShowing());
        assertTrue(activity.getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("AGREE", false));
        assertEquals(UnityPlayerActivity.class.getName(), nextStartedActivity());
        // initAssets gives null for an asset file that is not there.
        assertNull(activity.initAssets("missing.txt"));
    }
}
