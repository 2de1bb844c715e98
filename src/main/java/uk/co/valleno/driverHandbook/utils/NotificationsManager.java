/*
 * Loads push notifications created in the last 14 days through Parse. It reads from the server
 * when online and from the local pin "allNotificationsData" when offline, and keeps them in
 * allNotifications with the most recently updated first. For a logged-in user it then loads the
 * UserNotification records that mark notifications as read, so isRead and alreadySaved can match
 * them by notification objectId. Both lists are public and are replaced on each load, and results
 * arrive only through the registered Callback's gotNotifications. setNotificationSeen adds a read
 * record and reports through the same callback, and findUrl pulls the first web address out of an
 * alert text.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.Context;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.Notification;
import uk.co.valleno.driverHandbook.model.UserNotification;

public class NotificationsManager
{
    /**
     * Used only for the internet-availability checks that choose between the server and the local
     * pin.
     */
    Context context;
    private Callback callback;

    /**
     * Replaced with a fresh list each time getAllNotifications succeeds; isRead indexes into it,
     * so positions follow the sort order applied after loading.
     */
    public List<Notification> allNotifications = new ArrayList<>();
    /**
     * Read records for the current user; while empty, isRead answers false for every index.
     */
    public List<UserNotification> userNotifications = new ArrayList<>();

    @Inject
    public NotificationsManager(Context context)
    {
        this.context = context;
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    public void getAllNotifications()
    {
        // Get only notifications received in last 2 weeks
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Fourteen days back from now; the query keeps only objects created after that instant.
        c.add(Calendar.DATE, -14);

        ParseQuery<Notification> q = ParseQuery.getQuery(Notification.class);
        q.whereGreaterThan("createdAt", c.getTime());
        // Offline, the same date filter runs against the copy pinned on the last online load
        // instead of the server.
        if (!Utils.isInternetAvailable(context))
        {
            q.fromPin("allNotificationsData");
        }

        q.findInBackground((objects, e) ->
        {
            if (e == null)
            {
                allNotifications = new ArrayList<>();
                for (Notification n : objects)
                {
                    // contentItem takes precedence: a payload with both keys gets only a content
                    // item id, never an article id.
                    if (n.getPayload().get("contentItem") != null)
                    {
                        n.setContentItemId((String)n.getPayload().get("contentItem"));
                    }
                    else if (n.getPayload().get("article") != null)
                    {
                        n.setArticleId((String)n.getPayload().get("article"));
                    }
                    if (n.getPayload().get("alert") != null)
                    {
                        String alert = String.valueOf(n.getPayload().get("alert"));

                        // setUrl runs only when the alert holds a match, so alerts without an
                        // address leave the url unset.
                        if (findUrl(alert) != null)
                        {
                            n.setUrl(findUrl(alert));
                        }
                    }
                    // The payload "id" is cast to String; a missing key gives null.
                    n.setPushStatisticId((String)n.getPayload().get("id"));

                    allNotifications.add(n);
                }

                // Descending by updatedAt, so index 0 is the most recently updated notification.
                Collections.sort(allNotifications, (lhs, rhs) -> {
                    return rhs.getUpdatedAt().compareTo(lhs.getUpdatedAt());
                });

                if (Utils.isInternetAvailable(context))
                {
                    if (allNotifications != null)
                    {
                        // The pin is cleared before re-pinning so it holds only this load; if
                        // unpinning fails, the new list is not pinned and the older pin stays.
                        AtoHObject.unpinAllInBackground("allNotificationsData", e1 ->
                        {
                            if (e1 == null)
                            {
                                AtoHObject.pinAllInBackground("allNotificationsData", allNotifications);
                            }
                        });
                    }
                }

                // Logged out, the result is reported here; logged in, the report waits for
                // getUserReadNotifications, so each load ends in one gotNotifications call.
                if (callback != null && ParseUser.getCurrentUser() == null)
                {
                    if (allNotifications.size() > 0)
                    {
                        callback.gotNotifications(true);
                    }
                    else
                    {
                        callback.gotNotifications(false);
                    }
                }

                if (ParseUser.getCurrentUser() != null)
                {
                    getUserReadNotifications();
                }
            }
            else
            {
                // A failed query leaves allNotifications as it was and reports false.
                if (callback != null)
                {
                    callback.gotNotifications(false);
                }
            }
        });
    }

    /**
     * Online, first reads the local pin and saves entries that have no objectId yet. It then
     * replaces the list with the server copy and re-pins it. The callback reports whether
     * allNotifications is non-empty, not the read state, and false when a read fails.
     */
    private void getUserReadNotifications()
    {
        // Cleared up front so read records from an earlier load are not matched while the queries
        // run.
        userNotifications = new ArrayList<>();

        if (Utils.isInternetAvailable(context))
        {
            ParseQuery<UserNotification> q = ParseQuery.getQuery(UserNotification.class);
            q
                    .whereEqualTo("user", ParseUser.getCurrentUser())
                    .fromPin("userNotificationsData");

            q.findInBackground((objects, e) ->
            {
                if (e == null)
                {
                    userNotifications = objects;

                    // Locally pinned records without an objectId have not been stored on the
                    // server; they are saved before the server copy replaces the list.
                    for (UserNotification n : userNotifications)
                    {
                        if (n.getObjectId() == null)
                        {
                            n.saveInBackground();
                        }
                    }

                    // This query starts without waiting for those background saves, so records
                    // still being saved may be missing from its result.
                    ParseQuery<UserNotification> q2 = ParseQuery.getQuery(UserNotification.class);
                    q2
                            .whereEqualTo("user", ParseUser.getCurrentUser());

                    q2.findInBackground((objects1, e1) ->
                    {
                        if (e1 == null)
                        {
                            userNotifications = objects1;

                            // Same clear-then-pin step as for allNotifications, under
                            // "userNotificationsData".
                            AtoHObject.unpinAllInBackground("userNotificationsData", e2 ->
                            {
                                if (e2 == null)
                                {
                                    AtoHObject.pinAllInBackground("userNotificationsData", userNotifications);
                                }
                            });

                            if (callback != null)
                            {
                                if (allNotifications.size() > 0)
                                {
                                    callback.gotNotifications(true);
                                }
                                else
                                {
                                    callback.gotNotifications(false);
                                }
                            }
                        }
                        else if (callback != null)
                        {
                            callback.gotNotifications(false);
                        }
                    });
                }
                else if (callback != null)
                {
                    callback.gotNotifications(false);
                }
            });
        }
        else
        {
            // Offline, only the pinned copy is read and nothing is saved.
            ParseQuery<UserNotification> q = ParseQuery.getQuery(UserNotification.class);
            q
                    .whereEqualTo("user", ParseUser.getCurrentUser())
                    .fromPin("userNotificationsData");

            q.findInBackground((objects, e) ->
            {
                if (e == null)
                {
                    userNotifications = objects;

                    if (callback != null)
                    {
                        if (allNotifications.size() > 0)
                        {
                            callback.gotNotifications(true);
                        }
                        else
                        {
                            callback.gotNotifications(false);
                        }
                    }
                }
                else if (callback != null)
                {
                    callback.gotNotifications(false);
                }
            });
        }
    }

    /**
     * i indexes allNotifications. With no read records it returns false without touching that
     * list; otherwise an out-of-range i throws. For example, index 0 counts as read if any record
     * points to the notification updated most recently.
     */
    public boolean isRead(int i)
    {
        if (userNotifications.size() == 0)
        {
            return false;
        }

        String id = allNotifications.get(i).getObjectId();
        for (UserNotification n : userNotifications)
        {
            if (n.getNotification().getObjectId().equals(id))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Linear search by objectId; null when the id is not in the loaded list.
     */
    public Notification getNotification(String notificationId)
    {
        for (Notification n : allNotifications)
        {
            if (n.getObjectId().equals(notificationId))
            {
                return n;
            }
        }
        return null;
    }

    /**
     * Does nothing when logged out or when a read record for n already exists, so repeated calls
     * add at most one record.
     */
    public void setNotificationSeen(Notification n)
    {
        if (ParseUser.getCurrentUser() == null)
        {
            return;
        }

        if (alreadySaved(n))
        {
            return;
        }

        UserNotification notification = new UserNotification();
        notification.setUser(ParseUser.getCurrentUser());
        notification.setNotification(n);
        notification.setRead(true);
        if (Utils.isInternetAvailable(context))
        {
            try
            {
                // save() blocks the calling thread until the server answers; a failure is only
                // printed.
                notification.save();
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        // Queued in either case, so an offline or failed save is retried later by Parse.
        notification.saveEventually();
        userNotifications.add(notification);

        // Reports true regardless of how many notifications allNotifications holds.
        if (callback != null)
        {
            callback.gotNotifications(true);
        }
    }


    /**
     * Marks the notification seen; an id missing from allNotifications is fetched from the server
     * first.
     */
    public void getNotificationAndSetNotificationSeen(String id)
    {
        Notification n = getNotification(id);
        if (n == null)
        {
            ParseQuery<Notification> q = ParseQuery.getQuery(Notification.class);
            q.whereEqualTo("objectId", id);

            // If the lookup fails, nothing is marked and no callback fires.
            q.getFirstInBackground((object, e) ->
            {
                if (e == null)
                {
                    setNotificationSeen(object);
                }
            });
        }
        else
        {
            setNotificationSeen(n);
        }
    }

    /**
     * Compares by the objectId of the referenced notification; a notification with no objectId
     * never matches.
     */
    public boolean alreadySaved(Notification n)
    {
        for (UserNotification p : userNotifications)
        {
            if (p.getNotification().getObjectId().equals(n.getObjectId()))
            {
                return true;
            }
        }
        return false;
    }

    private static final Pattern urlPattern = Pattern.compile(
            "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                    + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                    + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

    /**
     * Returns only the first match, or null when the text holds none.
     */
    public static String findUrl(String string)
    {
        Matcher matcher = urlPattern.matcher(string);
        if (matcher.find())
        {
            // From the scheme or "www." on, without the character the pattern matched before it.
            return string.substring(matcher.start(1), matcher.end());
        }
        else
        {
            return null;
        }
    }

    /**
     * Receives true when a load succeeded with at least one notification or a notification was
     * marked seen, and false otherwise.
     */
    public interface Callback
    {
        void gotNotifications(boolean hasNotifications);
    }
}
