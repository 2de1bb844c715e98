/*
 * Checks which screen the launcher reaches: onboarding while "onboarding_seen" is unset, and
 * sign-in once it is true.
 */
package uk.co.valleno.driverHandbook;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.onboarding.OnBoardingActivity;

public class LaunchTest extends AppTest {

    @Test
    public void firstRunShowsOnboarding() {
        assertEquals(OnBoardingActivity.class, Screens.launch().getClass());
    }

    @Test
    public void onboardingSeenGoesToSignIn() {
        // commit writes synchronously, so the flag is stored before launch runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("onboarding_seen", true).commit();
        assertEquals(LoginActivity.class, Screens.launch().getClass());
    }
}
