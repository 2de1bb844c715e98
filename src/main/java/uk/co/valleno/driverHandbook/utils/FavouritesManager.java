/*
 * Keeps the current user's favourites in memory, in a local datastore pin named "FavouritesData",
 * and on the Parse server. Construction starts a load. Offline, the list comes only from the pin.
 * Online, the user is refreshed, then the pin is read and replaced by the server's copy, and
 * AllFavouritesCallback reports the outcome. setFavourite and removeFavourite look up a
 * ContentItem by id, change the server eventually, update the in-memory list at once and report
 * through Callback. checkIfFavourite answers from that list alone, so it reflects only what has
 * loaded so far.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.Context;
import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Favourite;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;

public class FavouritesManager {

    public List<Favourite> favouriteList = new ArrayList<>();
    private Callback callback;
    PreferencesManager preferencesManager;
    private AllFavouritesCallback favouritesCallback;
    Context context;

    @Inject
    public FavouritesManager(Context applicationContext, PreferencesManager preferencesManager) {
        this.context = applicationContext;
        this.preferencesManager = preferencesManager;

        // The load starts before any AllFavouritesCallback can be set, so a callback set
        // afterwards fires only if the asynchronous query finishes later.
        getUserFavourites();
    }


    public void setAllFavouritesCallback(AllFavouritesCallback favouritesCallback) {
        this.favouritesCallback = favouritesCallback;
    }


    public void getUserFavourites() {
        if (!Utils.isInternetAvailable(context)) {
            getFavouritesFromLocalDatastore();
            return;
        }

        if (ParseUser.getCurrentUser() != null) {
            // If refreshing the user fails, AccountHelper.redirectInvalidUser runs and fetch is
            // skipped. The list then stays as it was and no callback fires.
            ParseUser.getCurrentUser().fetchInBackground((GetCallback<ParseObject>) (object, e) -> {
                if (e != null) {
                    AccountHelper accountHelper = new AccountHelper(context);
                    accountHelper.redirectInvalidUser();
                } else {
                    fetch();
                }
            });
        } else {
            // With no logged-in user, fetch still runs and queries with a null user.
            fetch();
        }
    }


    /**
     * Loads in two stages: the pinned copy first, then the server. Pinned favourites without an
     * objectId have not reached the server yet, so they are saved again before the server query
     * runs. That query may therefore not include them yet.
     */
    private void fetch() {
        ParseQuery<Favourite> query = ParseQuery.getQuery(Favourite.class);
        query.whereEqualTo("user", ParseUser.getCurrentUser());
        query.include("contentItem");
        query.fromPin("FavouritesData");
        query.findInBackground((favourites, e) -> {
            if (e == null) {
                favouriteList = favourites;
                for (Favourite favourite : favouriteList) {
                    if (favourite.getObjectId() == null) {
                        favourite.saveInBackground();
                    }
                }

                //checking for changes in the online database
                ParseQuery<Favourite> queryForChanges = ParseQuery.getQuery(Favourite.class);
                queryForChanges.whereEqualTo("user", ParseUser.getCurrentUser());
                queryForChanges.include("contentItem");
                // On success, the server list replaces the in-memory list and the pin is cleared
                // and refilled. The refill runs only if unpinning succeeded, and the callback
                // fires without waiting for either step.
                queryForChanges.findInBackground((serverFavourites, e1) -> {
                    if (e1 == null) {
                        favouriteList = serverFavourites;
                        //put new data into datastore
                        AtoHObject.unpinAllInBackground("FavouritesData", e2 -> {
                            if (e2 == null) {
                                AtoHObject.pinAllInBackground("FavouritesData", favouriteList);
                            }
                        });

                        if (favouritesCallback != null) {
                            favouritesCallback.favouritesReturned(true);
                        }
                    } else {
                        // A server failure keeps the list read from the pin.
                        favouriteList = favourites;
                        if (favouritesCallback != null) {
                            favouritesCallback.favouritesReturned(false);
                        }
                    }
                });
            } else {
                // If reading the pin fails, this falls back to a plain pin read. If that read also
                // fails, the list ends up empty.
                getFavouritesFromLocalDatastore();
            }
        });
    }


    private void getFavouritesFromLocalDatastore() {
        ParseQuery<Favourite> query = ParseQuery.getQuery(Favourite.class);
        query.whereEqualTo("user", ParseUser.getCurrentUser())
                .fromPin("FavouritesData")
                .include("contentItem");

        query.findInBackground((favourites, e) -> {
            if (e == null) {
                favouriteList = favourites;
                if (favouritesCallback != null) {
                    favouritesCallback.favouritesReturned(true);
                }
            } else {
                // A failed read leaves an empty list, so checkIfFavourite then answers false for
                // every id.
                favouriteList = new ArrayList<>();
                if (favouritesCallback != null) {
                    favouritesCallback.favouritesReturned(false);
                }
            }
        });
    }


    public void setFavourite(String id) {
        // The lookup is asynchronous. An id with no ContentItem only logs, and no callback fires.
        AtoHObject.get(ContentItem.class, id).subscribe(this::favourite, o -> {
            Log.e("ContentItem not found", id);
        });
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public void removeCallback() {
        this.callback = null;
    }


    private void favourite(ContentItem contentItem) {
        // Without a logged-in user, nothing is saved and the callback does not fire.
        if (ParseUser.getCurrentUser() == null)
            return;

        Favourite favourite = new Favourite();
        favourite.setUser(ParseUser.getCurrentUser());
        favourite.setContentItem(contentItem);
        // saveEventually queues the save until the server is reachable, and the pin keeps the
        // favourite locally in the meantime. Until the save happens, its objectId is null, which
        // is what fetch checks for.
        favourite.saveEventually();
        favourite.pinInBackground("FavouritesData");
        // The list updates at once, so checkIfFavourite returns true before any save completes.
        // There is no duplicate check: setting the same id twice adds two entries.
        favouriteList.add(favourite);

        if (callback != null) {
            callback.favoriteSet(true);
        }
    }


    public void removeFavourite(String id) {
        AtoHObject.get(ContentItem.class, id).subscribe(this::remove, o -> {
            Log.e("ContentItem not found", id);
        });
    }


    private void remove(ContentItem contentItem) {
        if (ParseUser.getCurrentUser() == null)
            return;

        Favourite match = null;
        // The loop keeps the last match instead of stopping at the first. With duplicates, only
        // one entry is removed per call, so checkIfFavourite still returns true afterwards.
        for (Favourite favourite : favouriteList) {
            if (favourite.getContentItem().getObjectId().equals(contentItem.getObjectId())) {
                match = favourite;
            }
        }

        if (match != null) {
            match.deleteEventually();
            favouriteList.remove(match);

            if (callback != null) {
                // favoriteSet(false) here means the favourite was removed, not that something
                // failed. When nothing matches, no callback fires.
                callback.favoriteSet(false);
            }
        }
    }


    public boolean checkIfFavourite(String id) {
        for (Favourite favourite : favouriteList) {
            // Scans only the in-memory list; no query is made.
            if (favourite.getContentItem().getObjectId().equals(id)) {
                return true;
            }
        }

        return false;
    }


    /**
     * favoriteSet receives true after an add and false after a removal.
     */
    public interface Callback {
        void favoriteSet(boolean success);
    }

    public interface AllFavouritesCallback {
        void favouritesReturned(boolean success);
    }
}
