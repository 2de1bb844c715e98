/*
 * Resolves a layout in two directions: getDataBinder turns a layout resource id and its inflated
 * root into the matching binding object, and getLayoutId turns a root tag string back into the
 * layout resource id. getDataBinder first narrows the resource id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then switches on that number and checks the root's tag before it
 * constructs the Impl class. convertBrIdToString gives the name of a bindable id. The two nested
 * lookup classes fill their tables in static initializers, so each table is built only when its
 * class is first used.
 */
package uk.co.valleno.driverHandbook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import uk.co.valleno.driverHandbook.databinding.ActivityLoginBindingImpl;
import uk.co.valleno.driverHandbook.databinding.ActivityMainBindingImpl;
import uk.co.valleno.driverHandbook.databinding.ActivityOnboardingBindingImpl;
import uk.co.valleno.driverHandbook.databinding.ActivityPasswordBindingImpl;
import uk.co.valleno.driverHandbook.databinding.ActivityRegistrationBindingImpl;
import uk.co.valleno.driverHandbook.databinding.ActivitySettingsBindingImpl;
import uk.co.valleno.driverHandbook.databinding.ActivityVehicleSelectionBindingImpl;
import uk.co.valleno.driverHandbook.databinding.FragmentAccountBindingImpl;
import uk.co.valleno.driverHandbook.databinding.FragmentArticleBindingImpl;
import uk.co.valleno.driverHandbook.databinding.FragmentFavoritesBindingImpl;
import uk.co.valleno.driverHandbook.databinding.FragmentHandbookBindingImpl;
import uk.co.valleno.driverHandbook.databinding.FragmentHandbookListingBindingImpl;
import uk.co.valleno.driverHandbook.databinding.FragmentHeaderRecyclerviewBindingImpl;
import uk.co.valleno.driverHandbook.databinding.FragmentOnboardingBindingImpl;
import uk.co.valleno.driverHandbook.databinding.HandbookRecyclerviewLayoutBindingImpl;
import uk.co.valleno.driverHandbook.databinding.ProgressParentLayoutBindingImpl;
import uk.co.valleno.driverHandbook.databinding.ViewHeaderBindingImpl;

/**
 * Maps the app's layout ids to their binding classes. DataBindingUtil reaches it through
 * androidx.databinding.DataBinderMapperImpl. Each layout's root must carry the tag
 * "layout/<name>_0"; any other tag means the view was not inflated from that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * stay free to mean "not one of these layouts". They are private and serve only as switch
   * labels.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;
  private static final int LAYOUT_ACTIVITYMAIN = 2;
  private static final int LAYOUT_ACTIVITYONBOARDING = 3;
  private static final int LAYOUT_ACTIVITYPASSWORD = 4;
  private static final int LAYOUT_ACTIVITYREGISTRATION = 5;
  private static final int LAYOUT_ACTIVITYSETTINGS = 6;
  private static final int LAYOUT_ACTIVITYVEHICLESELECTION = 7;
  private static final int LAYOUT_FRAGMENTACCOUNT = 8;
  private static final int LAYOUT_FRAGMENTARTICLE = 9;
  private static final int LAYOUT_FRAGMENTFAVORITES = 10;
  private static final int LAYOUT_FRAGMENTHANDBOOK = 11;
  private static final int LAYOUT_FRAGMENTHANDBOOKLISTING = 12;
  private static final int LAYOUT_FRAGMENTHEADERRECYCLERVIEW = 13;
  private static final int LAYOUT_FRAGMENTONBOARDING = 14;
  private static final int LAYOUT_HANDBOOKRECYCLERVIEWLAYOUT = 15;
  private static final int LAYOUT_PROGRESSPARENTLAYOUT = 16;
  private static final int LAYOUT_VIEWHEADER = 17;

  /**
   * Sized for the 17 entries put below, so the array does not have to grow while the static block
   * runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Keys are resource ids and values are the local numbers. A layout missing from this table is
    // treated as unknown, even if a case for it exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_selection, LAYOUT_ACTIVITYVEHICLESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_handbook, LAYOUT_FRAGMENTHANDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_handbook_listing, LAYOUT_FRAGMENTHANDBOOKLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header_recyclerview, LAYOUT_FRAGMENTHEADERRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.handbook_recyclerview_layout, LAYOUT_HANDBOOKRECYCLERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_parent_layout, LAYOUT_PROGRESSPARENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header, LAYOUT_VIEWHEADER);
  }

  /**
   * Takes the inflated root and the resource id it came from. The component is passed unchanged to
   * the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 2. An id that was never put into the table gives
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // On zero the method skips to the null at the end, which tells the caller that this mapper has
    // no binding for the layout.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of unknown layouts are
      // never inspected.
      final Object tag = view.getTag();
      // A root without a tag cannot match any layout, so this throws before the switch instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares one fixed tag and then either builds the binding or throws, so no case
      // falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison instead of causing a ClassCastException.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // The view carries a tag, but not this layout's tag. The message includes the tag that
          // was received.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if ("layout/activity_password_0".equals(tag)) {
            return new ActivityPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATION: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new ActivityRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLESELECTION: {
          if ("layout/activity_vehicle_selection_0".equals(tag)) {
            return new ActivityVehicleSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLE: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new FragmentArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FragmentFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANDBOOK: {
          if ("layout/fragment_handbook_0".equals(tag)) {
            return new FragmentHandbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_handbook is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANDBOOKLISTING: {
          if ("layout/fragment_handbook_listing_0".equals(tag)) {
            return new FragmentHandbookListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_handbook_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADERRECYCLERVIEW: {
          if ("layout/fragment_header_recyclerview_0".equals(tag)) {
            return new FragmentHeaderRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_header_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_HANDBOOKRECYCLERVIEWLAYOUT: {
          if ("layout/handbook_recyclerview_layout_0".equals(tag)) {
            return new HandbookRecyclerviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for handbook_recyclerview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSPARENTLAYOUT: {
          if ("layout/progress_parent_layout_0".equals(tag)) {
            return new ProgressParentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_parent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHEADER: {
          if ("layout/view_header_0".equals(tag)) {
            return new ViewHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known local
    // number either returns or throws inside its case.
    return null;
  }

  /**
   * Only layouts with a merge root bind several views at once, and the app has none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Does the reverse of the tag check. For example, "layout/view_header_0" gives
   * R.layout.view_header.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so its table is not built in that
    // case.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only when a value is found. An unknown tag gives 0 instead of a NullPointerException
    // from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a bindable id, or null when the id is not one of the three put into
   * InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept in a class of its own so that Java initialises the SparseArray on the first call to
   * convertBrIdToString, not when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The same ids as BR: leftAction is 2 and rightAction 1.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.leftAction, "leftAction");
      sKeys.put(BR.rightAction, "rightAction");
    }
  }

  /**
   * Loaded lazily in the same way as InnerBrLookup: the map is first built when getLayoutId
   * receives a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a capacity of 17 rounds up to 32 buckets with a
     * threshold of 24, so the 17 entries go in without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key is the same literal that getDataBinder accepts for that layout, so getLayoutId
      // and getDataBinder agree on every tag.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_password_0", R.layout.activity_password);
      sKeys.put("layout/activity_registration_0", R.layout.activity_registration);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_vehicle_selection_0", R.layout.activity_vehicle_selection);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_handbook_0", R.layout.fragment_handbook);
      sKeys.put("layout/fragment_handbook_listing_0", R.layout.fragment_handbook_listing);
      sKeys.put("layout/fragment_header_recyclerview_0", R.layout.fragment_header_recyclerview);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/handbook_recyclerview_layout_0", R.layout.handbook_recyclerview_layout);
      sKeys.put("layout/progress_parent_layout_0", R.layout.progress_parent_layout);
      sKeys.put("layout/view_header_0", R.layout.view_header);
    }
  }
}
