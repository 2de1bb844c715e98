/*
 * Tests for push handling on the main screen. push() hands a data message to
 * MyFirebaseInstanceIdService, checks that the posted notification's text is the alert, and
 * returns the posted notification's content intent. open() gives that intent to the running
 * MainActivity through pause, newIntent and resume. The cases are an article push opened on the
 * notifications tab versus a dialog elsewhere, marking the opened article as read, a push with
 * only a URL, a new token saved to the server installation, and a launch carrying a Parse push.
 */
package uk.co.valleno.driverHandbook.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.Notification;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.notifications.MyFirebaseInstanceIdService;

public class PushTest extends TabsTest {

    static final String URL_ALERT = "Read the latest road safety news at https://example.org";

    /** Hands a data message to the push service as the system would; the posted one's intent. */
    Intent push(JSONObject data) {
        Bundle message = new Bundle();
        // The payload goes under "data" as a JSON string.
        message.putString("data", data.toString());
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is read; get(0) fails the test if none was posted.
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(data.optString("alert"), posted.extras.getString(android.app.Notification.EXTRA_TEXT));
        // The saved intent is the one the PendingIntent would deliver if the notification were
        // tapped.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    /**
     * Taps the posted notification while MainActivity is on top: being singleTop, it is paused,
     * given the intent and resumed.
     */
    void open(Intent intent) {
        controller.pause().newIntent(intent).resume();
    }

    static String seededNotification(String alert) throws Exception {
        // Finds the seeded Notification whose payload alert matches and returns its objectId.
        // getFirst() throws if there is none.
        return ParseQuery.getQuery(Notification.class).whereEqualTo("payload.alert", alert).getFirst().getObjectId();
    }

    static JSONObject winterDrivingPush() throws Exception {
        // The push carries the notification's id, its alert, the type "article:push" and the
        // Winter driving article's objectId.
        return new JSONObject().put("id", seededNotification("New article: winter driving."))
                .put("alert", "New article: winter driving.").put("type", "article:push")
                .put("article", ParseQuery.getQuery(Article.class).whereEqualTo("title", "Winter driving").getFirst().getObjectId());
    }

    @Test
    public void pushOpensItsArticleOnTheNotificationsTabAndAsksElsewhere() throws Exception {
        signIn();
        launch(new Intent());
        tab(R.id.navigation_notifications, "notificationsTag", "New article");
        JSONObject data = winterDrivingPush();
        // On the notifications tab, the push opens its article straight away.
        open(push(data));
        assertEquals(List.of("Article", "Winter driving"), shows("NotificationArticle", "Mark as read").subList(0, 2));

        main.onBackPressed();
        tab(R.id.navigation_handbook, "handbookTag", "Handbook");
        // From the handbook tab the same push asks first. The positive "Show" button switches to
        // the notifications tab.
        open(push(data));
        assertEquals(List.of("New Notification", "You have new notifications", "Dismiss", "Show"), Screens.dialogTexts());
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        shows("notificationsTag", "New article");
    }

    @Test
    public void articleOpenedFromAPushIsMarkedAsRead() throws Exception {
        signIn();
        launch(new Intent());
        tab(R.id.navigation_notifications, "notificationsTag", "New article");
        open(push(winterDrivingPush()));
        shows("NotificationArticle", "Mark as read");
        view("NotificationArticle").findViewById(R.id.mark_as_read).performClick();
        Screens.waitFor("the article read on the server", 15000, () -> {
            try {
                // Exactly one completed UserProgress row for the user means the article marked as
                // read reached the server.
                return ParseQuery.getQuery(UserProgress.class).whereEqualTo("user", ParseUser.getCurrentUser())
                        .whereEqualTo("completed", true).count() == 1;
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void pushWithNeitherArticleNorItemOpensTheUrlInItsAlert() throws Exception {
        signIn();
        launch(new Intent());
        tab(R.id.navigation_notifications, "notificationsTag", "New article");
        // With no type and no article, the URL inside the alert text is what opens.
        open(push(new JSONObject().put("id", seededNotification(URL_ALERT)).put("alert", URL_ALERT)));
        shows("NotificationArticle", "Notification");
        WebView page = view("NotificationArticle").findViewById(R.id.html);
        assertEquals("https://example.org", shadowOf(page).getLastLoadedUrl());
        // The screen's answers from the server still on their way land here, not in the next test.
        Screens.settle(2000);
    }

    /** The current installation's row as the server holds it, read past the SDK's own copy. */
    JSONObject installationOnServer() throws Exception {
        String id = ParseInstallation.getCurrentInstallation().getObjectId();
        // The row is fetched over the REST API. The "parse.server" property must end with "/"
        // because "classes/_Installation/" is appended to it directly.
        HttpURLConnection get = (HttpURLConnection) new URL(System.getProperty("parse.server") + "classes/_Installation/" + id).openConnection();
        get.setRequestProperty("X-Parse-Application-Id", app.getString(R.string.parse_application_id));
        get.setRequestProperty("X-Parse-Client-Key", app.getString(R.string.parse_client_key));
        try (InputStream body = get.getInputStream()) {
            return new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void newTokenReachesTheInstallationOnTheServer() throws Exception {
        signIn();
        String token = "token-" + Screens.newLicence();
        // The new token is handed to the service as the system would. The wait ends once the
        // installation has an objectId and no unsaved changes.
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onNewToken(token);
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        Screens.waitFor("the saved installation", 10000, () -> installation.getObjectId() != null && !installation.isDirty());
        JSONObject row = installationOnServer();
        // The server row must hold the exact token, with pushType "gcm".
        assertEquals(token, row.getString("deviceToken"));
        assertEquals("gcm", row.getString("pushType"));
    }

    @Test
    public void launchFromParsePushAsks() throws Exception {
        signIn();
        // The Parse push payload is passed as a JSON string in the "com.parse.Data" extra.
        // Starting with it must show the new-notification dialog, and "Show" must lead to the
        // notifications tab.
        launch(new Intent().putExtra("com.parse.Data", new JSONObject().put("alert", URL_ALERT).toString()));
        assertEquals(List.of("New Notification", "You have new notifications", "Dismiss", "Show"), Screens.dialogTexts());
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        shows("notificationsTag", "New article");
    }
}
