package uk.co.valleno.driverHandbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.parse.ParseCloud;
import com.parse.ParseException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

import uk.co.valleno.driverHandbook.modules.onboarding.LaunchScreenActivity;

/**
 * Test support: runs screens as the app starts them. Robolectric's main looper is paused and Parse
 * answers from background threads, so waiting means idling the main looper in a bounded loop.
 */
public final class Screens {

    public static final String PASSWORD = "Password1";

    private Screens() {
    }

    /** A UK-length licence number (16 characters) that no other test uses. */
    public static String newLicence() {
        return "T" + String.format("%015d", ThreadLocalRandom.current().nextLong(1_000_000_000_000_000L));
    }

    /**
     * Creates an account as the registration screen does, through the app's cloud function, with
     * an organisation code or "".
     */
    public static void register(String licence, String organisation) throws ParseException {
        Map<String, Object> params = new HashMap<>();
        params.put("licenceNumber", licence);
        params.put("licenceType", "UK licence");
        params.put("password", PASSWORD);
        params.put("organisation", organisation);
        params.put("firstName", "Ann");
        params.put("lastName", "Driver");
        ParseCloud.callFunction("2-register-user", params);
    }

    /** Runs the launcher intent and returns the screen it opens. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchScreenActivity.class);
        return next(start(LaunchScreenActivity.class, intent), 20000);
    }

    /** Lets the main looper's clock run on, so that delayed posts happen. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds; fails after the given time. */
    public static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for a while, so that background answers reach the screen. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("nothing", millis + 1000, () -> System.currentTimeMillis() > end);
    }

    /** Starts an activity from an intent, as the system would, and shows it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started, once it has started one. */
    public static Activity next(Activity from, long millis) {
        Intent[] started = new Intent[1];
        waitFor("an activity started by " + from.getClass().getSimpleName(), millis,
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return follow(started[0]);
    }

    /** Starts the activity that an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts of the dialog on show, or null when there is none. */
    public static List<String> dialogTexts() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return texts(dialog.getWindow().getDecorView());
    }

    /** Clicks a button of the AppCompat dialog on show. */
    public static void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
