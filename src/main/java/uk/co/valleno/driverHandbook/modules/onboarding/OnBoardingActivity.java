/*
 * Shows a four-page onboarding slider and then sends the user to login. A
 * FragmentStatePagerAdapter builds one OnBoardingFragment per position. The page indicator is
 * attached to the pager and also observes the adapter. A page-change listener switches the skip
 * label to done on the last page. Clicking the label opens LoginActivity, and if the label reads
 * done at that moment, the onboarding_seen preference is set first; LaunchScreenActivity reads
 * that flag to send a logged-out user straight to login.
 */
package uk.co.valleno.driverHandbook.modules.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.ActivityOnboardingBinding;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class OnBoardingActivity extends BaseActivity {
    /**
     * Must stay in step with the fragment's cases 0 to 3 and with the position 3 check in
     * onPageSelected. A larger count would show default pages, and done would appear on a middle
     * page.
     */
    private static final int NUM_PAGES = 4;

    private ActivityOnboardingBinding binding;

    /**
     * The pager adapter, which provides the onboarding pages to the pager widget.
     */
    private PagerAdapter mPagerAdapter;

    @Inject
    PreferencesManager preferencesManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting status bar
        Utils.setStatusBar(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);

        // Runs before the click listener is registered, so preferencesManager is set before any
        // click can use it.
        getAppComponent().inject(this);

        // Instantiate a PagerAdapter.
        mPagerAdapter = new SliderPagerAdapter(getSupportFragmentManager());

        binding.pager.setAdapter(mPagerAdapter);

        //re attach the indicator to the viewpager
        binding.indicator.setViewPager(binding.pager);

        // Lets the indicator redraw its dots if the adapter reports a data change.
        mPagerAdapter.registerDataSetObserver(binding.indicator.getDataSetObserver());

        //register the click listener to the skip textview, so when it is clicked the user should be taken to the signin/signup
        binding.skip.setTypeface(Utils.lightTypeface);
        // Pressing the label on pages 0 to 2 opens login without recording onboarding_seen, so the
        // slider shows again on the next launch.
        binding.skip.setOnClickListener(view -> {
            //take the user to the login section
            if (Objects.equals(binding.skip.getText().toString(), getString(R.string.done))) {
                preferencesManager.setBoolean("onboarding_seen", true);
            }
            startActivity(new Intent(OnBoardingActivity.this, LoginActivity.class));
        });

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Index 3 is the last page when NUM_PAGES is 4. For example, swiping back from
                // page 3 to page 2 turns the label back to skip.
                if (position != 3) {
                    binding.skip.setText(R.string.skip);
                } else {
                    binding.skip.setText(R.string.done);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class SliderPagerAdapter extends FragmentStatePagerAdapter {

        SliderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment that carries its index in its arguments, so a page the
            // state adapter recreates still knows its position.
            return OnBoardingFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
