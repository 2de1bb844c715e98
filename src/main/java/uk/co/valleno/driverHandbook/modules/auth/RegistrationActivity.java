/*
 * Drives the registration screen: it collects names, a licence type, the licence number typed
 * twice, an optional organisation code and a password, checks them on the device, and then calls
 * the cloud function "2-register-user". If that succeeds, handleLogin logs in with the normalised
 * licence number as the username and registers the device installation through
 * "1-register-installation". It then starts background caching of the user details, articles and
 * notifications, and moves to vehicle selection. The licence-type picker is a collapsible radio
 * group: picking an option stores its label in licenceType, collapses the group and reconfigures
 * the number fields. The handler used by every result callback is created only in onClickRegister.
 */
package uk.co.valleno.driverHandbook.modules.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.billing.BillingManager;
import uk.co.valleno.driverHandbook.databinding.ActivityRegistrationBinding;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.UserDetails;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;
import uk.co.valleno.driverHandbook.utils.ImageStoreManager;
import uk.co.valleno.driverHandbook.utils.LicenceTextWatcher;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.HeaderView;

public class RegistrationActivity extends BaseActivity {

    /**
     * Assigned in onCreate by setContentView; every other method reaches the views through it, so
     * none of them may run earlier.
     */
    ActivityRegistrationBinding binding;

    /**
     * Delays each result dialog or navigation by 400 ms, so the tick or cross icon on the register
     * button is visible first.
     */
    Handler handler;
    @Inject
    NotificationsManager notificationsManager;
    @Inject
    BillingManager billingManager;

    /**
     * Set by expand and cleared by collapse; onClickExpand reads it to decide which of the two to
     * run.
     */
    boolean licenceTypeOptionsExpanded = false;

    /**
     * Holds the label text of the last checked radio button, and stays empty until one is picked.
     * collapse writes it back into the licenseType field, and validLicence compares it with the
     * European option string.
     */
    String licenceType = "";
    /**
     * Both watchers are kept in fields so that enableLicenceNumber can detach the current ones
     * before it attaches new ones.
     */
    private LicenceTextWatcher licenceTextWatcher = new LicenceTextWatcher();
    private LicenceTextWatcher confirmLicenceTextWatcher = new LicenceTextWatcher();

    /**
     * Any touch on the registered views hides the keyboard and clears focus. The window token of
     * firstName serves for every field, because they all share this window.
     */
    private View.OnTouchListener touchListener = (view, motionEvent) -> {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.firstName.getWindowToken(), 0);
        View currentFocusedView = getCurrentFocus();
        if (currentFocusedView != null) {
            currentFocusedView.clearFocus();
        }
        // Returning false leaves the touch unconsumed, so the view still handles it, for example
        // scrolling the ScrollView.
        return false;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBar(this);

        // Injection runs before any view setup, so notificationsManager and billingManager are set
        // before any click handler can use them.
        getAppComponent().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration);

        // Pan mode moves the window up instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.title.setTypeface(Utils.regularTypeface);
        binding.firstName.setTypeface(Utils.regularTypeface);
        binding.surname.setTypeface(Utils.regularTypeface);
        binding.licenseType.setTypeface(Utils.regularTypeface);
        binding.optionUk.setTypeface(Utils.regularTypeface);
        binding.optionEu.setTypeface(Utils.regularTypeface);
        binding.optionOther.setTypeface(Utils.regularTypeface);
        binding.licenseNumber.setTypeface(Utils.regularTypeface);
        binding.confirmLicenseNumber.setTypeface(Utils.regularTypeface);
        binding.companyCode.setTypeface(Utils.regularTypeface);
        binding.password.setTypeface(Utils.regularTypeface);
        binding.register.setTypeface(Utils.boldTypeface);

        binding.headerView.setTitle("Register");
        binding.headerView.setLeftAction(new HeaderView.TitleViewAction() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.typeGroup.setOnCheckedChangeListener(typeCheck);

        binding.scrollView.setOnTouchListener(touchListener);
        binding.getRoot().setOnTouchListener(touchListener);
        binding.licenseType.setOnTouchListener(touchListener);

    }

    private RadioGroup.OnCheckedChangeListener typeCheck = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            RadioButton button = group.findViewById(checkedId);

            // collapse also writes licenceType back into the field, so licenceType must be set
            // before collapse runs.
            binding.licenseType.setText(button.getText());
            licenceType = button.getText().toString();

            collapse();

            enableLicenceNumber(checkedId);
        }
    };

    /**
     * Enables and empties both number fields, so a number typed under the previous type is
     * discarded, and then applies the filters for the chosen type. For UK and EU the 18-character
     * cap leaves room for spaces around a 16-character number, for example "ABCDE 123456 XY9AB".
     */
    private void enableLicenceNumber(int checkedId) {
        binding.licenseNumber.setEnabled(true);
        binding.licenseNumber.setHintTextColor(getResources().getColor(R.color.white));
        binding.licenseNumber.setText("");

        binding.confirmLicenseNumber.setEnabled(true);
        binding.confirmLicenseNumber.setHintTextColor(getResources().getColor(R.color.white));
        binding.confirmLicenseNumber.setText("");

        // Both filter sets upper-case typed letters; only the UK and EU set also caps the length.
        InputFilter[] pinFilters = new InputFilter[]{new InputFilter.LengthFilter(18), new InputFilter.AllCaps()};
        InputFilter[] passportFilters = new InputFilter[]{new InputFilter.AllCaps()};

        // The watchers of the previous choice are detached first, so choosing UK and then EU does
        // not leave two watchers on a field, nor "other" one.
        binding.licenseNumber.removeTextChangedListener(licenceTextWatcher);
        binding.confirmLicenseNumber.removeTextChangedListener(confirmLicenceTextWatcher);

        switch (checkedId) {
            case R.id.option_uk:
                binding.licenseNumber.setFilters(pinFilters);
                binding.confirmLicenseNumber.setFilters(pinFilters);

                // Fresh watchers are bound to the fields on each UK or EU choice, so the fields
                // removed earlier get exactly one each.
                licenceTextWatcher = new LicenceTextWatcher(binding.licenseNumber);
                confirmLicenceTextWatcher = new LicenceTextWatcher(binding.confirmLicenseNumber);

                binding.licenseNumber.addTextChangedListener(licenceTextWatcher);
                binding.confirmLicenseNumber.addTextChangedListener(confirmLicenceTextWatcher);

                break;
            case R.id.option_eu:
                binding.licenseNumber.setFilters(pinFilters);
                binding.confirmLicenseNumber.setFilters(pinFilters);

                licenceTextWatcher = new LicenceTextWatcher(binding.licenseNumber);
                confirmLicenceTextWatcher = new LicenceTextWatcher(binding.confirmLicenseNumber);

                binding.licenseNumber.addTextChangedListener(licenceTextWatcher);
                binding.confirmLicenseNumber.addTextChangedListener(confirmLicenceTextWatcher);
                break;
            // "other" allows any length and gets no watcher.
            case R.id.option_other:
                binding.licenseNumber.setFilters(passportFilters);
                binding.confirmLicenseNumber.setFilters(passportFilters);

                licenceTextWatcher = null;
                confirmLicenceTextWatcher = null;
                break;
        }
    }

    /**
     * The checks run in order: network, required fields, matching numbers, a chosen type, licence
     * length (except for "other"), and password policy. Each failure shows a dialog and returns
     * before any network call; the company code is optional.
     */
    public void onClickRegister(View view) {

        if (!Utils.isInternetAvailable(this)) {
            Utils.showDialog(this, getString(R.string.user_details_error_title), getString(R.string.user_details_error_message));
            return;
        }

        if (Utils.isEmpty(binding.licenseNumber) || Utils.isEmpty(binding.confirmLicenseNumber) || Utils.isEmpty(binding.password) || Utils.isEmpty(binding.firstName) || Utils.isEmpty(binding.surname)) {
            Utils.showDialog(this, getString(R.string.invalid_reg_error_title), getString(R.string.invalid_reg_error_message));
            return;
        }

        if (!binding.licenseNumber.getText().toString().equals(binding.confirmLicenseNumber.getText().toString())) {
            Utils.showDialog(this, getString(R.string.invalid_reg_error_title), getString(R.string.invalid_reg_error_message));
            return;
        }


        // While the option list is open, onClickExpand puts the placeholder text into this field,
        // so a match here means no type has been chosen.
        if (binding.licenseType.getText().toString().equals(getString(R.string.licence_type))) {
            Utils.showDialog(this, getString(R.string.invalid_reg_error_title), getString(R.string.invalid_reg_error_message));
            return;
        }

        // Spaces are removed and letters upper-cased, so "ab12 cd34" becomes "AB12CD34".
        // handleLogin applies the same normalisation, so the login username matches the registered
        // one.
        final String licenceNumber = binding.licenseNumber.getText().toString().replace(" ", "").toUpperCase();

        if (binding.typeGroup.getCheckedRadioButtonId() != R.id.option_other) {
            if (!validLicence(licenceNumber)) {
                Utils.showDialog(this, getString(R.string.invalide_licence_error_title), getString(R.string.invalide_licence_error_message));
                return;
            }
        }

        if (!Utils.validPassword(binding.password.getText().toString())) {
            Utils.showDialog(this, getString(R.string.invalid_reg_error_title), getString(R.string.password_policy_desc));
            return;
        }

        // A new handler is made on each attempt; later callbacks in handleLogin and in the billing
        // listener reuse it.
        handler = new Handler();

        binding.register.startAnimation();

        // Names are trimmed but the password is sent exactly as typed, and it must match the one
        // handleLogin reads later.
        HashMap<String, Object> params = new HashMap<>();
        params.put("licenceNumber", licenceNumber);
        params.put("licenceType", binding.licenseType.getText().toString());
        params.put("password", binding.password.getText().toString());
        params.put("organisation", binding.companyCode.getText().toString());
        params.put("firstName", binding.firstName.getText().toString().trim());
        params.put("lastName", binding.surname.getText().toString().trim());

        // ParseException.SCRIPT_ERROR is raised when the cloud function throws. Its message
        // is shown to the user as-is. Any other failure gets the generic registration message.
        ParseCloud.callFunctionInBackground("2-register-user", params, (FunctionCallback<ParseUser>) (parseUser, e) -> {
            // On success the button keeps its loading animation; handleLogin finishes it.
            if (e == null) {
                handleLogin();
            } else {
                // The cross icon is shown first, and the dialog appears after the 400 ms delay,
                // once the button has reverted.
                binding.register.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
                handler.postDelayed(() -> {
                    binding.register.revertAnimation();
                    // Sign up didn't succeed. Look at the ParseException
                    // to figure out what went wrong

                    if (e.getCode() == ParseException.SCRIPT_ERROR) {
                        Utils.showDialog(RegistrationActivity.this, getString(R.string.registration_error_title), e.getMessage());

                    } else {
                        Utils.showDialog(RegistrationActivity.this, getString(R.string.registration_error_title), getString(R.string.registration_error_message));
                    }
                }, 400);
            }
        });
    }

    private boolean hasOrganisationCode() {
        return binding.companyCode.getText().toString().length() > 0;
    }

    /**
     * Reads the licence and password fields again, so they must still hold the submitted values.
     * It has three outcomes: a failed login shows the user-details error, a failed installation
     * registration shows an alert, and success starts caching and navigation.
     */
    private void handleLogin() {
        ParseUser.logInInBackground(
                binding.licenseNumber.getText().toString().replace(" ", "").toUpperCase(),
                binding.password.getText().toString(),
                (parseUser, parseException) -> {
                    if (parseUser != null) {

                        // set up installation here
                        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                        HashMap<String, Object> params = new HashMap<>();
                        // Sends this device's installation id to the cloud function, which
                        // presumably links it to the newly logged-in user.
                        params.put("installation", installation.getInstallationId());

                        ParseCloud.callFunctionInBackground("1-register-installation", params, (FunctionCallback<ParseInstallation>) (parseInstallation, e) -> {
                            if (e == null) {

                                // These three start background work and are not awaited; the
                                // screen changes 400 ms later whatever their outcome.
                                getUserDetails();
                                fetchArticles();
                                notificationsManager.getAllNotifications();

                                // Both references to the billing listener are cleared and the
                                // billing connection is closed, so no further billing callbacks
                                // reach this activity.
                                billingManagerListener = null;
                                billingManager.billingManagerListener = null;
                                billingManager.endConnection();

                                binding.register.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_check));

                                handler.postDelayed(() -> {
                                    binding.register.revertAnimation();

                                    // Clears the static vehicle-type list held by MainActivity
                                    // before vehicle selection opens.
                                    MainActivity.userVehicleTypes = null;

                                    startActivity(new Intent(RegistrationActivity.this, VehicleSelectionActivity.class));
                                    finish();
                                    // Called after finish(), so this forward transition replaces
                                    // the exit transition that finish() set.
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                }, 400);

                            } else {
                                binding.register.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));

                                handler.postDelayed(() -> {
                                    binding.register.revertAnimation();
                                    Utils.showDialog(RegistrationActivity.this, getString(R.string.alert), getString(R.string.installation_not_registered));
                                }, 400);
                            }


                        });


                    } else {
                        binding.register.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));

                        handler.postDelayed(() -> {
                            binding.register.revertAnimation();
                            Utils.showDialog(RegistrationActivity.this, getString(R.string.user_details_error_title), getString(R.string.user_details_error_message));
                        }, 400);
                    }
                }
        );
    }

    /**
     * For the European option the normalised number may be up to 16 characters; for any other
     * label it must be exactly 16. "ABCDE123456XY9AB" (16) passes both, while a 15-character
     * number passes only the European check.
     */
    private boolean validLicence(String licenceNumber) {
        boolean europeanOption = licenceType.equals(getString(R.string.european_option));
        return europeanOption ? licenceNumber.length() <= 16 : licenceNumber.length() == 16;
    }

    /**
     * Opening the list puts the placeholder text in the field, which onClickRegister rejects until
     * an option is chosen. Closing it without a choice restores the previous licenceType.
     */
    public void onClickExpand(View view) {
        if (licenceTypeOptionsExpanded) {
            collapse();
        } else {
            binding.licenseType.setText(R.string.licence_type);
            expand();
        }
    }

    private void expand() {
        licenceTypeOptionsExpanded = true;
        // Turns the arrow from 0 to 180 degrees around its centre over 300 ms. setFillAfter keeps
        // it turned, because the animation does not change the view's real rotation.
        RotateAnimation rotate = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setRepeatCount(0);
        rotate.setDuration(300);
        rotate.setFillAfter(true);

        binding.licenseType.setBackground(getResources().getDrawable(R.drawable.input_background_round_top));
        binding.typeGroup.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        binding.expand.startAnimation(rotate);
    }

    private void collapse() {
        licenceTypeOptionsExpanded = false;
        // The reverse of expand: the arrow turns from 180 back to 0 degrees.
        RotateAnimation rotate = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setRepeatCount(0);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        binding.expand.startAnimation(rotate);

        binding.licenseType.setBackground(getResources().getDrawable(R.drawable.input_background));
        binding.typeGroup.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        // Restores the last chosen label, or an empty text if no option has been chosen yet.
        binding.licenseType.setText(licenceType);
    }

    /**
     * Runs on every finish(); after a successful registration the caller then sets the forward
     * transition. The transition is set after super.finish() so it applies to this closing activity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.exit_to_right);
    }

    @Override
    public void onBackPressed() {
        // Routing back through finish() gives back navigation the same exit transition.
        finish();
    }


    /**
     * A true billing update continues to handleLogin, a false one shows a payment-failure dialog,
     * and a cancellation offers a way to the login screen. disconnected does nothing.
     */
    private BillingManager.BillingManagerListener billingManagerListener = new BillingManager.BillingManagerListener() {
        @Override
        public void billlingUpdate(boolean active) {


            if (active) {
                handleLogin();
            } else {
                binding.register.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
                handler.postDelayed(() -> {
                    binding.register.revertAnimation();
                    Utils.showDialog(RegistrationActivity.this, getString(R.string.registration_error_title), "Subscription payment failed.");
                }, 400);
            }
        }

        @Override
        public void cancelled() {
            binding.register.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(getResources(), R.drawable.ic_close));
            handler.postDelayed(() -> {
                binding.register.revertAnimation();
                Utils.showDialog(RegistrationActivity.this, "Error - Subscription payment cancelled.", "Log in in order to proceed.", "OK", (dialog, which) -> {
                    Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the current task, so LoginActivity
                    // becomes its only activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }, null, null);
            }, 400);
        }


        @Override
        public void disconnected() {
        }
    };


    /**
     * Needs a logged-in current user. It fetches that user by username, pins the user under
     * "UserData" and, only once that pin succeeds, pins the userDetails object under the same
     * label. Query and pin errors are ignored.
     */
    private void getUserDetails() {
        ParseQuery<ParseUser> userQuery = ParseUser.getQuery();
        // The include calls load the details, organisation and department objects in the same
        // query, so the pinned details carry their data.
        userQuery.include("userDetails").include("userDetails.organisation").include("userDetails.department");
        userQuery.whereEqualTo("username", ParseUser.getCurrentUser().getUsername());
        userQuery.getFirstInBackground((user, e) -> {
            if (e == null) {
                user.pinInBackground("UserData", parseException -> {
                    if (parseException == null) {
                        UserDetails details = (UserDetails) user.get("userDetails");
                        details.pinInBackground("UserData");
                    }
                });
            }
        });
    }

    /**
     * Loads all articles by ascending orderIndex and swaps the local "ArticlesData" pin. The new
     * list is pinned only inside the unpin callback, so the unpin cannot remove it. The media
     * download starts at once and does not wait for the pin; errors are ignored.
     */
    public void fetchArticles(){
        ParseQuery<Article> query = ParseQuery.getQuery(Article.class);
        query.orderByAscending("orderIndex");
        query.findInBackground(new FindCallback<Article>() {
            @Override
            public void done(List<Article> objects, ParseException e) {
                if(e == null){
                    AtoHObject.unpinAllInBackground("ArticlesData", parseException -> {
                        if(parseException == null){
                            AtoHObject.pinAllInBackground("ArticlesData", objects);
                        }
                    });

                    List<ParseFile> images = ImageStoreManager.createParseFileListFromArticles(objects);
                    ImageStoreManager.DownloadMedia downloadMedia = new ImageStoreManager.DownloadMedia(images);
                    downloadMedia.execute();
                }
            }
        });
    }

}
