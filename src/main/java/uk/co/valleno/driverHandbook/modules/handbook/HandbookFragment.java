/*
 * Shows the handbook screen for one vehicle type: a search bar, an overall progress circle and a
 * list of sections. Each onResume shows the progress bar and asks a new HandbookViewModel for
 * data, and the model calls back setData. setData records the vehicle type on MainActivity,
 * enables tab 0, fills the views and starts the entry animations. When the progress block's fade
 * ends, a logged-in user's percentage counts up and the activity's timer starts. Tapping a section
 * or submitting a search replaces the frame_layout content with a ListingFragment or a
 * SearchResultsFragment, each added to the back stack.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.AtohActivity;
import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentHandbookBinding;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.model.VehicleType;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.search.SearchResultsFragment;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.DividerItemDecorator;

/**
 * Acts both as the model's View, receiving setData, and as the section list's click listener.
 */
public class HandbookFragment extends BaseFragment implements HandbookViewModel.View, HandbookAdapter.OnItemClickListener {

    /**
     * Set in onCreateView; every later method reaches the views through it.
     */
    FragmentHandbookBinding binding;
    /**
     * Rebuilt on every setupUI call, so it always wraps the latest vehicle type's sections.
     */
    HandbookAdapter adapter;
    /**
     * A new model is created on every onResume, so data is fetched again each time the screen
     * returns.
     */
    HandbookViewModel viewModel;
    /**
     * The host activity, taken in onCreateView; loadDoneEnableTab casts it to MainActivity, so the
     * fragment must be hosted there.
     */
    Context context;
    /**
     * Replaced in onCreate by getArguments(), which is null when the fragment was built without
     * arguments, as newInstance does.
     */
    Bundle arguments = new Bundle();
    @Inject
    AccountHelper accountHelper;
    /**
     * Debounce flag for section taps: true from a tap until 400 ms later.
     */
    boolean clicked = false;

    public static Fragment newInstance() {
        return new HandbookFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_handbook, container, false);
        // Injection must happen here, before onResume leads to setupAnimations, which reads
        // accountHelper.
        getAppComponent().inject(this);
        context = getActivity();
        // Keeps the keyboard hidden when the screen opens, even though it has a search field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stays visible until setupUI hides it, which happens only once the model delivers data.
        binding.progressBar.setVisibility(View.VISIBLE);

        viewModel = new HandbookViewModel(this, context);

        viewModel.fetchData();
    }

    @Override
    public void setData(VehicleType vehicleType) {
        // A static field, so other screens read the vehicle type chosen here.
        MainActivity.currentVehicleType = vehicleType;

        // The tab is enabled only after data has arrived.
        loadDoneEnableTab();

        setupUI(vehicleType);

        // Runs after setupUI so the views are visible and populated before their animations start.
        setupAnimations(vehicleType);
    }

    private void setupUI(VehicleType vehicleType) {

        // context is set only in onCreateView, so a callback arriving without it leaves the screen
        // unchanged.
        if (context == null) {
            return;
        }

        binding.scrollView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);

        //Typeface
        binding.title.setTypeface(Utils.lightTypeface);
        binding.searchEditText.setTypeface(Utils.regularTypeface);
        binding.progressParentLayout.percent.setTypeface(Utils.regularTypeface);
        binding.progressParentLayout.completeText.setTypeface(Utils.regularTypeface);

        binding.title.setText(context.getString(R.string.handbook));
        binding.progressParentLayout.percent.setTypeface(Utils.regularTypeface);

        // Draws the handbook icon at 70% of its laid-out size.
        binding.progressParentLayout.image.setScaleX(0.7f);
        binding.progressParentLayout.image.setScaleY(0.7f);
        binding.progressParentLayout.image.setImageResource(R.drawable.handbook_icon);

        // Placeholder adapter with no list, kept only when the vehicle type has no sections.
        adapter = new HandbookAdapter(null, this);

        // setupUI runs again on every resume, on the same views: the watcher is added once.
        binding.searchEditText.removeTextChangedListener(searchWatcher);
        binding.searchEditText.addTextChangedListener(searchWatcher);
        binding.searchEditText.setOnEditorActionListener(searchActionListener);

        // With at least one section the list is shown with its own adapter; with none it is
        // hidden.
        if (vehicleType.getSections().size() > 0) {
            adapter = new HandbookAdapter(vehicleType.getSections(), this);
            binding.recyclerviewLayout.recyclerview.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerviewLayout.recyclerview.setVisibility(View.GONE);
        }

        // A fresh layout manager is set on each call; the list holds only one at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerviewLayout.recyclerview.setLayoutManager(layoutManager);

        // The list keeps its divider across resumes, so it is added only once.
        if (binding.recyclerviewLayout.recyclerview.getItemDecorationCount() == 0) {
            DividerItemDecorator horizontalDecoration = new DividerItemDecorator(ContextCompat.getDrawable(context, R.drawable.divider));
            binding.recyclerviewLayout.recyclerview.addItemDecoration(horizontalDecoration);
        }
        binding.recyclerviewLayout.recyclerview.setAdapter(adapter);

        // Touching the scroll area or the progress block dismisses the keyboard through the same
        // listener.
        binding.scrollView.setOnTouchListener(onTouchListener);
        binding.progressParentLayout.getRoot().setOnTouchListener(onTouchListener);
    }

    /**
     * Casts context, so this only works while the host is MainActivity.
     */
    public void loadDoneEnableTab() {
        ((MainActivity) context).toggleTabEnabled(0, true);
    }

    private void setupAnimations(final VehicleType vehicleType) {

        // Users who are not logged in see a placeholder and never get the count-up, since
        // onAnimationEnd checks the same condition.
        if (!accountHelper.isLoggedIn()) {
            binding.progressParentLayout.percent.setText("-%");
        }

        //Animations
        Animation topDown = AnimationUtils.loadAnimation(context, R.anim.top_down);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_animation);
        Animation bottom_up_with_offset = AnimationUtils.loadAnimation(context, R.anim.bottom_up_with_offset);

        // 750 ms, the same length as the count-up and circle animations that start when this fade
        // ends.
        alphaAnimation.setDuration(750);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts the count-up from 0 to the vehicle type's progress, only for a logged-in
                // user.
                if (accountHelper.isLoggedIn()) {
                    animate(0, vehicleType.getUserProgress());
                }
                ((AtohActivity)getActivity()).startTimer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The three entry animations start together: the search bar drops in, the progress block
        // fades and the list slides up.
        binding.searchBarLayout.startAnimation(topDown);
        binding.progressParentLayout.getRoot().startAnimation(alphaAnimation);
        binding.recyclerviewLayout.getRoot().startAnimation(bottom_up_with_offset);

    }

    /**
     * Counts the label from from to to over 750 ms while the circle fills to the same value; for
     * example, animate(0, 73) shows 0, 1, and so on up to 73 in the handbook_percentage format,
     * and the circle reaches 73.
     */
    private void animate(final int from, final int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);

        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            binding.progressParentLayout.percent.setText(String.format(context.getString(R.string.handbook_percentage), value));
        });

        animator.setDuration(750);
        animator.start();

        // The circle is animated separately, with the same target and duration, so it stays in
        // step with the label.
        binding.progressParentLayout.circularprogressview.setProgress(to, true, 750);
    }

    @Override
    public void onItemClick(Section section, int type) {

        // Ignores a second tap made while a navigation is already under way.
        if (clicked) {
            return;
        }
        clicked = true;

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        // Enter and exit animations for moving forward, then pop-enter and pop-exit for coming
        // back.
        transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right);

        ListingFragment newFragment = ListingFragment.newInstance();
        // Back returns here, which runs onResume again and refetches the data.
        transaction.addToBackStack(null);

        Bundle bundle = new Bundle();
        // ListingFragment reads the section to list from "sectionId".
        bundle.putString("sectionId", section.getObjectId());
        // The type argument is passed under the key "iconId".
        bundle.putInt("iconId", type);
        newFragment.setArguments(bundle);

        // The "listingTag" tag lets the fragment manager look the listing fragment up by tag.
        transaction.replace(R.id.frame_layout, newFragment, "listingTag").commit();

        // The Handler is created on the thread handling the click, so the flag is cleared there
        // 400 ms later and taps are accepted again.
        new Handler().postDelayed(() -> clicked = false, 400);
    }

    /**
     * Shared touch handler that hides the keyboard and clears focus from the search field whenever
     * the user touches outside it.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Hides the keyboard only when a focused view gives a window token to hide from.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (getActivity() != null && getActivity().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }

            // Clearing focus removes the cursor from the search field once the keyboard is gone.
            View view = getActivity().getCurrentFocus();

            if (view != null) {
                view.clearFocus();
            }

            // Returning false leaves the touch unconsumed, so scrolling and other touch handling
            // still run.
            return false;
        }
    };


    /**
     * Recolours the search icon as the search text changes; the other two callbacks do nothing.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // setBackgroundTintList on a View needs API 21, so older devices keep the default
            // tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // White while the field has text, black87 once it is empty again.
                if (editable.length() != 0) {
                    binding.searchIconImageview.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                } else {
                    binding.searchIconImageview.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.black87)));
                }
            }
        }
    };

    /**
     * Opens search results when the keyboard's search action is pressed.
     */
    private final TextView.OnEditorActionListener searchActionListener = (textView, action, keyEvent) -> {
        // Any other editor action falls through to the false return with no effect.
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            // Focus is cleared and the keyboard hidden before navigating, so neither is left over
            // the results screen.
            binding.searchEditText.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right);

            SearchResultsFragment newFragment = SearchResultsFragment.newInstance();
            transaction.addToBackStack(null);

            Bundle bundle = new Bundle();
            // SearchResultsFragment receives the query as typed, under "searchTitle".
            bundle.putString("searchTitle", binding.searchEditText.getText().toString());
            newFragment.setArguments(bundle);

            // Unlike the listing, this fragment is added without a tag.
            transaction.replace(R.id.frame_layout, newFragment).commit();

        }
        // false in every case, so the event is never reported as handled.
        return false;
    };

}
