package uk.co.valleno.driverHandbook;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: each test runs under Robolectric with a fresh Parse set-up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Android grants the manifest's normal permissions at install; Robolectric does not. */
    @Before
    public void grantNormalPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }
}
