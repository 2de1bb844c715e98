/*
 * Shows a settings screen with two switches, error tracking and analytics, backed by boolean
 * preferences, plus the app version. Both switches start on when no value is stored. They share
 * one listener that picks the preference key by the switch's view id and saves every change
 * immediately.
 */
package uk.co.valleno.driverHandbook.modules.account;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.suke.widget.SwitchButton;

import java.util.Locale;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.BuildConfig;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.databinding.ActivitySettingsBinding;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.HeaderView;

public class SettingsActivity extends BaseActivity {

    @Inject
    PreferencesManager preferencesManager;

    ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(SettingsActivity.this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // Injection has to happen before the switches are initialised from preferencesManager
        // below.
        TheDistanceApplication.getApplicationComponent(this).inject(this);
        binding.headerView.setLeftAction(new HeaderView.TitleViewAction() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.datacollectionTitle.setTypeface(Utils.boldTypeface);
        binding.datacolloectionDescription.setTypeface(Utils.regularTypeface);
        binding.errortrackingTitle.setTypeface(Utils.boldTypeface);
        binding.errortrackingDescription.setTypeface(Utils.regularTypeface);
        binding.analyticsTitle.setTypeface(Utils.boldTypeface);
        binding.analyticsDescription.setTypeface(Utils.regularTypeface);
        binding.headerView.setTitle("Settings");
        // The same string resource keys are used here and in the listener, so the stored value and
        // the written value stay in sync.
        binding.errortrackingSwitch.setChecked(preferencesManager.getBoolean(getString(R.string.pref_key_crashlytics_enabled), true));
        binding.analyticsSwitch.setChecked(preferencesManager.getBoolean(getString(R.string.pref_key_analytics_enabled), true));
        // Listeners are attached only after setChecked, so applying the stored values cannot
        // trigger a preference write.
        binding.errortrackingSwitch.setOnCheckedChangeListener(onChangeListener);
        binding.analyticsSwitch.setOnCheckedChangeListener(onChangeListener);

        // Version name followed by the numeric version code, separated by a space.
        binding.appVersion.setText(String.format(Locale.getDefault(), "%s %d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE));
    }

    private final SwitchButton.OnCheckedChangeListener onChangeListener = (view, isChecked) -> {
        // Any other view id falls through the switch and changes nothing.
        switch (view.getId()) {
            case R.id.errortracking_switch:
                preferencesManager.setBoolean(getString(R.string.pref_key_crashlytics_enabled), isChecked);
                break;
            case R.id.analytics_switch:
                preferencesManager.setBoolean(getString(R.string.pref_key_analytics_enabled), isChecked);
                break;
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Slides the previous screen in from the left and this one out to the right.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


}
