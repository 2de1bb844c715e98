/*
 * Renders one onboarding page whose picture and explanation text depend on a position index.
 * newInstance stores the index in the fragment's arguments under viewPosition. onCreateView reads
 * that index back and uses a switch to choose the drawable and string for the page.
 */
package uk.co.valleno.driverHandbook.modules.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentOnboardingBinding;
import uk.co.valleno.driverHandbook.utils.Utils;

public class OnBoardingFragment extends BaseFragment {

    private FragmentOnboardingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses false for attaching to the parent because the pager adds the returned root view
        // itself.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_onboarding, container, false);

        binding.explanation.setTypeface(Utils.regularTypeface);

        // Expects arguments built by newInstance. The default of 0 applies only when the bundle
        // lacks the key, not when there is no bundle at all.
        int position = getArguments().getInt("viewPosition", 0);

        //depending on the current position of the pager we should configure layout
        switch (position) {

            case 0:
                binding.overlapImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.onboarding1));
                binding.explanation.setText(R.string.onboarding1);
                break;
            case 1:
                binding.overlapImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.onboarding2));
                binding.explanation.setText(R.string.onboarding2);
                break;
            case 2 :
                binding.overlapImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.onboarding3));
                binding.explanation.setText(R.string.onboarding3);
                break;
            case 3:
                binding.overlapImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.onboarding4));
                binding.explanation.setText(R.string.onboarding4);
                break;
            // An index outside 0 to 3 gets a separate image with the third page's text; with
            // NUM_PAGES at 4, the adapter never asks for such an index.
            default:
                binding.overlapImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.android_onboarding));
                binding.explanation.setText(R.string.onboarding3);
        }

        return binding.getRoot();
    }

    public static OnBoardingFragment newInstance(int viewPosition) {


        Bundle args = new Bundle();
        // Arguments are kept by the fragment manager and handed back when the fragment is
        // recreated, so the index survives the pager destroying and rebuilding the page.
        args.putInt("viewPosition", viewPosition);

        OnBoardingFragment fragment = new OnBoardingFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
