/*
 * Tests for the notifications tab. It lists seeded notifications, and tapping one adds a
 * UserNotification row on the server and opens its article, handbook item or URL. Offline, the
 * list and the items it opens come from pins, and an empty tab shows its empty-state texts. The
 * three constants hold notification texts as they appear in the list.
 */
package uk.co.valleno.driverHandbook.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;

import java.util.List;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.model.Notification;
import uk.co.valleno.driverHandbook.model.UserNotification;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.notifications.NotificationsFragment;

public class NotificationsTabTest extends TabsTest {

    /**
     * Row texts are compared exactly, so the trailing spaces are part of each expected text.
     */
    static final String ARTICLE = "New article: winter driving.   ";
    static final String ITEM = "New: read the daily checks guide.   ";
    static final String URL = "Read the latest road safety news at https://example.org   ";

    /**
     * Counts the UserNotification rows of the current user on the server. Each tap on a
     * notification is expected to add one.
     */
    static int readOnServer() throws ParseException {
        return ParseQuery.getQuery(UserNotification.class).whereEqualTo("user", ParseUser.getCurrentUser()).count();
    }

    @Test
    public void tapMarksReadAndOpensItsItemOnlineAndOffline() throws Exception {
        signIn();
        // First start without a network, so only what this run pins is there offline.
        online(false);
        launch(new Intent());
        online(true);
        tab(R.id.navigation_notifications, "notificationsTag", URL);
        shows("notificationsTag", "Winter driving");
        List<String> list = shows("notificationsTag", "Daily checks");
        // The filter drops texts made of two digits, a word and four digits (the dates), and
        // skip(1) drops the first remaining text. What is left is each notification with its
        // item's title after it.
        assertEquals(List.of(URL, ARTICLE, "Winter driving", ITEM, "Daily checks"),
                list.stream().filter(t -> !t.matches("\\d\\d \\w+ \\d{4}")).skip(1).toList());

        row("notificationsTag", ARTICLE).performClick();
        assertEquals(List.of("Article", "Winter driving"), shows("NotificationArticle", "Mark as read").subList(0, 2));
        // The count is 1 after the first tap and 2 after the second, so each notification opened
        // adds one row.
        assertEquals(1, readOnServer());
        main.onBackPressed();
        row("notificationsTag", ITEM).performClick();
        assertEquals(List.of("Handbook", "Daily checks"), shows("NotificationArticle", "Start checks").subList(0, 2));
        assertEquals(2, readOnServer());
        main.onBackPressed();

        // Offline the list and the items it opens come from the pins.
        online(false);
        tab(R.id.navigation_notifications, "notificationsTag", URL);
        row("notificationsTag", ARTICLE).performClick();
        assertEquals(List.of("Article", "Winter driving"), shows("NotificationArticle", "Mark as read").subList(0, 2));
    }

    @Test
    public void urlNotificationOpensItsUrl() throws Exception {
        signIn();
        launch(new Intent());
        tab(R.id.navigation_notifications, "notificationsTag", URL);
        row("notificationsTag", URL).performClick();
        shows("NotificationArticle", "Notification");
        WebView page = view("NotificationArticle").findViewById(R.id.html);
        // The URL is taken out of the alert text, without the words around it. settle(2000) lets
        // the read be saved before the count is checked.
        assertEquals("https://example.org", shadowOf(page).getLastLoadedUrl());
        Screens.settle(2000);
        assertEquals(1, readOnServer());
    }

    @Test
    public void plainHttpUrlOpensAsItIs() {
        // The seed has no notification with a plain http url, so the tap is handed one.
        online(false);
        start(new Intent(app, MainActivity.class));
        tab(R.id.navigation_notifications, "notificationsTag", "No notifications yet");
        Notification notification = new Notification();
        notification.setUrl("http://example.org");
        ((NotificationsFragment) main.getSupportFragmentManager().findFragmentByTag("notificationsTag"))
                .onItemClick(notification, true);
        shows("NotificationArticle", "Notification");
        WebView page = view("NotificationArticle").findViewById(R.id.html);
        // The http URL must load unchanged.
        assertEquals("http://example.org", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void emptyTabSaysThereAreNoNotificationsYet() {
        // A guest offline with nothing pinned has no notification from the last 14 days.
        online(false);
        start(new Intent(app, MainActivity.class));
        List<String> texts = tab(R.id.navigation_notifications, "notificationsTag", "No notifications yet");
        assertEquals(List.of("Notifications", "No notifications yet",
                "New notifications from your organisation will appear here."), texts);
    }
}
