package uk.co.valleno.thedistancetheming;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.thedistancetheming.fonts.Font;
import uk.co.valleno.thedistancetheming.tinting.Bindings;

/** The theming helpers on a toolbar that has neither a title nor a navigation icon yet. */
public class ThemingTest extends AppTest {

    @Test
    public void bareToolbarIsLeftAsItIs() {
        Toolbar toolbar = new Toolbar(RuntimeEnvironment.getApplication());
        assertFalse(Font.setFont(toolbar, "Gilroy-Bold"));
        Bindings.tintNavigation(toolbar, Color.RED);
        assertNull(toolbar.getNavigationIcon());
    }
}
