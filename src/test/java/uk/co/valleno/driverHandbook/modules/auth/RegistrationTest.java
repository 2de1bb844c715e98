/*
 * Tests for the registration screen, which is reached from the sign-in screen's "Create account".
 * open() reaches the screen, choose() picks a licence type from the list shown in type_group, and
 * register() fills a UK form and taps register, so each test only checks what happens next. The
 * cases are a registration that signs in and caches data, free entry under the "other" type,
 * numbers that don't match, a password the policy refuses, and a licence already on the server.
 */
package uk.co.valleno.driverHandbook.modules.auth;

import static org.junit.Assert.assertEquals;
import static uk.co.valleno.driverHandbook.Screens.PASSWORD;

import android.view.View;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;

import java.util.Arrays;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.UserDetails;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;

public class RegistrationTest extends AppTest {

    /** Opens registration from the sign-in screen's "Create account". */
    private RegistrationActivity open() {
        LoginActivity login = AuthSteps.signIn();
        login.findViewById(R.id.create_account).performClick();
        // The cast fails the test with a ClassCastException if the screen that opens is not a
        // RegistrationActivity.
        return (RegistrationActivity) Screens.next(login, 2000);
    }

    /** Opens the licence type list and picks an option, which closes it. */
    private void choose(RegistrationActivity registration, int option) {
        registration.findViewById(R.id.license_type).performClick();
        // choose() asserts the list is visible once opened and gone once an option is tapped, so
        // every option tap must close it.
        assertEquals(View.VISIBLE, registration.findViewById(R.id.type_group).getVisibility());
        registration.findViewById(option).performClick();
        assertEquals(View.GONE, registration.findViewById(R.id.type_group).getVisibility());
    }

    private RegistrationActivity register(String licence, String confirm, String password) {
        RegistrationActivity registration = open();
        // register() always picks UK before typing. The licence and its confirmation are separate
        // arguments so a mismatch can be tested.
        choose(registration, R.id.option_uk);
        AuthSteps.type(registration, R.id.first_name, "Ann");
        AuthSteps.type(registration, R.id.surname, "Driver");
        AuthSteps.type(registration, R.id.license_number, licence);
        AuthSteps.type(registration, R.id.confirm_license_number, confirm);
        AuthSteps.type(registration, R.id.password, password);
        registration.findViewById(R.id.register).performClick();
        return registration;
    }

    /**
     * Counts the objects of the given class in the named local pin. On a ParseException it returns
     * -1, which matches no expected count, so the condition passed to waitFor fails instead of
     * throwing.
     */
    private static int pinned(Class<? extends ParseObject> type, String pin) {
        try {
            return ParseQuery.getQuery(type).fromPin(pin).count();
        } catch (ParseException e) {
            return -1;
        }
    }

    @Test
    public void registersSignsInCachesAndOpensVehicleSelection() {
        String licence = Screens.newLicence();
        // The number is typed in lower case but confirmed as generated, so case must not count as
        // a mismatch. The field then shows AuthSteps.shown(licence), and the signed-in username is
        // the generated licence.
        RegistrationActivity registration = register(licence.toLowerCase(), licence, PASSWORD);
        assertEquals(AuthSteps.shown(licence), AuthSteps.text(registration, R.id.license_number));

        assertEquals(VehicleSelectionActivity.class.getName(), AuthSteps.started(registration));
        assertEquals(licence, ParseUser.getCurrentUser().getUsername());
        // Expects exactly 1 UserDetails under "UserData" and 3 Article objects under
        // "ArticlesData".
        Screens.waitFor("the user details and articles cached", 20000,
                () -> pinned(UserDetails.class, "UserData") == 1 && pinned(Article.class, "ArticlesData") == 3);
    }

    @Test
    public void otherLicenceTypeHasNoFormatNorLength() {
        RegistrationActivity registration = open();
        choose(registration, R.id.option_uk);
        // Picking UK, then EU, then other checks that switching types works. Under "other", a
        // 20-character mix such as "passport1234567890ab" is kept whole and only upper-cased.
        choose(registration, R.id.option_eu);
        choose(registration, R.id.option_other);
        AuthSteps.type(registration, R.id.license_number, "passport1234567890ab");
        assertEquals("PASSPORT1234567890AB", AuthSteps.text(registration, R.id.license_number));
    }

    @Test
    public void numbersThatDifferAreRefused() {
        String licence = Screens.newLicence();
        // Relies on two newLicence calls giving different numbers, so the confirmation cannot
        // match.
        RegistrationActivity registration = register(licence, Screens.newLicence(), PASSWORD);
        assertEquals(Arrays.asList(registration.getString(R.string.invalid_reg_error_title),
                registration.getString(R.string.invalid_reg_error_message), "OK"), Screens.dialogTexts());
    }

    @Test
    public void passwordAgainstPolicyIsRefused() {
        String licence = Screens.newLicence();
        // The licence and confirmation match, so the refusal must come from "password1" breaking
        // the password policy.
        RegistrationActivity registration = register(licence, licence, "password1");
        assertEquals(Arrays.asList(registration.getString(R.string.invalid_reg_error_title),
                registration.getString(R.string.password_policy_desc), "OK"), Screens.dialogTexts());
    }

    @Test
    public void registeredLicenceShowsTheServersMessage() throws ParseException {
        String licence = Screens.newLicence();
        // The licence is registered on the server first, so the screen's attempt is refused with
        // the server's own text under registration_error_title.
        Screens.register(licence, "");
        RegistrationActivity registration = register(licence, licence, PASSWORD);
        assertEquals(Arrays.asList(registration.getString(R.string.registration_error_title),
                "The licence number " + licence + " is already registered.", "OK"), AuthSteps.dialog());
    }
}
