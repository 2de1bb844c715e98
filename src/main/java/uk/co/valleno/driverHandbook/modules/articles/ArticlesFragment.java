/*
 * Shows the articles screen by loading Article records, ordered by orderIndex, into an
 * ArticlesAdapter, and opens an article fragment when a row is tapped. onCreateView injects,
 * inflates, builds the adapter and starts loading, in that order. When online, loading first
 * refreshes the logged-in user and then queries the server. A successful result is shown, cached
 * under the pin ArticlesData, and its media is downloaded. A failed or offline query falls back to
 * that cache. setData switches between the list and the alternative flipper view.
 */
package uk.co.valleno.driverHandbook.modules.articles;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.parse.DeleteCallback;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentHeaderRecyclerviewBinding;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.utils.ImageStoreManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;
import uk.co.valleno.driverHandbook.view.DividerItemDecorator;

public class ArticlesFragment extends BaseFragment implements ArticlesAdapter.OnItemClickListener {

    FragmentHeaderRecyclerviewBinding binding;
    ArticlesAdapter adapter;
    Context context;
    /**
     * Set while an article is opening, so that further taps within 500 ms are ignored.
     */
    boolean clicked = false;

    @Inject
    ProgressManager progressManager;

    public static ArticlesFragment newInstance() {
        return new ArticlesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first because fetch uses progressManager.
        getAppComponent().inject(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_header_recyclerview, container, false);
        // setUpView and every network check read context, so it must be set before them.
        context = getActivity();
        setUpView();
        fetchArticles();
        return binding.getRoot();
    }

    private void setUpView() {
        binding.headerView.setTitle("Articles");
        binding.headerView.setLeftVisibility(false);
        binding.headerView.setRightVisibility(false);
        // The list starts hidden and becomes visible only when setData receives at least one
        // article.
        binding.recyclerviewLayout.recyclerviewLayout.setVisibility(View.GONE);
        // Passing true marks this as the articles list, so its rows hide their star.
        adapter = new ArticlesAdapter(context, true, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerviewLayout.recyclerview.setLayoutManager(layoutManager);
        DividerItemDecorator itemDecoration = new DividerItemDecorator(ContextCompat.getDrawable(context, R.drawable.divider));
        binding.recyclerviewLayout.recyclerview.addItemDecoration(itemDecoration);

        binding.recyclerviewLayout.recyclerview.setAdapter(adapter);

        binding.title.setText(R.string.no_articles_title);
        binding.title.setTypeface(Utils.lightTypeface);

        binding.description.setText(R.string.no_articles_description);
        binding.description.setTypeface(Utils.regularTypeface);
    }


    /**
     * When online with a logged-in user, refreshes the user from the server first;
     * if that fails the user is treated as invalid and redirected.
     */
    private void fetchArticles() {
        // When offline, or with no logged-in user, the refresh is skipped and loading goes
        // straight to fetch.
        if (Utils.isInternetAvailable(context) && ParseUser.getCurrentUser() != null) {
            ParseUser.getCurrentUser().fetchInBackground(new GetCallback<ParseObject>() {
                @Override
                public void done(ParseObject object, ParseException e) {
                    // Any error on the user refresh stops loading here; fetch runs only after a
                    // successful refresh.
                    if (e != null) {
                        AccountHelper accountHelper = new AccountHelper(context);
                        accountHelper.redirectInvalidUser();
                    } else {
                        fetch();
                    }
                }
            });
        } else {
            fetch();
        }
    }

    private void fetch() {
        progressManager.getUserProgress();

        ParseQuery<Article> query = ParseQuery.getQuery(Article.class);
        query.orderByAscending("orderIndex");

        if (Utils.isInternetAvailable(context)) {
            query.findInBackground(new FindCallback<Article>() {
                @Override
                public void done(final List<Article> list, ParseException e) {
                    // A failed server query falls back to the pinned copy, so the articles from an
                    // earlier successful load can still be shown.
                    if (e == null) {
                        setData(list);
                        // Clear data every time and add it again
                        if (Utils.isInternetAvailable(context)) {
                            // Pinning waits for the unpin to finish, so the old set is cleared
                            // before the new list is stored. If the unpin fails, nothing is pinned
                            // and the previous cache stays.
                            AtoHObject.unpinAllInBackground("ArticlesData", new DeleteCallback() {
                                @Override
                                public void done(ParseException e) {
                                    if (e == null) {
                                        AtoHObject.pinAllInBackground("ArticlesData", list);
                                    }
                                }
                            });
                        }
                        if (Utils.isInternetAvailable(context)) {
                            // Media files referenced by the articles are collected and downloaded
                            // in the background after the list is already on screen.
                            List<ParseFile> parseFileList = ImageStoreManager.createParseFileListFromArticles(list);
                            new ImageStoreManager.DownloadMedia(parseFileList).execute();
                        }
                    } else {
                        fetchArticlesFromLocal();
                    }
                }
            });
        } else {
            fetchArticlesFromLocal();
        }
    }

    private void fetchArticlesFromLocal() {
        ParseQuery<Article> query = ParseQuery.getQuery(Article.class);
        query.orderByAscending("orderIndex");
        // Reads only objects pinned under ArticlesData and ignores access control lists, so this
        // needs no network. On error nothing changes, and the list stays hidden.
        query.fromPin("ArticlesData").ignoreACLs();
        query.findInBackground(new FindCallback<Article>() {
            @Override
            public void done(List<Article> list, ParseException e) {
                if (e == null) {
                    setData(list);
                }
            }
        });
    }

    public void setData(List<Article> list){
        // Only a non-empty list registers the progress callback, which redraws every row when
        // progress changes. An empty result shows flipper child 1 instead.
        if (list.size() > 0) {
            adapter.setList(list);
            binding.flipper.setDisplayedChild(0);
            binding.recyclerviewLayout.recyclerviewLayout.setVisibility(View.VISIBLE);
            animate();

            // Change received (progress has been updated)
            progressManager.setCallback(() -> refresh());

        } else {
            binding.flipper.setDisplayedChild(1);
        }
    }

    /**
     * Redraws every row, so each circle is re-tinted from the current progress.
     */
    private void refresh(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Article item) {
        // A posted runnable clears clicked 500 ms later. For example, a second tap 200 ms after
        // the first is dropped.
        if (clicked) return;
        clicked = true;
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
        Fragment newFragment = ArticleFragment.newInstance();
        fragmentTransaction.addToBackStack(null);
        Bundle bundle = new Bundle();
        bundle.putString("ArticleId", item.getObjectId());
        newFragment.setArguments(bundle);
        // Using add rather than replace keeps this fragment underneath, and the back-stack entry
        // lets Back remove the article. The ArticleId argument carries the tapped article's object
        // id.
        fragmentTransaction.add(R.id.frame_layout, newFragment, "articleTag").commit();
        new Handler().postDelayed(() -> clicked = false, 500);
    }

    public void animate(){
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        // The animation runs for 750 ms after a 200 ms delay, so the list finishes sliding in
        // about 950 ms after the call.
        anim.setDuration(750);
        anim.setStartOffset(200);
        anim.setInterpolator(new DecelerateInterpolator());
        binding.recyclerviewLayout.getRoot().startAnimation(anim);
    }

}
