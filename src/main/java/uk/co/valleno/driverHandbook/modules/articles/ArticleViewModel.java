/*
 * Links an article screen to the favourites and progress stores. It reports favourite status to
 * its View, toggles that status, and records completion together with time spent. Both
 * constructors run injection first, which fills favouritesManager and progressManager. Only the
 * four-argument constructor then registers this object as the favourites callback, so favoriteSet
 * events reach the view only in that case. setProgress reads objectId, isContentItem, startTime
 * and endTime, so these must hold their final values before it is called.
 */
package uk.co.valleno.driverHandbook.modules.articles;

import android.content.Context;

import java.util.Date;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;

public class ArticleViewModel implements FavouritesManager.Callback {

    View view;
    Context context;
    String objectId = "";
    /**
     * Neither time is assigned within this class, so both read 0 until something in the package
     * sets them. startTime is passed to new Date, so it is in epoch milliseconds.
     */
    long startTime;
    long endTime;
    boolean isContentItem = false;

    public ArticleViewModel(View view, Context context) {
        TheDistanceApplication.getApplicationComponent(context).inject(this);
        this.view = view;
        this.context = context;
    }

    public ArticleViewModel(View view, Context context, String articleId, boolean isContentItem) {
        TheDistanceApplication.getApplicationComponent(context).inject(this);
        this.view = view;
        this.context = context;
        this.objectId = articleId;
        this.isContentItem = isContentItem;
        // This runs after injection on the line above, because favouritesManager is null until
        // then.
        favouritesManager.setCallback(ArticleViewModel.this);
    }

    interface View{
        void isFavourite(boolean isFavourite);
    }

    public void checkIfFavourite(String id){
        boolean check = favouritesManager.checkIfFavourite(id);
        view.isFavourite(check);
    }


    /**
     * Toggles the status: an id already in favourites is removed, and any other id is added.
     */
    public void setFavourite(String id){
        if (favouritesManager.checkIfFavourite(id)){
            favouritesManager.removeFavourite(id);
        }else
            favouritesManager.setFavourite(id);
    }

    @Override
    public void favoriteSet(boolean isFavourite) {
        view.isFavourite(isFavourite);
    }

    // Progress & Timer

    @Inject
    ProgressManager progressManager;

    @Inject
    FavouritesManager favouritesManager;

    /**
     * A plain difference: for example, start 1,000 and end 61,000 give 60,000.
     */
    public long getTimeSpend(){
        return endTime - startTime;
    }

    public boolean getProgressCompleted(){
        if (progressManager.checkIfExist(objectId))
            return progressManager.getProgress(objectId).getCompleted();
        else
            return false;
    }

    /**
     * An existing record is updated whatever the item type. Only a new record is created as
     * content-item or article progress, chosen by isContentItem.
     */
    public void setProgress(boolean completed){
        if (progressManager.checkIfExist(objectId))
            progressManager.updateProgress(objectId, completed, getTimeSpend(), new Date(startTime));
        else if (isContentItem)
            progressManager.setContentItemProgress(objectId, completed, getTimeSpend(), new Date(startTime));
        else if (!isContentItem)
            progressManager.setArticleProgress(objectId, completed, getTimeSpend(), new Date(startTime));
    }
}
