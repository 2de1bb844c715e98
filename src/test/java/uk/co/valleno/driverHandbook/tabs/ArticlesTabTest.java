/*
 * Tests for the articles tab of the main screen, using the TabsTest helpers to sign in, launch,
 * switch tabs, find rows and toggle the network. One test follows the list from empty offline, to
 * loaded online, to an article marked read, and then back offline where the list comes from the
 * pin. The other tests open an article through article(), then tap links by calling the WebView
 * client's shouldOverrideUrlLoading through tap().
 */
package uk.co.valleno.driverHandbook.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;

public class ArticlesTabTest extends TabsTest {

    /**
     * Returns the default tint colour of the row's circle view. The tests compare it with
     * circleOrange for unread and circleGreen for read.
     */
    int circle(String title) {
        return row("articlesTag", title).findViewById(R.id.circle).getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void articlesInOrderReadAndKeptForOffline() throws Exception {
        signIn();
        // First start without a network: nothing is pinned yet.
        online(false);
        // With no network and nothing pinned, the tab must show its empty-state title and message.
        launch(new Intent());
        assertEquals(List.of("Articles", "No articles yet", "New articles from your organisation will appear here."),
                tab(R.id.navigation_articles, "articlesTag", "No articles yet"));

        online(true);
        // Once online, the articles must be listed in this order: Winter driving, Fatigue, Mobile
        // phones.
        assertEquals(List.of("Articles", "Winter driving", "Fatigue", "Mobile phones"),
                tab(R.id.navigation_articles, "articlesTag", "Winter driving"));
        int unread = ContextCompat.getColor(app, R.color.circleOrange);
        int read = ContextCompat.getColor(app, R.color.circleGreen);
        assertEquals(unread, circle("Fatigue"));

        row("articlesTag", "Fatigue").performClick();
        assertEquals(List.of("Article", "Fatigue"), shows("articleTag", "Mark as read").subList(0, 2));
        view("articleTag").findViewById(R.id.mark_as_read).performClick();
        // Marking Fatigue as read must turn only its circle green; Winter driving stays orange.
        Screens.waitFor("Fatigue read", 15000, () -> circle("Fatigue") == read);
        assertEquals(unread, circle("Winter driving"));

        // Offline the list and the articles come from the pin.
        online(false);
        assertEquals(List.of("Articles", "Winter driving", "Fatigue", "Mobile phones"),
                tab(R.id.navigation_articles, "articlesTag", "Winter driving"));
        row("articlesTag", "Mobile phones").performClick();
        assertEquals(List.of("Article", "Mobile phones"), shows("articleTag", "Mark as read").subList(0, 2));
    }

    /**
     * Opens an article and gives its page. Robolectric's WebView has no engine, so the start of
     * the article's page is played to its client here.
     */
    WebView article() throws Exception {
        signIn();
        launch(new Intent());
        tab(R.id.navigation_articles, "articlesTag", "Winter driving");
        row("articlesTag", "Winter driving").performClick();
        shows("articleTag", "Mark as read");
        WebView page = view("articleTag").findViewById(R.id.html);
        // The last loaded URL is the article's page. onPageStarted and then onPageCommitVisible
        // are called in the order a real engine would call them.
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageCommitVisible(page, url);
        return page;
    }

    /** A tap on a link in the page: the WebView asks its client whether the app handles it. */
    static boolean tap(WebView page, String link) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A main-frame GET with a gesture, no redirect and no headers stands in for a user's tap
        // on a link.
        return client.shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    @Test
    public void htmlLinkOpensInTheArticleOnce() throws Exception {
        WebView page = article();
        String link = "https://example.org/news.html";
        // The app loads the page itself, so the WebView is told not to load it a second time.
        assertTrue(tap(page, link));
        // The link must then become the WebView's last loaded URL.
        Screens.waitFor(link, 10000, () -> link.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void linkOfUnknownTypeIsLookedUpWithoutHoldingTheScreen() throws Exception {
        WebView page = article();
        CountDownLatch tapped = new CountDownLatch(1);
        // Port 0 picks a free loopback port. The backlog of 1 suits the single connection the
        // server thread accepts.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A web page that answers only once the tap has returned.
            new Thread(() -> {
                try (Socket client = server.accept()) {
                    // The answer waits for the latch, which is counted down only after tap()
                    // returns. If tap() held on until the response arrived, the server would
                    // answer only once its 10-second await ran out.
                    tapped.await(10, TimeUnit.SECONDS);
                    // Only a status line and a text/html type are sent before the socket closes.
                    client.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception e) {
                    // the test fails on its own
                }
            }).start();
            String link = "http://127.0.0.1:" + server.getLocalPort() + "/news";
            tap(page, link);
            tapped.countDown();
            Screens.waitFor(link, 10000, () -> link.equals(shadowOf(page).getLastLoadedUrl()));
        }
    }
}
