package uk.co.valleno.driverHandbook;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.injection.ApplicationComponent;

/**
 * Base of every activity: gives access to the application component and reports each screen
 * shown to analytics.
 */
public class BaseActivity extends AppCompatActivity {

    @Inject
    Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills analytics for every activity, including those that inject nothing themselves.
        // Subclasses that inject themselves later receive the same scoped instance again.
        getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.trackScreen(getClass().getSimpleName());
    }

    public ApplicationComponent getAppComponent() {
        return TheDistanceApplication.getApplicationComponent(this);
    }
}
