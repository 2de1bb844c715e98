/*
 * Checks that User.setUser copies a source ParseUser's username into another ParseUser and leaves
 * the email null when the source has none. The User subclass is registered first so that Parse can
 * create User objects.
 */
package uk.co.valleno.driverHandbook.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.parse.ParseObject;
import com.parse.ParseUser;

import org.junit.Test;

import uk.co.valleno.driverHandbook.AppTest;

public class UserTest extends AppTest {

    @Test
    public void copiesAUserWithNoEmailOrDetails() {
        ParseObject.registerSubclass(User.class);
        ParseUser source = new ParseUser();
        source.setUsername("T000000000000001");
        ParseUser copy = new ParseUser();
        new User().setUser(copy, source);
        assertEquals("T000000000000001", copy.getUsername());
        assertNull(copy.getEmail());
    }
}
