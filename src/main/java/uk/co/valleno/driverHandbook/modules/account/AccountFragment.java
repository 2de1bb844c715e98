/*
 * Account tab screen. onCreateView injects the fields, inflates fragment_account, and wires the
 * header, fonts and click handlers once. onResume then chooses the visible panel each time the
 * fragment comes back, and for a logged-in user builds a fresh AccountViewModel. That view model
 * answers through the AccountViewModel.View callbacks setData, setProgress and doneLogOut, which
 * fill the text fields, move the progress ring and finish the log-out. Buttons open other
 * activities with a slide transition, or open help and privacy pages through ACTION_VIEW intents.
 */
package uk.co.valleno.driverHandbook.modules.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.parse.ParseUser;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentAccountBinding;
import uk.co.valleno.driverHandbook.model.UserDetails;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Account tab. A logged-in user sees their details and handbook progress, with password, vehicle
 * and log-out actions. A guest sees a warning with login and vehicle actions instead.
 */
public class AccountFragment extends BaseFragment implements AccountViewModel.View {

    /**
     * Set by injection in onCreateView; onResume reads it to choose the panel.
     */
    @Inject
    AccountHelper accountHelper;
    @Inject
    ProgressManager progressManager;
    @Inject
    PreferencesManager preferencesManager;
    @Inject
    NotificationsManager notificationsManager;

    /**
     * Set in onCreateView; every callback below assumes it already exists.
     */
    FragmentAccountBinding binding;
    /**
     * Null until onResume sees a logged-in user, then replaced on each such resume; the log-out
     * button calls it.
     */
    AccountViewModel viewModel;
    /**
     * The host activity, captured at view creation and used for intents, strings and resources.
     */
    Context context;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen before onResume, which reads accountHelper.
        getAppComponent().inject(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
        context = getActivity();
        setUpView();
        return binding.getRoot();
    }

    /**
     * The login state is checked on every resume, so returning from login shows the right panel.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (accountHelper.isLoggedIn()) {
            binding.normalLayout.setVisibility(View.VISIBLE);
            binding.warning.setVisibility(View.GONE);
            // The view model loads the user and progress and calls setData and setProgress.
            viewModel = new AccountViewModel(this, context);
        } else {
            binding.normalLayout.setVisibility(View.GONE);
            binding.warning.setVisibility(View.VISIBLE);
        }
    }

    private void setUpView() {
        binding.headerView.setTitle("Account");
        binding.headerView.setLeftVisibility(false);
        binding.headerView.setRightIcon(HeaderView.Type.SETTINGS);
        // The settings icon on the right opens SettingsActivity with the same slide transition as
        // the other buttons.
        binding.headerView.setRightAction(new HeaderView.TitleViewAction() {
            @Override
            public void onClick(View view) {
                open(SettingsActivity.class);
            }
        });

        binding.title.setTypeface(Utils.lightTypeface);
        binding.warningTitle.setTypeface(Utils.lightTypeface);
        binding.warningDescription.setTypeface(Utils.regularTypeface);
        binding.progressParentLayout.percent.setTypeface(Utils.regularTypeface);
        binding.progressParentLayout.completeText.setTypeface(Utils.regularTypeface);
        binding.progressParentLayout.image.setImageResource(R.drawable.handbook_icon);

        binding.changePassword.setOnClickListener(v -> open(PasswordActivity.class));
        binding.changeVehicle.setOnClickListener(v -> changeVehicle());
        binding.warningChangeVehicle.setOnClickListener(v -> changeVehicle());
        binding.warningLoginRegister.setOnClickListener(v -> open(LoginActivity.class));
        // Help and privacy links exist on both panels and open the same two URLs.
        binding.needHelp.setOnClickListener(v -> openLink(R.string.help_url));
        binding.needHelpNoLogin.setOnClickListener(v -> openLink(R.string.help_url));
        binding.privacyPolicy.setOnClickListener(v -> openLink(R.string.privacy_policy_url));
        binding.privacyPolicyNoLogin.setOnClickListener(v -> openLink(R.string.privacy_policy_url));
        binding.logOut.setOnClickListener(v -> {
            // Puts the button into its loading state; doneLogOut later either reverts it or shows
            // the tick.
            binding.logOut.startAnimation();
            viewModel.logOut();
        });
    }

    private void open(Class<?> activity) {
        startActivity(new Intent(context, activity));
        // Called straight after startActivity so the slide animations replace the default
        // transition for that launch.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    private void changeVehicle() {
        // Vehicle selection loads the vehicles itself, as when it is opened after login.
        MainActivity.userVehicleTypes = null;
        open(VehicleSelectionActivity.class);
    }

    private void openLink(int urlId) {
        // The URL comes from a string resource; whichever app handles the link opens it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
    }

    @Override
    public void setData(ParseUser currentUser) {
        // The account's username is shown as the licence number.
        binding.licenceNumber.setText(currentUser.getUsername());
        // With no UserDetails attached, only the licence number is filled and the other fields
        // keep their current text.
        UserDetails userDetails = (UserDetails) currentUser.get("userDetails");
        if (userDetails == null) {
            return;
        }
        binding.firstName.setText(userDetails.getFirstName());
        binding.lastName.setText(userDetails.getLastName());
        // A missing organisation or department shows an empty string instead of leaving earlier
        // text.
        binding.organisation.setText(userDetails.getOrganisation() != null ? userDetails.getOrganisation().getName() : "");
        binding.depotSiteArea.setText(userDetails.getDepartment() != null ? userDetails.getDepartment().getName() : "");
    }

    @Override
    public void setProgress(int progress) {
        // The integer goes into the handbook_percentage format string, so 45 fills its placeholder
        // with 45.
        binding.progressParentLayout.percent.setText(String.format(context.getString(R.string.handbook_percentage), progress));
        binding.progressParentLayout.circularprogressview.setProgress(progress, true, 750);
    }

    /**
     * After a successful log out the done icon shows for 400 ms, then the login screen replaces the
     * whole task, so Back cannot return to screens of the ended session.
     */
    @Override
    public void doneLogOut(boolean success) {
        if (!success) {
            // On failure the button returns to its normal state and the user stays on this screen.
            binding.logOut.revertAnimation();
            return;
        }
        binding.logOut.doneLoadingAnimation(R.color.colorSecondaryDark, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_check));
        // new Handler() binds to the calling thread's looper, so this callback must arrive on a
        // thread that has one.
        new Handler().postDelayed(() -> {
            binding.logOut.revertAnimation();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is required because context here is used to start the activity from a
            // delayed callback, and CLEAR_TASK empties the old task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }, 400);
    }
}
