/*
 * Shows one handbook section: a blurred background, a header image, a list of its content items
 * and an animated completion percentage, and opens an article when an item is tapped. onCreateView
 * injects dependencies, builds the static view through setUpView, then loads the Section named by
 * the "sectionId" argument, passing whether the device is offline. setData fills the image, list
 * and title and then calls setupAnimations, which reads the percentage from the adapter, so the
 * list must be set first. onItemClick swaps in an ArticleFragment and ignores further taps for 400
 * ms.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.parse.ParseFile;

import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentHandbookListingBinding;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.BlurUtils;
import uk.co.valleno.driverHandbook.utils.ImageStoreManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.DividerItemDecorator;
import uk.co.valleno.driverHandbook.view.HeaderView;

public class ListingFragment extends BaseFragment implements ListingAdapter.OnItemClickListener {

    @Inject
    ProgressManager progressManager;
    @Inject
    AccountHelper accountHelper;

    Context context;
    FragmentHandbookListingBinding binding;
    ListingAdapter adapter;

    /**
     * Percentage read from the adapter in setupAnimations and counted up from 0 when the fade-in
     * ends; it stays 0 until a section has loaded.
     */
    int currentProgress = 0;
    /**
     * Set by onItemClick and cleared 400 ms later, so a burst of taps opens only one article.
     */
    boolean clicked = false;

    public static ListingFragment newInstance() {
        return new ListingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come before the section loads, because setData leads to
        // setupAnimations, which uses accountHelper.
        getAppComponent().inject(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_handbook_listing, container, false);
        context = getActivity();
        setUpView();
        // newInstance adds no arguments, so the caller must set a bundle holding "sectionId"
        // before the fragment is shown, or this line throws.
        String id = getArguments().getString("sectionId");
        // The third argument is true when no connection is found. A failure only logs the id,
        // leaving the screen with no title, image or list.
        AtoHObject.getItem(Section.class, id, !Utils.isInternetAvailable(context), "VehicleData")
                .subscribe(result -> setData(result), throwable -> Log.e("Section not found", id));
        return binding.getRoot();
    }

    private void setUpView() {
        Bitmap defaultBG = BitmapFactory.decodeResource(getResources(), R.drawable.handbook_background);
        // The bundled background is decoded, blurred with a factor of 2.0, then center-cropped by
        // Glide into the background view.
        BitmapDrawable drawableBG = new BitmapDrawable(new BlurUtils().blur(getActivity(), defaultBG, 2.0f));
        Glide.with(this).load(drawableBG).apply(new RequestOptions().transforms(new CenterCrop())).into(binding.background);
        binding.headerView.setTitle("Handbook");
        binding.headerView.setLeftAction(new HeaderView.TitleViewAction() {
            @Override
            public void onClick(View view) {
                // The header's left action goes through the activity's Back handling, so it pops
                // the back stack just like the system Back key.
                getActivity().onBackPressed();
            }
        });

        binding.title.setTypeface(Utils.lightTypeface);
        binding.progressParentLayout.percent.setTypeface(Utils.regularTypeface);
        binding.progressParentLayout.completeText.setTypeface(Utils.regularTypeface);

        adapter = new ListingAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerviewLayout.recyclerview.setLayoutManager(layoutManager);
        DividerItemDecorator divider = new DividerItemDecorator(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        binding.recyclerviewLayout.recyclerview.addItemDecoration(divider);
        binding.recyclerviewLayout.recyclerview.setAdapter(adapter);

        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        // This slide-up runs as soon as the view is built; setupAnimations starts a second, offset
        // slide-up on the same view once data arrives.
        binding.recyclerviewLayout.getRoot().startAnimation(slideUp);
    }

    private void setData(Section section) {
        if (section.getMedia() != null) {
            // A locally stored copy of the section image wins; when checkForFile returns null the
            // image is loaded from its remote URL instead.
            if (ImageStoreManager.checkForFile(section.getMedia()) != null) {
                Glide.with(context).load(ImageStoreManager.checkForFile(section.getMedia())).into(binding.progressParentLayout.image);
            } else {
                Glide.with(context).load(section.getMedia().getUrl()).into(binding.progressParentLayout.image);
            }
        } else {
            // iconId is 1-based: an iconId of 3 picks index 2 of section_type_images, while a
            // missing, zero or negative iconId picks index 0, since getInt returns 0 for a missing
            // key.
            int iconIndex = 0;
            if (getArguments().getInt("iconId") > 0) {
                iconIndex = getArguments().getInt("iconId") - 1;
            }
            TypedArray ta = context.getResources().obtainTypedArray(R.array.section_type_images);
            // A missing entry yields resource id 0. The TypedArray is recycled right after
            // reading, as the platform requires.
            int resId = ta.getResourceId(iconIndex, 0);
            ta.recycle();
            Glide.with(context).load(resId).into(binding.progressParentLayout.image);
        }

        if (section.getContentItems().size() > 0) {
            // Media for the content items are downloaded in the background only when online;
            // offline the list is still shown.
            if (Utils.isInternetAvailable(context)) {
                List<ParseFile> pictures = ImageStoreManager.createParseFileListFromContentItems(section.getContentItems());
                new ImageStoreManager.DownloadMedia(pictures).execute();
            }
            // setList has to run before setupAnimations, which takes the completion percentage
            // from the adapter.
            adapter.setList(section.getContentItems());
            binding.recyclerviewLayout.recyclerview.setVisibility(View.VISIBLE);
        } else {
            // A section with no content items hides the list entirely rather than showing an empty
            // one.
            binding.recyclerviewLayout.recyclerview.setVisibility(View.GONE);
        }
        setupAnimations(section);
        binding.title.setText(section.getTitle());
    }

    @Override
    public void onItemClick(ContentItem item) {
        if (clicked) {
            return;
        }

        // The guard is set before the transaction so a second tap during the transition returns at
        // once.
        clicked = true;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        ArticleFragment articleFragment = ArticleFragment.newInstance();
        // The back stack entry lets Back return to this listing; replace puts the article in
        // frame_layout under "articleTag".
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        // The article locates its item by this object id under the "ContentItemId" key.
        bundle.putString("ContentItemId", item.getObjectId());
        articleFragment.setArguments(bundle);
        transaction.replace(R.id.frame_layout, articleFragment, "articleTag");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
        // The Handler posts on the calling thread's looper; 400 ms later taps are accepted again.
        new Handler().postDelayed(() -> clicked = false, 400);
    }

    private void setupAnimations(Section section) {
        // Logged-out users see "-%" and no count, because onAnimationEnd checks the login state
        // again before animating.
        if (!accountHelper.isLoggedIn()) {
            binding.progressParentLayout.percent.setText("-%");
        }
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_animation);
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up_with_offset);

        currentProgress = adapter.getPercentage();
        alphaAnimation.setDuration(750);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Login is checked again when the 750 ms fade ends, so the count runs only if the
                // user is logged in at that point.
                if (accountHelper.isLoggedIn()) {
                    animate(0, currentProgress);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.progressParentLayout.getRoot().startAnimation(alphaAnimation);
        binding.recyclerviewLayout.getRoot().startAnimation(slideUp);
    }

    private void animate(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(valueAnimator -> {
            // Once the fragment is detached the updates stop touching the view, because getString
            // needs an attached fragment.
            if (getActivity() == null) {
                return;
            }
            final int progress = (Integer)valueAnimator.getAnimatedValue();
            binding.progressParentLayout.percent.setText(String.format(getString(R.string.handbook_percentage), progress));
        });
        animator.setDuration(750);
        animator.start();

        // The circular progress is driven to the target with the same 750 duration as the text
        // counter, so both finish together; the text runs from from to to, for example 0 to 60.
        binding.progressParentLayout.circularprogressview.setProgress(to, true, 750);
    }

    public void refresh() {
        // Redraws rows from the adapter's current list without fetching the section again; the
        // percentage shown above is not recalculated.
        adapter.notifyDataSetChanged();
    }
}
