package uk.co.valleno.driverHandbook.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import uk.co.valleno.driverHandbook.R;

/** The main screen's frame: Back from the first screen, and a recreated screen. */
public class MainScreenTest extends TabsTest {

    @Test
    public void backFromTheHandbookLeavesTheApp() throws Exception {
        signIn();
        launch(new Intent());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsItsTabAndBackStack() throws Exception {
        signIn();
        launch(new Intent());
        tab(R.id.navigation_favourites, "favouritesTag", "Favourites");
        tab(R.id.navigation_articles, "articlesTag", "Winter driving");

        // Recreated, e.g. after the process was restored, it shows the same tab and back stack.
        controller.recreate();
        main = controller.get();
        later(500);
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("articlesTag", main.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getTag());
        assertEquals(R.id.navigation_articles, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }
}
