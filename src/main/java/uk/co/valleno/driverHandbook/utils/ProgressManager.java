/*
 * Keeps the current user's UserProgress records, which tie a content item or article to
 * completion, dwell time and last access, in progressList. Loading starts in the constructor.
 * Online, it refreshes the user, reads the server, saves records lacking an objectId and pins the
 * result under "UserProgress"; offline, it reads that pin. All loads are asynchronous, so the list
 * stays empty until one returns. The set methods append new records and updateProgress changes an
 * existing one; each saves eventually, pins locally and notifies the Callback.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.Context;
import android.util.Log;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.modules.auth.AccountHelper;

public class ProgressManager
{
    /**
     * Used only for the connectivity check and the AccountHelper redirect.
     */
    Context context;
    private Callback callback;

    public List<UserProgress> progressList = new ArrayList<>();
    public int totalProgress = 0;

    @Inject
    public ProgressManager(Context context)
    {
        this.context = context;

        // Starts loading at construction, so an injected instance fills progressList without
        // further calls.
        getUserProgress();
    }

    public void getUserProgress()
    {
        if (Utils.isInternetAvailable(context))
        {
            // With a user, the user object is fetched first; a failed fetch hands off to
            // AccountHelper.redirectInvalidUser and skips loading.
            if (ParseUser.getCurrentUser() != null)
                ParseUser.getCurrentUser().fetchInBackground((o, e) ->
                {
                    if (e != null)
                    {
                        new AccountHelper(context).redirectInvalidUser();
                    }
                    else
                    {
                        fetch();
                    }
                });
            else
                fetch();
        }
        else
        {
            // Offline reads only the local pin.
            getProgressFromLocalDatastore();
        }
    }

    private void fetch()
    {
        ParseQuery<UserProgress> q = ParseQuery.getQuery(UserProgress.class);
        // With no logged-in user, this filters on a null user.
        q.whereEqualTo("user", ParseUser.getCurrentUser());

        q.findInBackground((objects, e) ->
        {
            // A failed first query leaves progressList unchanged and does not fall back to the
            // pin.
            if (e == null)
            {
                progressList = objects;

                // Save progress to database
                List<UserProgress> progressUpdated = new ArrayList<>();
                // Records without an objectId are only local; they are collected for saving before
                // the list is read again.
                for (UserProgress up : objects)
                {
                    if (up.getObjectId() == null)
                    {
                        progressUpdated.add(up);
                    }
                }

                // After the save, the server is queried again so progressList holds records with
                // objectIds; a failed save or re-query falls back to the local pin.
                ParseObject.saveAllInBackground(progressUpdated, e1 ->
                {
                    if (e1 == null)
                    {
                        // Get progress from database again to get object ids
                        ParseQuery<UserProgress> q2 = ParseQuery.getQuery(UserProgress.class);
                        q2.whereEqualTo("user", ParseUser.getCurrentUser());
                        q2.findInBackground((objects2, e2) ->
                        {
                            if (e2 == null)
                            {
                                progressList = objects2;

                                // Pins without first clearing the "UserProgress" pin.
                                AtoHObject.pinAllInBackground("UserProgress", objects2);
                            }
                            else
                            {
                                getProgressFromLocalDatastore();
                            }
                        });
                    }
                    else
                    {
                        getProgressFromLocalDatastore();
                    }
                });
            }
        });
    }

    private void getProgressFromLocalDatastore()
    {
        ParseQuery<UserProgress> q = ParseQuery.getQuery(UserProgress.class);
        q
                .whereEqualTo("user", ParseUser.getCurrentUser())
                .fromPin("UserProgress");

        q.findInBackground((objects, e) ->
        {
            // On error the list keeps its current contents.
            if (e == null)
            {
                progressList = objects;
            }
        });
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    public void removeCallback()
    {
        this.callback = null;
    }

    /**
     * Creates a new record on every call, even if one already exists for this item; checkIfExist
     * and updateProgress handle existing ones. Logged out, nothing happens.
     */
    public void setContentItemProgress(String id, boolean completed, long dwell, Date lastAccessed)
    {
        if (ParseUser.getCurrentUser() == null)
        {
            return;
        }

        AtoHObject.get(ContentItem.class, id)
                .subscribe((object, e) ->
                {
                    // If looking up the ContentItem reports an error, only a log line is written;
                    // no record is made and no callback fires.
                    if (e != null)
                    {
                        Log.e("ContentItem not found", id);
                        return;
                    }

                    UserProgress up = new UserProgress();
                    up.setUser(ParseUser.getCurrentUser());
                    up.setContentItem(object);
                    up.setCompleted(completed);
                    up.setLastAccessed(lastAccessed);
                    up.setDwellTime(dwell);
                    // Queued to the server and pinned locally, so getProgressFromLocalDatastore
                    // finds the record while offline.
                    up.saveEventually();
                    up.pinInBackground("UserProgress");
                    progressList.add(up);

                    if (callback != null)
                    {
                        callback.progressChanged();
                    }
                });
    }

    /**
     * Same steps as setContentItemProgress, but links an Article.
     */
    public void setArticleProgress(String id, boolean completed, long dwell, Date lastAccessed)
    {
        if (ParseUser.getCurrentUser() == null)
        {
            return;
        }

        AtoHObject.get(Article.class, id)
                .subscribe((object, e) ->
                {
                    if (e != null)
                    {
                        Log.e("Article not found", id);
                        return;
                    }

                    UserProgress up = new UserProgress();
                    up.setUser(ParseUser.getCurrentUser());
                    up.setArticle(object);
                    up.setCompleted(completed);
                    up.setLastAccessed(lastAccessed);
                    up.setDwellTime(dwell);
                    up.saveEventually();
                    up.pinInBackground("UserProgress");
                    progressList.add(up);

                    if (callback != null)
                    {
                        callback.progressChanged();
                    }
                });
    }

    /**
     * progressList must hold a record for objectId (see checkIfExist); otherwise up stays null and
     * the first setter throws NullPointerException. completed and lastAccessed are overwritten
     * while dwell is added, e.g. a stored 120 plus 30 becomes 150.
     */
    public void updateProgress(String objectId, boolean completed, long dwell, Date lastAccessed)
    {
        if (ParseUser.getCurrentUser() == null)
        {
            return;
        }

        UserProgress up = null;
        int index = 0;
        // The first match wins; each record's content item is checked before its article.
        for (UserProgress p : progressList)
        {
            if (p.getContentItem() != null && p.getContentItem().getObjectId().equals(objectId))
            {
                up = p;
                index = progressList.indexOf(p);
                break;
            }
            else if (p.getArticle() != null && p.getArticle().getObjectId().equals(objectId))
            {
                up = p;
                index = progressList.indexOf(p);
                break;
            }
        }
        up.setCompleted(completed);
        up.setLastAccessed(lastAccessed);
        up.setDwellTime(up.getDwellTime() + dwell);
        up.saveEventually();
        up.pinInBackground("UserProgress");
        progressList.set(index, up);

        if (callback != null)
        {
            callback.progressChanged();
        }
    }

    /**
     * True when any record's content item or article has this objectId.
     */
    public boolean checkIfExist(String objectId)
    {
        for (UserProgress p : progressList)
        {
            if (p.getContentItem() != null && p.getContentItem().getObjectId().equals(objectId))
            {
                return true;
            }
            else if (p.getArticle() != null && p.getArticle().getObjectId().equals(objectId))
            {
                return true;
            }
        }
        return false;
    }

    public UserProgress getProgress(String objectId)
    {
        // Same matching as checkIfExist; returns the first matching record, or null when there is
        // none.
        for (UserProgress p : progressList)
        {
            if (p.getContentItem() != null && p.getContentItem().getObjectId().equals(objectId))
            {
                return p;
            }
            else if (p.getArticle() != null && p.getArticle().getObjectId().equals(objectId))
            {
                return p;
            }
        }
        return null;
    }

    /**
     * Fired after a record is added or updated.
     */
    public interface Callback
    {
        void progressChanged();
    }
}
