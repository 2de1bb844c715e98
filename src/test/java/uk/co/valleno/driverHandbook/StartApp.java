package uk.co.valleno.driverHandbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The README's start command: runs the app from its launcher intent under Robolectric against the
 * local Parse server and prints the screen it reaches and the texts it shows. Not part of the
 * test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TheDistanceApplication app = (TheDistanceApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        Activity launch = Screens.follow(launcher);
        System.out.println("Launcher activity: " + launch.getClass().getName());
        System.out.println("  shows: " + Screens.texts(launch.getWindow().getDecorView()));
        Activity next = Screens.next(launch, 20000);
        Screens.settle(3000);
        System.out.println("Screen reached: " + next.getClass().getName());
        System.out.println("  shows: " + Screens.texts(next.getWindow().getDecorView()));
    }
}
