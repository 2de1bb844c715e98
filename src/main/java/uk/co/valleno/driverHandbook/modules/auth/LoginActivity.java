/*
 * Shows a blurred, animated sign-in screen and logs the user into Parse with a normalised licence
 * number and password. A sign-in tap first checks the connection and the fields, then
 * checkForOrganisation logs in. On success, proceedToNextScreen registers the device installation
 * through a cloud function, loads favourites and progress, ends the billing connection and opens
 * MainActivity or VehicleSelectionActivity depending on the stored vehicleTypeIndex. Skipping
 * passes through a warning dialog and then follows the same routing without any login. On a
 * failure the button shows an error state, and 400 ms later it reverts and a dialog appears.
 */
package uk.co.valleno.driverHandbook.modules.auth;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.parse.FunctionCallback;
import com.parse.LogOutCallback;
import com.parse.ParseCloud;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import java.util.HashMap;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.billing.BillingManager;
import uk.co.valleno.driverHandbook.databinding.ActivityLoginBinding;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;
import uk.co.valleno.driverHandbook.utils.BlurUtils;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.LicenceTextWatcher;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;
    /**
     * Set true only when the user confirms the skip warning. billingManagerListener reads it after
     * a successful billing update to choose between skip() and handleLogin().
     */
    private boolean fromSkip = false;
    /**
     * Kept so onSkipClick can see whether the skip warning is already on screen and not open a
     * second one.
     */
    private Dialog warningDialog;

    /**
     * The injected fields are package-visible rather than private, so
     * LoginActivity_MembersInjector in the same package can assign them directly.
     */
    @Inject
    SharedPreferences preferences;
    @Inject
    NotificationsManager notificationsManager;
    @Inject
    FavouritesManager favouritesManager;
    @Inject
    ProgressManager progressManager;
    @Inject
    BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBar(this);
        // Injection has to finish before any click handler runs, because those paths read
        // preferences and the managers, which stay null until this call.
        getAppComponent().inject(LoginActivity.this);

        // The binding must exist before setupUI and setupAnimations, since both work only through
        // its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        setupUI();
        setupAnimations();
    }

    private void setupUI() {
        // The background is decoded and blurred once, when the screen is created, and then set as
        // a drawable on the blurred background view.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.login_background);
        BlurUtils blurer = new BlurUtils();
        image = blurer.blur(this, image, 20.5f);
        BitmapDrawable blurredBackground = new BitmapDrawable(image);


        binding.backgroundBlurred.setBackground(blurredBackground);
        // With ADJUST_PAN, the window pans to keep the focused field visible above the keyboard
        // instead of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        binding.signinTitle.setTypeface(Utils.regularTypeface);
        binding.license.setTypeface(Utils.regularTypeface);
        binding.password.setTypeface(Utils.regularTypeface);
        binding.signIn.setTypeface(Utils.boldTypeface);
        binding.skip.setTypeface(Utils.lightTypeface);
        binding.createAccount.setTypeface(Utils.lightTypeface);
        // The OR keeps the view's existing paint flags and adds the underline.
        binding.createAccount.setPaintFlags(binding.createAccount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.license.addTextChangedListener(new LicenceTextWatcher(binding.license));
        // A touch on the root view dismisses the keyboard (see touchListener).
        binding.getRoot().setOnTouchListener(touchListener);
        // AllCaps upper-cases letters as they are typed. The login calls still strip spaces and
        // upper-case the text again before sending it.
        binding.license.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

    }

    private void setupAnimations() {
        // With a single target value, the alpha animates from its current value to 1 over 3000 ms.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(binding.background, "alpha", 1f);
        fadeInAnimator.setDuration(3000);
        Animation iconAnimation = AnimationUtils.loadAnimation(this, R.anim.login_icon);
        Animation upAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_animation);

        fadeInAnimator.start();
        binding.icon.startAnimation(iconAnimation);
        binding.anime.startAnimation(upAnimation);
        binding.signinTitle.startAnimation(alphaAnimation);
        // The title and the create-account link share one Animation instance, so both fade with
        // the same timing.
        binding.createAccount.startAnimation(alphaAnimation);
    }

    /**
     * The checks run in order, and the first failure shows its dialog and returns: no connection,
     * then an empty licence or password, then validPassword. Only when all pass does the network
     * login start.
     */
    public void onClickSignIn(View view) {
        if(!Utils.isInternetAvailable(this)){
            Utils.showDialog(this, getString(R.string.internet_error_title), getString(R.string.internet_error_message));
            return;
        }

        if(Utils.isEmpty(binding.license) || Utils.isEmpty(binding.password)){
            Utils.showDialog(this, getString(R.string.user_details_error_title), getString(R.string.user_details_error_message));
            return;
        }

        if(!validPassword()){
            Utils.showDialog(this, getString(R.string.user_details_error_title), getString(R.string.user_details_error_message));
            return;
        }

        checkForOrganisation();
    }

    /**
     * Does the same Parse login as checkForOrganisation. It is reached from billingManagerListener
     * when a billing update succeeds and fromSkip is false.
     */
    private void handleLogin() {
        binding.signIn.startAnimation();
        // The licence is normalised before sending, so "ab12 cd" becomes "AB12CD". The password is
        // sent exactly as typed.
        ParseUser.logInInBackground(binding.license.getText().toString().replace(" ", "").toUpperCase(), binding.password.getText().toString(), (user, e) -> {
            if (e == null) {
                proceedToNextScreen();
            } else {
                // Shows the close icon on the button as an error state, then reverts the button
                // and shows the details error after 400 ms.
                binding.signIn.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
                new Handler().postDelayed(() -> {
                    binding.signIn.revertAnimation();
                    Utils.showDialog(this, getString(R.string.user_details_error_title), getString(R.string.user_details_error_message));
                }, 400);
            }
        });
    }

    private boolean validPassword() {
        return true;
    }

    // Registers this installation for the logged in user before moving on
    private void proceedToNextScreen() {
        // The installation id goes under the key "installation" to the "1-register-installation"
        // cloud function, and the callback is typed to receive a ParseInstallation.
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        HashMap<String, String> params = new HashMap<>();
        params.put("installation", installation.getInstallationId());
        // This Handler is created before the background call, so it is bound to the calling
        // thread's Looper, and the delayed navigation below is posted there.
        Handler handler = new Handler();
        ParseCloud.callFunctionInBackground("1-register-installation", params, (FunctionCallback<ParseInstallation>) (registeredInstallation, e) -> {
            if (e == null) {
                // Favourites and progress are requested for the newly logged-in user before this
                // screen leaves.
                favouritesManager.getUserFavourites();
                progressManager.getUserProgress();
                // Both listener references are cleared and the connection is ended, so billing
                // callbacks can no longer drive this activity once it finishes.
                this.billingManagerListener = null;
                billingManager.billingManagerListener = null;
                billingManager.endConnection();
                handler.postDelayed(() -> {
                    binding.signIn.revertAnimation();
                    Intent intent;
                    // A stored index of 2 opens MainActivity. A missing key reads as 0, which
                    // sends the user to VehicleSelectionActivity.
                    if (preferences.getInt("vehicleTypeIndex", 0) != 0) {
                        intent = new Intent(this, MainActivity.class);
                    } else {
                        // Clears the static vehicle-type list on MainActivity before the selection
                        // screen is shown.
                        MainActivity.userVehicleTypes = null;
                        intent = new Intent(this, VehicleSelectionActivity.class);
                    }
                    // CLEAR_TOP removes activities above the target if it is already in the stack.
                    // NO_HISTORY keeps the target out of the back stack once the user leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    // Finishing removes the login screen, so Back from the next screen does not
                    // return here.
                    finish();
                }, 400);
            } else {
                // Registration failed: the button shows the error state, and after 400 ms it
                // reverts and the installation alert appears.
                binding.signIn.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
                handler.postDelayed(() -> {
                    binding.signIn.revertAnimation();
                    Utils.showDialog(this, getString(R.string.alert), getString(R.string.installation_not_registered));
                }, 400);
            }
        });
    }

    /**
     * Called from onClickSignIn. It starts the button's loading animation and logs in to Parse
     * with the same normalised licence and password as handleLogin, then continues to
     * proceedToNextScreen on success.
     */
    private void checkForOrganisation() {
        binding.signIn.startAnimation();
        ParseUser.logInInBackground(binding.license.getText().toString().replace(" ", "").toUpperCase(), binding.password.getText().toString(), (user, e) -> {
            if (e == null) proceedToNextScreen();
            else {
                binding.signIn.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
                new Handler().postDelayed(() -> {
                    binding.signIn.revertAnimation();
                    Utils.showDialog(this, getString(R.string.user_details_error_title), getString(R.string.user_details_error_message));
                }, 400);
            }
        });
    }

    /**
     * RegistrationActivity is pushed without finishing this screen, so Back returns to the sign-in
     * form.
     */
    public void onClickCreateAccount(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public void onSkipClick(View view) {
        // A new warning dialog is built only when none exists or the previous one is no longer
        // showing, so repeated taps do not stack dialogs.
        if (warningDialog == null || warningDialog != null && !warningDialog.isShowing()) {
            // Only the positive action is wired. It marks the skip and calls skip(), and the
            // remaining button arguments are passed as null.
            warningDialog = Utils.getDialog(this, getString(R.string.warning), getString(R.string.login_warning_text), getString(R.string.login_warning_positive_action), (dialog, which) -> {
                fromSkip = true;
                skip();
            }, null, null);

            // show() comes before the following findViewById calls, which reach into the dialog's
            // title, message and buttons to set their typefaces.
            warningDialog.show();
            ((TextView) warningDialog.findViewById(R.id.alertTitle)).setTypeface(Utils.boldTypeface);
            ((TextView) warningDialog.findViewById(android.R.id.message)).setTypeface(Utils.regularTypeface);
            ((Button) warningDialog.findViewById(android.R.id.button1)).setTypeface(Utils.boldTypeface);
            ((Button) warningDialog.findViewById(android.R.id.button3)).setTypeface(Utils.boldTypeface);
        }
    }

    /**
     * Leaves without logging in. It detaches the billing listeners, ends the connection and, after
     * 400 ms, routes exactly as proceedToNextScreen does on success.
     */
    void skip() {
        billingManagerListener = null;
        billingManager.billingManagerListener = null;
        billingManager.endConnection();

        new Handler().postDelayed(() -> {
            binding.signIn.revertAnimation();
            Intent intent;
            if (preferences.getInt("vehicleTypeIndex", 0) != 0) {
                intent = new Intent(this, MainActivity.class);
            } else {
                MainActivity.userVehicleTypes = null;
                intent = new Intent(this, VehicleSelectionActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            finish();
        }, 400);
    }

    /**
     * Hides the keyboard for whichever view has focus and clears that focus. It returns false so
     * the touch is not consumed.
     */
    private View.OnTouchListener touchListener = (v, event) -> {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
        return false;
    };

    /**
     * Drives the login flow from billing results: a success continues down the skip or login path,
     * and a failure or cancellation shows the error state and logs the Parse user out.
     */
    private BillingManager.BillingManagerListener billingManagerListener = new BillingManager.BillingManagerListener() {
        @Override
        public void disconnected() {
            billingManager.endConnection();
        }

        @Override
        public void billlingUpdate(boolean success) {
            if (success) {
                if (fromSkip) skip();
                else handleLogin();
            } else {
                // The button is reverted only inside the logout callback, so it stays in the error
                // state until the logout has completed.
                binding.signIn.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
                new Handler().postDelayed(() -> ParseUser.logOutInBackground((LogOutCallback) e -> binding.signIn.revertAnimation()), 400);
            }
        }

        @Override
        public void cancelled() {
            // Cancellation ends the billing connection first and then follows the same
            // error-and-logout sequence as a failed update.
            billingManager.endConnection();
            binding.signIn.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
            new Handler().postDelayed(() -> ParseUser.logOutInBackground((LogOutCallback) e -> binding.signIn.revertAnimation()), 400);
        }
    };
}
