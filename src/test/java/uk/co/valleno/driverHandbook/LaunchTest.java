package uk.co.valleno.driverHandbook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.onboarding.LaunchScreenActivity;
import uk.co.valleno.driverHandbook.modules.onboarding.OnBoardingActivity;

public class LaunchTest extends AppTest {

    private Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchScreenActivity.class);
        return Screens.next(Screens.start(LaunchScreenActivity.class, intent), 20000);
    }

    @Test
    public void firstRunShowsOnboarding() {
        assertEquals(OnBoardingActivity.class, launch().getClass());
    }

    @Test
    public void onboardingSeenGoesToSignIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("onboarding_seen", true).commit();
        assertEquals(LoginActivity.class, launch().getClass());
    }
}
