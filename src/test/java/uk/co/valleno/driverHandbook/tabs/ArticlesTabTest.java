package uk.co.valleno.driverHandbook.tabs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.junit.Test;

import java.util.List;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;

public class ArticlesTabTest extends TabsTest {

    int circle(String title) {
        return ((ImageView) row("articlesTag", title).findViewById(R.id.circle)).getBackgroundTintList().getDefaultColor();
    }

    @Test
    public void articlesInOrderReadAndKeptForOffline() throws Exception {
        signIn();
        // First start without a network: nothing is pinned yet.
        online(false);
        launch(new Intent());
        assertEquals(List.of("Articles", "No articles yet", "New articles from your organisation will appear here."),
                tab(R.id.navigation_articles, "articlesTag", "No articles yet"));

        online(true);
        assertEquals(List.of("Articles", "Winter driving", "Fatigue", "Mobile phones"),
                tab(R.id.navigation_articles, "articlesTag", "Winter driving"));
        int unread = ContextCompat.getColor(app, R.color.circleOrange);
        int read = ContextCompat.getColor(app, R.color.circleGreen);
        assertEquals(unread, circle("Fatigue"));

        row("articlesTag", "Fatigue").performClick();
        assertEquals(List.of("Article", "Fatigue"), shows("articleTag", "Mark as read").subList(0, 2));
        view("articleTag").findViewById(R.id.mark_as_read).performClick();
        Screens.waitFor("Fatigue read", 15000, () -> circle("Fatigue") == read);
        assertEquals(unread, circle("Winter driving"));

        // Offline the list and the articles come from the pin.
        online(false);
        assertEquals(List.of("Articles", "Winter driving", "Fatigue", "Mobile phones"),
                tab(R.id.navigation_articles, "articlesTag", "Winter driving"));
        row("articlesTag", "Mobile phones").performClick();
        assertEquals(List.of("Article", "Mobile phones"), shows("articleTag", "Mark as read").subList(0, 2));
    }
}
