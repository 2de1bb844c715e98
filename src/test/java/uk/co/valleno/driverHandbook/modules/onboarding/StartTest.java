/*
 * Tests for what the app shows on start, through Screens.launch. Onboarding has four pages, and
 * its skip/done button opens sign-in. "onboarding_seen" is stored only after Done on the last
 * page, and a signed-in start opens MainActivity.
 */
package uk.co.valleno.driverHandbook.modules.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.parse.ParseException;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;

public class StartTest extends AppTest {

    @Test
    public void onboardingPagesThenSkipOrDoneOpenSignIn() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Activity onboarding = Screens.launch();
        ViewPager pager = onboarding.findViewById(R.id.pager);
        TextView button = onboarding.findViewById(R.id.skip);
        // Four indicator children, one for each onboarding page.
        assertEquals(4, ((ViewGroup) onboarding.findViewById(R.id.indicator)).getChildCount());

        // Skip on the first page opens sign-in but must not store "onboarding_seen", so onboarding
        // shows again on the next start.
        button.performClick();
        assertEquals(LoginActivity.class, Screens.next(onboarding, 2000).getClass());
        assertFalse(preferences.contains("onboarding_seen"));

        int[] texts = {R.string.onboarding1, R.string.onboarding2, R.string.onboarding3, R.string.onboarding4};
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            // Idling the main looper lets the pager attach the page's fragment. instantiateItem
            // then returns that fragment, and its view exists.
            shadowOf(Looper.getMainLooper()).idle();
            View shown = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
            assertEquals(onboarding.getString(texts[page]), ((TextView) shown.findViewById(R.id.explanation)).getText().toString());
            assertNotNull(((ImageView) shown.findViewById(R.id.overlap_image)).getDrawable());
            // The button reads skip on pages 0 to 2 and done on page 3. For example, page 3 fails
            // the page < 3 test and gives R.string.done.
            assertEquals(onboarding.getString(page < 3 ? R.string.skip : R.string.done), button.getText().toString());
        }

        // Done on the last page stores "onboarding_seen" as true, so the next launch goes straight
        // to LoginActivity.
        button.performClick();
        assertEquals(LoginActivity.class, Screens.next(onboarding, 2000).getClass());
        assertTrue(preferences.getBoolean("onboarding_seen", false));
        assertEquals(LoginActivity.class, Screens.launch().getClass());
    }

    @Test
    public void signedInStartOpensMain() throws ParseException {
        String licence = Screens.newLicence();
        Screens.register(licence, "");
        // Logging in before launch means the start screen finds a current user and opens
        // MainActivity.
        ParseUser.logIn(licence, Screens.PASSWORD);

        assertEquals(MainActivity.class, Screens.launch().getClass());
    }
}
