/*
 * Search results screen. onCreateView reads the search text from its arguments and sets up the
 * header, the list and the no-results text. It then starts a SearchViewModel query whose answer
 * comes back through setResults. setResults switches the flipper between the list (child 0) and
 * the no-results panel (child 1). Tapping an item replaces the frame_layout content with
 * ArticleFragment on the back stack, passing the item's object id.
 */
package uk.co.valleno.driverHandbook.modules.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentHeaderRecyclerviewBinding;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment;
import uk.co.valleno.driverHandbook.modules.handbook.ListingAdapter;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.DividerItemDecorator;
import uk.co.valleno.driverHandbook.view.HeaderView;

/**
 * Lists the content items whose title contains the "searchTitle" argument. A tap opens the item in
 * ArticleFragment; no match shows the flipper's empty message.
 */
public class SearchResultsFragment extends BaseFragment implements SearchViewModel.View, ListingAdapter.OnItemClickListener {

    FragmentHeaderRecyclerviewBinding binding;
    ListingAdapter adapter;
    Context context;
    /**
     * Set on an accepted tap and cleared by a 400 ms timer in onItemClick.
     */
    boolean clicked = false;

    public static SearchResultsFragment newInstance() {
        return new SearchResultsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_header_recyclerview, container, false);
        context = getActivity();
        // getArguments must not be null; a missing key gives an empty string, which
        // String.contains matches in every title.
        String searchTitle = getArguments().getString("searchTitle", "");
        setUpView(searchTitle);
        // The view model is not stored; its callback keeps a reference to this fragment until
        // results arrive.
        new SearchViewModel(this, context).search(searchTitle);
        return binding.getRoot();
    }

    private void setUpView(String searchTitle) {
        binding.headerView.setTitle("Search");
        binding.headerView.setLeftAction(new HeaderView.TitleViewAction() {
            @Override
            public void onClick(View view) {
                // Back in the header behaves like the system Back key, popping this fragment if it
                // came from the back stack.
                getActivity().onBackPressed();
            }
        });
        binding.headerView.setRightVisibility(false);

        adapter = new ListingAdapter(context, this);
        binding.recyclerviewLayout.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecorator divider = new DividerItemDecorator(ContextCompat.getDrawable(context, R.drawable.divider));
        binding.recyclerviewLayout.recyclerview.addItemDecoration(divider);
        binding.recyclerviewLayout.recyclerview.setAdapter(adapter);

        binding.title.setText(R.string.search_no_results_title);
        binding.title.setTypeface(Utils.lightTypeface);
        // The search text fills the description's placeholder, so searching "brake" names "brake"
        // in the no-results message.
        binding.description.setText(getString(R.string.search_no_results_description, searchTitle));
        binding.description.setTypeface(Utils.regularTypeface);
    }

    @Override
    public void setResults(List<ContentItem> items) {
        // With no items the adapter keeps whatever list it had, hidden behind the empty panel.
        if (items.size() > 0) {
            adapter.setList(items);
            binding.flipper.setDisplayedChild(0);
        } else {
            binding.flipper.setDisplayedChild(1);
        }
    }

    @Override
    public void onItemClick(ContentItem item) {
        // Taps within 400 ms of an accepted one are ignored, so a double tap opens one article.
        if (clicked) {
            return;
        }
        clicked = true;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The last two animations run when Back pops the article, sliding this list back in from
        // the left.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        ArticleFragment articleFragment = ArticleFragment.newInstance();
        // Adding to the back stack lets Back return from the article to these results.
        transaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        // The item is passed by object id under the "ContentItemId" key.
        bundle.putString("ContentItemId", item.getObjectId());
        articleFragment.setArguments(bundle);
        // Replaces whatever fragment occupies frame_layout in the host activity, tagging the
        // article "articleTag".
        transaction.replace(R.id.frame_layout, articleFragment, "articleTag");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
        // new Handler() posts to this thread's looper; the reset still runs if the fragment has
        // gone.
        new Handler().postDelayed(() -> clicked = false, 400);
    }
}
