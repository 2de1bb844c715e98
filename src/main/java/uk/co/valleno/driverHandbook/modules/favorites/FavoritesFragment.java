/*
 * Shows the signed-in user's favourites as a list that opens an article on tap, or shows a message
 * page when the user is signed out or has no favourites. The injected AccountHelper,
 * FavouritesManager and ProgressManager are set in onCreateView, before setUpView builds the
 * adapter. onResume registers this fragment as the managers' callbacks and requests the
 * favourites. The reply arrives in favouritesReturned, which fills the adapter from the manager's
 * favouriteList and picks the flipper page. Favourite and progress changes both trigger a new
 * fetch, so the list reloads through that same path.
 */
package uk.co.valleno.driverHandbook.modules.favorites;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.BaseFragment;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.FragmentFavoritesBinding;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.modules.articles.ArticleFragment;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class FavoritesFragment extends BaseFragment
        implements
        FavouritesManager.AllFavouritesCallback,
        FavoritesAdapter.OnItemClickListener,
        FavouritesManager.Callback,
        ProgressManager.Callback {

  public static FavoritesFragment newInstance() {
    return new FavoritesFragment();
  }

  @Inject
  AccountHelper accountHelper;

  @Inject
  FavouritesManager favouritesManager;

  @Inject
  ProgressManager progressManager;


  FragmentFavoritesBinding binding;
  FavoritesAdapter adapter;
  Context context;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Injection runs here rather than in onCreate, so the managers exist only from view creation
    // onward; setUpView and onResume both rely on that.
    getAppComponent().inject(this);
    binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false);
    // The hosting activity serves as the context; the later casts to MainActivity assume that
    // activity type.
    context = getActivity();
    setUpView();
    return binding.getRoot();
  }

  private void setUpView() {

    binding.headerView.setTitle("Favourites");
    binding.headerView.setLeftVisibility(false);
    binding.headerView.setRightVisibility(false);

    // The adapter is built empty and gets data only when favouritesReturned arrives.
    adapter = new FavoritesAdapter(context, this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    binding.recyclerview.setLayoutManager(layoutManager);
    binding.recyclerview.setAdapter(adapter);

    binding.title.setTypeface(Utils.lightTypeface);
    binding.description.setTypeface(Utils.regularTypeface);

  }


  @Override
  public void onResume() {
    super.onResume();
    // Flipper child 0 holds the list and child 1 the message page; the signed-out branch shows the
    // message without fetching anything.
    if (accountHelper.isLoggedIn()) {
      binding.flipper.setDisplayedChild(0);

      favouritesManager.setAllFavouritesCallback(this);
      favouritesManager.setCallback(this);
      progressManager.setCallback(this);
      // The callbacks are registered before the request so that the reply reaches this fragment.
      favouritesManager.getUserFavourites();
    } else {
      binding.flipper.setDisplayedChild(1);
      ((MainActivity) context).toggleTabEnabled(1, true);

    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Detaches this fragment from the favourites and progress callbacks that onResume set.
    favouritesManager.removeCallback();
    progressManager.removeCallback();
  }

  @Override
  public void favouritesReturned(boolean success) {

    // An empty result shows the no-favourites text on the message page instead of an empty list;
    // the tab toggle below runs in both cases.
    if (favouritesManager.favouriteList.size() > 0) {
      binding.flipper.setDisplayedChild(0);
      // The adapter gets the manager's own list object, not a copy.
      adapter.setList(favouritesManager.favouriteList);
      Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
      // The list slides up after a 100 ms delay each time favourites arrive.
      fadeInAnimation.setStartOffset(100);
      binding.recyclerview.startAnimation(fadeInAnimation);

    } else {
      binding.description.setText(R.string.login_no_favorites_text);
      binding.flipper.setDisplayedChild(1);
    }
    ((MainActivity) context).toggleTabEnabled(1, true);
  }

  @Override
  public void onItemClick(ContentItem contentItem) {
    // Adds the article over the current screen in frame_layout and records the step on the back
    // stack, so Back removes it with the exit_to_right pop animation.
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.enter_from_right,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_right);
    final ArticleFragment fragment = ArticleFragment.newInstance();
    transaction.addToBackStack(null);
    Bundle bundle = new Bundle();
    // The item is passed as its object id under the "ContentItemId" key, not as the object itself.
    bundle.putString("ContentItemId", contentItem.getObjectId());
    fragment.setArguments(bundle);
    transaction.add(R.id.frame_layout, fragment).commit();
  }

  @Override
  public void favoriteSet(boolean success) {
    // Refetches the list, whose reply comes back through favouritesReturned; the notify redraws
    // rows from whatever list the adapter holds at this moment.
    favouritesManager.getUserFavourites();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void progressChanged() {
    refresh();
  }

  /**
   * Shared with progressChanged and callable from outside: it refetches favourites and redraws, so
   * the progress circles pick up new state.
   */
  public void refresh() {
    favouritesManager.getUserFavourites();
    adapter.notifyDataSetChanged();
  }
}
