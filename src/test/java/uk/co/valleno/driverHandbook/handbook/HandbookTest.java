/*
 * Drives the app under Robolectric from the sign-in screen through vehicle selection, the handbook
 * tab, a section's listing and an item, against a Parse server. It checks texts, tint colours,
 * stored media and server rows. Signed-in tests first create a user and any progress or favourite
 * rows directly with the Parse SDK. They then log out and sign in through the UI, so the app loads
 * that state itself. Rows are found and tapped by their texts, and run is called after each step
 * so that posted work and network callbacks can finish. Saves the app makes in the background are
 * awaited by polling the server through Screens.waitFor.
 */
package uk.co.valleno.driverHandbook.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseQuery;
import com.parse.ParseReset;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Favourite;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.modules.auth.LoginActivity;
import uk.co.valleno.driverHandbook.modules.handbook.HandbookAdapter;
import uk.co.valleno.driverHandbook.modules.handbook.ListingAdapter;
import uk.co.valleno.driverHandbook.modules.main.MainActivity;
import uk.co.valleno.driverHandbook.modules.vehicle.selection.VehicleSelectionActivity;

/** Vehicle selection, the handbook, a section's listing, reading an item, search and media. */
public class HandbookTest extends AppTest {

    /**
     * The application context used for preferences, colours and the connectivity shadow.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The licence number, used as the username, of the user that signIn last registered.
     */
    private String licence;

    @Before
    public void onboardingSeen() {
        // commit writes synchronously, so the screens launched in the test see the flag at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("onboarding_seen", true).commit();
    }

    @Test
    public void guestChoosesVehicleAndHandbookShowsIt() {
        // No vehicle is chosen in this test, so skipping sign-in must lead to vehicle selection
        // within 5 s.
        Activity selection = Screens.next(skipSignIn(), 5000);
        assertEquals(VehicleSelectionActivity.class, selection.getClass());
        run(2000);
        assertTrue(texts(selection).containsAll(Arrays.asList("Car", "Van")));
        tap(selection.findViewById(R.id.recyclerview), "Van");
        Activity main = Screens.next(selection, 5000);
        run(3000);
        // The default of 0 means a missing value fails the check, so tapping Van must have stored
        // index 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("vehicleTypeIndex", 0));
        assertTrue(texts(main).containsAll(Arrays.asList("-%", "Loading", "0% complete", "Reversing")));
    }

    @Test
    public void handbookShowsSignedInProgress() throws Exception {
        // One of the three items in On the road is read, giving 1/3 = 33% for that section, and 1
        // of 5 items overall = 20% for the handbook.
        Activity main = signIn("Speed limits", null);
        assertTrue(texts(main).containsAll(Arrays.asList("20%", "Before you drive", "0% complete", "On the road", "33% complete")));
    }

    @Test
    public void listingShowsReadTicksStarsAndProgress() throws Exception {
        Activity main = signIn("Speed limits", "Stopping distances");
        // In the listing, the circle tint shows whether an item is read (green) or unread
        // (orange), and the star tint shows whether it is a favourite (gold) or not (grey).
        tap(list(main), "On the road");
        run(2000);
        assertTrue(texts(main).containsAll(Arrays.asList("On the road", "33%", "Speed limits", "Stopping distances", "Motorway driving")));
        assertEquals(colour(R.color.circleGreen), tint(main, "Speed limits", R.id.circle));
        assertEquals(colour(R.color.circleOrange), tint(main, "Stopping distances", R.id.circle));
        assertEquals(colour(R.color.starGold), tint(main, "Stopping distances", R.id.star));
        assertEquals(colour(R.color.starGrey), tint(main, "Speed limits", R.id.star));
    }

    @Test
    public void markAsReadSavesProgressAndPercentagesFollow() throws Exception {
        Activity main = signIn(null, null);
        open(main, "Before you drive", "Daily checks");
        List<String> shown = texts(main);
        assertTrue(shown.contains("Daily checks"));
        // The update date must appear as two digits, a short month word and four digits, for
        // example "Last updated 05 Mar 2024".
        assertTrue(shown.stream().anyMatch(t -> t.matches("Last updated \\d{2} \\w{3} \\d{4}")));
        WebView html = main.findViewById(R.id.html);
        String page = shadowOf(html).getLastLoadedUrl().substring("file://".length());
        assertTrue(new String(Files.readAllBytes(new File(page).toPath())).contains("Walk round the car before every journey."));
        assertTrue(((ImageView) main.findViewById(R.id.imageView2)).getDrawable() != null);

        TextView button = main.findViewById(R.id.mark_as_read);
        // Before it is read, this item's button reads Start checks, whereas a read item's button
        // offers Mark as unread.
        assertEquals("Start checks", button.getText().toString());
        button.performClick();
        run(2000);
        // Daily checks is one of two items in Before you drive, so reading it shows 1/2 = 50%.
        assertTrue(texts(main).containsAll(Arrays.asList("Before you drive", "50%")));
        assertEquals(colour(R.color.circleGreen), tint(main, "Daily checks", R.id.circle));
        // The save reaches the server in the background, so the test polls for up to 20 s until a
        // UserProgress row with completed set to true exists.
        Screens.waitFor("the progress on the server", 20000, () -> Boolean.TRUE.equals(progress("Daily checks")));
        main.onBackPressed();
        run(3000);
        // Back on the handbook, 1 of 5 items read shows 20% overall, and this section's row shows
        // 50% complete.
        assertTrue(texts(main).containsAll(Arrays.asList("20%", "50% complete")));
    }

    @Test
    public void markAsUnreadAgain() throws Exception {
        Activity main = signIn("Speed limits", null);
        open(main, "On the road", "Speed limits");
        TextView button = main.findViewById(R.id.mark_as_read);
        assertEquals("Mark as unread", button.getText().toString());
        button.performClick();
        run(2000);
        // Unreading the only read item in On the road drops the section to 0%.
        assertTrue(texts(main).contains("0%"));
        assertEquals(colour(R.color.circleOrange), tint(main, "Speed limits", R.id.circle));
        // Waiting for FALSE rather than null requires the server row to be kept with completed
        // cleared, not deleted.
        Screens.waitFor("the progress on the server", 20000, () -> Boolean.FALSE.equals(progress("Speed limits")));
    }

    @Test
    public void headerStarAddsAndRemovesFavourite() throws Exception {
        Activity main = signIn(null, null);
        open(main, "On the road", "Motorway driving");
        // The star is the right button in the item fragment's header.
        fragment(main).findViewById(R.id.right_button).performClick();
        // A count of exactly 1 also rules out a duplicate favourite row.
        Screens.waitFor("the favourite on the server", 20000, () -> favourites("Motorway driving") == 1);
        main.onBackPressed();
        run(2000);
        // The listing row's gold star shows that the listing follows the new favourite after going
        // back.
        assertEquals(colour(R.color.starGold), tint(main, "Motorway driving", R.id.star));
        tap(list(main), "Motorway driving");
        run(2000);
        // A second tap on the header star for the same item must remove the row again.
        fragment(main).findViewById(R.id.right_button).performClick();
        Screens.waitFor("the favourite removed", 20000, () -> favourites("Motorway driving") == 0);
    }

    @Test
    public void guestIsAskedToSignInForFavouriteAndMarkAsRead() {
        // Each guest action opens a sign-in prompt instead of saving anything.
        Activity main = guest();
        open(main, "On the road", "Speed limits");
        fragment(main).findViewById(R.id.right_button).performClick();
        assertTrue(Screens.dialogTexts().contains("Please log in to add articles to your favourites."));
        // The neutral button closes the first prompt so that the second prompt can be shown and
        // read.
        Screens.clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
        main.findViewById(R.id.mark_as_read).performClick();
        assertTrue(Screens.dialogTexts().contains("Please log in to mark articles as read."));
        // Earlier screens have already started intents, so they are dropped here; the next started
        // intent is then the one the positive button sends.
        drainStarted();
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchOpensMatchingItem() {
        Activity main = guest();
        // Upper-case SPEED still finds Speed limits, and only that item, so the search ignores
        // case.
        search(main, "SPEED");
        List<String> shown = texts(main);
        assertTrue(shown.contains("Speed limits"));
        assertEquals(1, list(main).getAdapter().getItemCount());
        tap(list(main), "Speed limits");
        run(2000);
        assertTrue(texts(main).contains("Speed limits"));
        // A visible mark-as-read button shows that the item screen opened, not just another
        // listing.
        assertTrue(main.findViewById(R.id.mark_as_read).isShown());
    }

    @Test
    public void searchWithNoMatchShowsEmptyState() {
        Activity main = guest();
        search(main, "tractor");
        assertTrue(texts(main).containsAll(Arrays.asList("No results", "Nothing in the handbook matches \"tractor\".")));
    }

    /** Media are stored on the device; started again without a connection, the handbook, the
     *  listing and the item come from the pins and the item's image from its stored copy. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offlineHandbookFromPinWithStoredMedia() throws Exception {
        Activity main = signIn("Speed limits", null);
        tap(list(main), "On the road");
        run(3000);
        // Files are matched by suffix because each stored name carries a prefix before the media's
        // name.
        List<String> stored = Arrays.asList(TheDistanceApplication.directory.list());
        for (String name : Arrays.asList("_car.png", "_on-the-road.png", "_speed-limits.png", "_winter-driving.png")) {
            assertTrue(name, stored.stream().anyMatch(file -> file.endsWith(name)));
        }

        main = restartOffline();
        assertTrue(texts(main).containsAll(Arrays.asList("20%", "Before you drive", "0% complete", "On the road", "33% complete")));
        open(main, "On the road", "Speed limits");
        assertTrue(texts(main).contains("Speed limits"));
        // NATIVE graphics mode gives bitmaps real pixels, so reading the top-left pixel proves
        // that the stored image file was decoded.
        BitmapDrawable image = (BitmapDrawable) ((ImageView) main.findViewById(R.id.imageView2)).getDrawable();
        assertEquals(0xFFE53935, image.getBitmap().getPixel(0, 0));
    }

    /** Sections without media: a tapped row reports the type of the fallback icon at its
     *  position, however often the rows are bound again. */
    @Test
    public void sectionRowsKeepTheirIconTypeWhenBoundAgain() {
        List<Section> sections = new ArrayList<>();
        for (String title : Arrays.asList("Lights", "Signals")) {
            Section section = new Section();
            section.setTitle(title);
            sections.add(section);
        }
        List<Integer> types = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The click callback records the icon type that the adapter reports for the tapped
        // section.
        list.setAdapter(new HandbookAdapter(sections, (section, type) -> types.add(type)));
        activity.setContentView(list);
        run(200);
        // Binding both rows a second time must not shift the types; the two taps must still give 1
        // and then 2.
        list.getAdapter().notifyDataSetChanged();
        run(200);
        tap(list, "Lights");
        tap(list, "Signals");
        assertEquals(Arrays.asList(1, 2), types);
    }

    /** Leaving the app and coming back to the handbook keeps one divider on its list. */
    @Test
    public void handbookResumedKeepsOneDivider() {
        // A stored vehicle choice lets the skip go straight to the handbook without vehicle
        // selection.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("vehicleTypeIndex", 1).commit();
        Activity login = skipSignIn();
        Intent[] started = new Intent[1];
        // The intent goes into a one-element array because a lambda cannot assign a local
        // variable.
        Screens.waitFor("the handbook", 5000, () -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        // An ActivityController is used instead of Screens.follow so that the test can drive the
        // lifecycle by hand.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        run(3000);
        // A full pause, stop, restart, start, resume cycle must leave exactly one item decoration
        // on the list.
        main.pause().stop().restart().start().resume();
        run(3000);
        assertEquals(1, list(main.get()).getItemDecorationCount());
    }

    /** Online, listing rows bound to other items before their refetches return keep showing the
     *  items they now hold. */
    @Test
    public void listingRowsReboundBeforeRefetchKeepTheirTitles() throws Exception {
        Activity main = guest();
        tap(list(main), "On the road");
        run(2000);
        RecyclerView list = list(main);
        // These are the listing's three items in the order opposite to the one they are shown in.
        List<ContentItem> reversed = Arrays.asList(item("Motorway driving"), item("Stopping distances"), item("Speed limits"));
        list.getAdapter().notifyDataSetChanged();
        layout(list); // bound again online: each row refetches its item
        // The network is removed only after the first bind, so the fetches that bind started are
        // the ones that may return late.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ListingAdapter) list.getAdapter()).setList(reversed);
        layout(list); // the same rows bound to other items before those fetches return
        run(3000);
        // Late results from the first fetches must not overwrite the rows, which must keep the
        // reversed titles.
        assertEquals(Arrays.asList("Motorway driving", "Stopping distances", "Speed limits"), Screens.texts(list));
    }

    // Steps

    /** Registers a user through the app's cloud function, optionally with an item already read and
     *  one favourite, and signs in on the sign-in screen; returns MainActivity with the first vehicle. */
    private Activity signIn(String read, String favourite) throws Exception {
        // Each call uses a fresh licence number, so users from other tests never share progress or
        // favourites.
        licence = Screens.newLicence();
        Screens.register(licence, "");
        // The SDK is logged in only so that the progress and favourite rows can point at this
        // user.
        ParseUser.logIn(licence, Screens.PASSWORD);
        if (read != null) {
            UserProgress progress = new UserProgress();
            progress.setUser(ParseUser.getCurrentUser());
            progress.setContentItem(item(read));
            progress.setCompleted(true);
            progress.save();
        }
        if (favourite != null) {
            Favourite row = new Favourite();
            row.setUser(ParseUser.getCurrentUser());
            row.setContentItem(item(favourite));
            row.save();
        }
        // Logging out makes the app sign in through its own screen and load the rows from the
        // server itself.
        ParseUser.logOut();
        // Vehicle index 1 is stored before launch, so signing in skips vehicle selection.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("vehicleTypeIndex", 1).commit();
        Activity login = Screens.launch();
        ((EditText) login.findViewById(R.id.license)).setText(licence);
        ((EditText) login.findViewById(R.id.password)).setText(Screens.PASSWORD);
        login.findViewById(R.id.sign_in).performClick();
        // The app has to contact the server, so next waits up to 20 s for the handbook to start.
        Activity main = next(login);
        run(3000);
        return main;
    }

    /** Continues without an account on the sign-in screen, with the first vehicle chosen. */
    private Activity guest() {
        // Storing vehicle index 1 before the launch sends the guest straight to the handbook.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("vehicleTypeIndex", 1).commit();
        Activity main = Screens.next(skipSignIn(), 5000);
        run(3000);
        return main;
    }

    private Activity skipSignIn() {
        Activity login = Screens.launch();
        login.findViewById(R.id.skip).performClick();
        // Skipping asks for confirmation first; the positive button continues as a guest.
        Screens.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        run(500);
        return login;
    }

    private Activity next(Activity from) {
        Intent[] started = new Intent[1];
        // Each poll lets 50 ms of looper and real time pass before it checks for a started intent,
        // so background sign-in work can finish.
        Screens.waitFor("the next screen", 20000, () -> {
            run(50);
            return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
        });
        // The intent only records the start request, so Screens.follow is given it to bring up the
        // next screen.
        return Screens.follow(started[0]);
    }

    /** Starts the app again as a new process would (Parse and the app set up afresh, the same
     *  files), with no network and the server out of reach. */
    private Activity restartOffline() {
        // Parse keeps its setup state across calls, so it is reset here; otherwise the
        // application's onCreate could not set Parse up again.
        ParseReset.reset();
        // Intents from the earlier process are dropped so they cannot be mistaken for ones the
        // restarted app sends.
        drainStarted();
        String server = System.getProperty("parse.server");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Parse is pointed at an address on this machine only for this setup, and finally puts the
        // real server back even if onCreate throws.
        System.setProperty("parse.server", "http://127.0.0.1:9/parse/");
        try {
            RuntimeEnvironment.getApplication().onCreate();
        } finally {
            System.setProperty("parse.server", server);
        }
        Activity main = Screens.launch();
        // The launch must land on the handbook directly, so the session and the vehicle choice
        // survived the restart.
        assertEquals(MainActivity.class, main.getClass());
        run(3000);
        return main;
    }

    /** Drops the intents that earlier screens started, such as the location permission request. */
    private static void drainStarted() {
        // Each call takes one intent off the queue, so the loop ends once getNextStartedActivity
        // returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // nothing to do
        }
    }

    /** Lays a view out again at once, as the next frame would. */
    private static void layout(View view) {
        // The view is measured at its current size and laid out at its current bounds, so a
        // RecyclerView binds its rows now instead of waiting for a frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private void open(Activity main, String section, String title) {
        // Each tap is followed by 2 s of run, so the section's listing and then the item have time
        // to load before the next lookup.
        tap(list(main), section);
        run(2000);
        tap(list(main), title);
        run(2000);
    }

    private void search(Activity main, String text) {
        EditText field = main.findViewById(R.id.search_edit_text);
        field.setText(text);
        // The search action goes through the field's editor-action handling, as the keyboard's
        // search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(2000);
    }

    /** Idles the main looper while its clock moves on, so delays and animations run. */
    private static void run(long millis) {
        // The time passes in 50 ms steps, so run(2000) takes 40 steps; each step moves the looper
        // clock and also sleeps, so background threads such as network calls can progress.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test with an AssertionError instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    private static View fragment(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    private static RecyclerView list(Activity main) {
        return fragment(main).findViewById(R.id.recyclerview);
    }

    /**
     * Only the list's current children, the rows it has laid out, are searched; a row scrolled out
     * of view fails with the texts that were shown.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    private static void tap(RecyclerView list, String text) {
        row(list, text).performClick();
    }

    private static int tint(Activity main, String title, int id) {
        // The tint's default colour is compared with the colour resources read by the colour
        // helper.
        return row(list(main), title).findViewById(id).getBackgroundTintList().getDefaultColor();
    }

    private int colour(int id) {
        return ContextCompat.getColor(app, id);
    }

    private static ContentItem item(String title) throws Exception {
        // getFirst asks the server for the first item with this exact title and throws if there is
        // none.
        return ParseQuery.getQuery(ContentItem.class).whereEqualTo("title", title).getFirst();
    }

    /** The completed flag of the user's progress on an item on the server, or null. */
    private Boolean progress(String title) {
        // Checked exceptions become an AssertionError, so the waitFor lambdas can call this.
        try {
            List<UserProgress> rows = ParseQuery.getQuery(UserProgress.class)
                    .whereEqualTo("user", ParseUser.getCurrentUser()).whereEqualTo("contentItem", item(title)).find();
            // Only the first matching row's flag is returned; no rows gives null.
            return rows.isEmpty() ? null : rows.get(0).getCompleted();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int favourites(String title) {
        try {
            // The server counts the user's favourite rows for the item, so duplicates show up as a
            // count above 1.
            return ParseQuery.getQuery(Favourite.class)
                    .whereEqualTo("user", ParseUser.getCurrentUser()).whereEqualTo("contentItem", item(title)).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
