package uk.co.valleno.driverHandbook;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import uk.co.valleno.components.analytics.Analytics;
import uk.co.valleno.driverHandbook.injection.ApplicationComponent;

/**
 * Base of every fragment: gives access to the application component and reports each screen
 * shown to analytics.
 */
public class BaseFragment extends Fragment {

    @Inject
    Analytics analytics;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fills analytics for every fragment, including those that inject nothing themselves.
        // Subclasses that inject themselves later receive the same scoped instance again.
        getAppComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(getClass().getSimpleName());
    }

    /**
     * Only valid while the fragment is attached, since the component is reached through its
     * context.
     */
    public ApplicationComponent getAppComponent() {
        return TheDistanceApplication.getApplicationComponent(requireContext());
    }
}
