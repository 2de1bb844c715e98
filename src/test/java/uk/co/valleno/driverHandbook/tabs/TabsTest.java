package uk.co.valleno.driverHandbook.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.onboarding.LaunchScreenActivity;

/**
 * Support for the tab and push tests: reaches MainActivity from the launcher, as a new signed-in
 * user or as a guest, and works its tabs as a user would.
 */
abstract class TabsTest extends AppTest {

    Context app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity main;
    NetworkInfo network;

    /** Registers a new user with the app's cloud function and signs him in. */
    static void signIn() throws ParseException {
        String licence = Screens.newLicence();
        Screens.register(licence, "");
        ParseUser.logIn(licence, Screens.PASSWORD);
    }

    /** Runs the launcher intent (with these extras) and starts the MainActivity it leads to. */
    MainActivity launch(Intent extras) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LaunchScreenActivity.class).putExtras(extras);
        LaunchScreenActivity launch = Screens.start(LaunchScreenActivity.class, launcher);
        Intent[] next = new Intent[1];
        Screens.waitFor("MainActivity", 20000,
                () -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    MainActivity start(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        Screens.settle(1000);
        return main;
    }

    /** Taps a bottom navigation item and waits for what its screen shows to include the text. */
    List<String> tab(int item, String tag, String text) {
        main.findViewById(item).performClick();
        return shows(tag, text);
    }

    /** Waits until the fragment with this tag shows the text, and gives what it shows. */
    List<String> shows(String tag, String text) {
        Screens.waitFor(text, 15000, () -> texts(tag).stream().anyMatch(t -> t.startsWith(text)));
        return texts(tag);
    }

    List<String> texts(String tag) {
        View view = view(tag);
        return view == null ? List.of() : Screens.texts(view);
    }

    /** The view of the fragment with this tag, or with null of the last ArticleFragment added. */
    View view(String tag) {
        Fragment found = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tag == null ? fragment instanceof ArticleFragment : tag.equals(fragment.getTag())) {
                found = fragment;
            }
        }
        return found == null ? null : found.getView();
    }

    /** The row of the tagged fragment's list that starts with this text. */
    View row(String tag, String text) {
        RecyclerView list = view(tag).findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).stream().anyMatch(t -> t.startsWith(text))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(tag));
    }

    /** Takes the device off the network, or puts it back on. */
    void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    /** Lets delayed posts (the app's short animations and timers) run. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
