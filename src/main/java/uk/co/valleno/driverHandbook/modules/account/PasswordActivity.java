/*
 * Lets the signed-in user change their password. onCreate refreshes the current user in the
 * background, redirecting through AccountHelper if that fails, and keeps a reference to it. Save
 * checks connectivity, empty fields and the password policy for both fields, locks the fields,
 * confirms the first field by logging in again, then saves the second field as the new password.
 * The button's loading animation ends with a check or close icon, and after 400 ms on the shared
 * Handler the screen either closes or unlocks the fields and shows an error dialog.
 */
package uk.co.valleno.driverHandbook.modules.account;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.parse.ParseUser;

import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.ActivityPasswordBinding;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.HeaderView;

public class PasswordActivity extends BaseActivity {

    ActivityPasswordBinding binding;
    ParseUser currentUser;
    /**
     * Built during activity creation on the main thread, so the delayed steps posted to it touch
     * the views on that thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBar(PasswordActivity.this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password);
        setupUI();
        if (ParseUser.getCurrentUser() != null)
            ParseUser.getCurrentUser().fetchInBackground((object, e) -> {
                if (e != null)
                    new AccountHelper(PasswordActivity.this).redirectInvalidUser();
            });
        // Taken right after the refresh is started, not in its callback; if no user is signed in
        // it stays null and save does nothing.
        currentUser = ParseUser.getCurrentUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the fields each time the screen comes back to the foreground.
        fieldsClickable(true);
    }

    private void setupUI() {
        binding.headerView.setTitle("Change Password");
        binding.headerView.setLeftAction(new HeaderView.TitleViewAction() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.headerView.setRightVisibility(false);
        binding.currentPassword.setTypeface(Utils.regularTypeface);
        binding.verifyPassword.setTypeface(Utils.regularTypeface);
        binding.savePassword.setTypeface(Utils.boldTypeface);
        binding.savePassword.setOnClickListener(savePasswordListener);
    }


    /**
     * Checks run in order and the first one that fails shows its dialog and stops; a null user
     * returns without any feedback.
     */
    private View.OnClickListener savePasswordListener = view -> {
        if (currentUser == null) return;
        if (!Utils.isInternetAvailable(PasswordActivity.this)) {
            Utils.showDialog(PasswordActivity.this, getString(R.string.internet_error_title), getString(R.string.internet_error_message));
            return;
        }
        if (Utils.isEmpty(binding.currentPassword) || Utils.isEmpty(binding.verifyPassword)) {
            Utils.showDialog(PasswordActivity.this, getString(R.string.password_error_title), getString(R.string.password_error_message));
            return;
        }
        if (!Utils.validPassword(binding.currentPassword.getText().toString())) {
            Utils.showDialog(PasswordActivity.this, getString(R.string.invalid_reg_error_title), getString(R.string.password_policy_desc));
            return;
        }
        if (!Utils.validPassword(binding.verifyPassword.getText().toString())) {
            Utils.showDialog(PasswordActivity.this, getString(R.string.invalid_reg_error_title), getString(R.string.new_password_policy_desc));
            return;
        }
        // Input is locked while the request runs, and unlocked again when it fails.
        fieldsClickable(false);
        binding.savePassword.startAnimation();
        //check if the original password is correct first
        ParseUser.logInInBackground(currentUser.getUsername(), binding.currentPassword.getText().toString(), (user, e) -> {
            if (e == null)
                savePassword();
            else {
                binding.savePassword.doneLoadingAnimation(R.color.colorPrimaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
                // The 400 ms delay keeps the close icon visible before the button reverts and the
                // dialog appears.
                handler.postDelayed(() -> {
                    binding.savePassword.revertAnimation();
                    fieldsClickable(true);
                    Utils.showDialog(PasswordActivity.this, "Error - invalid password", "Please check your current password and try again");
                }, 400);
            }
        });
    };

    private void savePassword() {
        // save the new password on the server
        currentUser.setPassword(binding.verifyPassword.getText().toString());
        currentUser.saveInBackground(e -> {
            if (e == null) { // success
                binding.savePassword.doneLoadingAnimation(R.color.colorPrimaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_check));
                handler.postDelayed(() -> {
                    binding.savePassword.revertAnimation();
                    // On success the screen closes through onBackPressed, which calls finish and
                    // its exit animation.
                    PasswordActivity.this.onBackPressed();
                }, 400);
            } else {
                binding.savePassword.doneLoadingAnimation(R.color.colorPrimaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
                handler.postDelayed(() -> {
                    binding.savePassword.revertAnimation();
                    fieldsClickable(true);
                    Utils.showDialog(PasswordActivity.this, getString(R.string.password_notchanged_error_title), getString(R.string.password_notchanged_error_message));
                }, 400);
            }
        });
    }

    /**
     * Only the two text fields are toggled; the save button's clickability is left unchanged here.
     */
    private void fieldsClickable(boolean clickable) {
        binding.currentPassword.setClickable(clickable);
        binding.verifyPassword.setClickable(clickable);
    }

    @Override
    public void finish() {
        super.finish();
        // Enter animation 0 means none; the closing screen slides out to the right.
        overridePendingTransition(0, R.anim.exit_to_right);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
