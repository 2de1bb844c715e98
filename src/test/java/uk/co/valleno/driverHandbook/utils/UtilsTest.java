/*
 * Checks two utility behaviours, using the configured Parse server and a local socket: the
 * notifications screen still fills when reads of one Parse class fail, and the image store deletes
 * its folder and keeps nothing from a download that is cut short. failOnServer starts Parse again
 * with a client that times out one class path. parseFile builds a ParseFile by reflection that
 * points at a given address. cutOffServer gives the port of a one-shot server that sends a
 * truncated body.
 */
package uk.co.valleno.driverHandbook.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.parse.Parse;
import com.parse.ParseFile;
import com.parse.ParseReset;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import okhttp3.OkHttpClient;
import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.BuildConfig;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.TheDistanceApplication;

public class UtilsTest extends AppTest {

    /**
     * Starts Parse again with the app's settings, but with every server request for this class
     * timing out, as a brief server failure would.
     */
    public static void failOnServer(String className) {
        Context app = RuntimeEnvironment.getApplication();
        ParseReset.reset();
        // The server is BuildConfig.PARSE_SERVER unless the parse.server system property is set,
        // and maxRetries(0) makes the first timeout the final result instead of a retry.
        Parse.initialize(new Parse.Configuration.Builder(app)
                .applicationId(app.getString(R.string.parse_application_id))
                .clientKey(app.getString(R.string.parse_client_key))
                .server(System.getProperty("parse.server", BuildConfig.PARSE_SERVER))
                .enableLocalDataStore()
                .maxRetries(0)
                .clientBuilder(new OkHttpClient.Builder().addInterceptor(chain -> {
                    // Only paths ending exactly in /classes/<name> match, for example
                    // /parse/classes/UserNotification. A request for one object, such as
                    // /classes/UserNotification/abc, still goes through.
                    if (chain.request().url().encodedPath().endsWith("/classes/" + className)) {
                        // SocketTimeoutException is an IOException, which an OkHttp interceptor
                        // may throw, so the caller sees a network failure.
                        throw new SocketTimeoutException("timeout");
                    }
                    return chain.proceed(chain.request());
                }))
                .build());
    }

    @Test
    public void notificationsShowWhenTheReadRecordsFail() throws Exception {
        String licence = Screens.newLicence();
        Screens.register(licence, "");
        ParseUser.logIn(licence, Screens.PASSWORD);
        // The failure is set only after logIn, so registration and sign-in still reach the server.
        failOnServer("UserNotification");
        Activity main = Screens.launch();
        main.findViewById(R.id.navigation_notifications).performClick();
        // Passes once the notifications text appears, even though every UserNotification query
        // timed out.
        Screens.waitFor("the notifications", 15000, () -> Screens.texts(main.getWindow().getDecorView())
                .stream().anyMatch(t -> t.startsWith("Read the latest road safety news")));
    }

    @Test
    public void mediaFolderClearsAndACutDownloadIsNotCached() throws Exception {
        File folder = TheDistanceApplication.directory;
        // The folder holds a file when deleted, so deleteFolderWithImages must remove both its
        // contents and the folder itself.
        folder.mkdirs();
        new File(folder, "old.png").createNewFile();
        assertTrue(ImageStoreManager.deleteFolderWithImages());
        assertFalse(folder.exists());

        // The server announces a 2048-byte chunk but writes only 1024 bytes before closing.
        ParseFile file = parseFile("photo.png", "http://127.0.0.1:" + cutOffServer() + "/photo.png");
        assertThrows(IOException.class, () -> ImageStoreManager.downloadMediaFile(file));
        // After the failed download, checkForFile must find no cached copy of the partial file.
        assertNull(ImageStoreManager.checkForFile(file));
    }

    /** A ParseFile as a fetched object holds one: a name and the address it downloads from. */
    static ParseFile parseFile(String name, String url) throws Exception {
        // ParseFile's State and its builder are reached by name, with setAccessible called on each
        // member used.
        Class<?> builderClass = Class.forName("com.parse.ParseFile$State$Builder");
        Constructor<?> newBuilder = builderClass.getConstructor();
        newBuilder.setAccessible(true);
        Object builder = newBuilder.newInstance();
        for (String[] field : new String[][] {{"name", name}, {"url", url}}) {
            Method set = builderClass.getMethod(field[0], String.class);
            set.setAccessible(true);
            set.invoke(builder, field[1]);
        }
        Method build = builderClass.getMethod("build");
        build.setAccessible(true);
        Object state = build.invoke(builder);
        // The ParseFile constructor is the one that takes the built state, looked up by the
        // state's runtime class.
        Constructor<ParseFile> constructor = ParseFile.class.getDeclaredConstructor(state.getClass());
        constructor.setAccessible(true);
        return constructor.newInstance(state);
    }

    /** A server that answers one request with half of its body and then drops the connection. */
    static int cutOffServer() throws IOException {
        // Port 0 lets the system pick a free port, and the server listens on loopback with a
        // backlog of one.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Try-with-resources closes both sockets after the one answer, which drops the
            // connection partway through the chunk.
            try (ServerSocket s = server; Socket socket = s.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                String line;
                // Reads until the blank line that ends the request headers; any body is ignored.
                while ((line = request.readLine()) != null && !line.isEmpty()) {
                }
                socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\n"
                        + "Transfer-Encoding: chunked\r\n\r\n800\r\n").getBytes());
                socket.getOutputStream().write(new byte[1024]);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }).start();
        // The socket is already bound and listening, so a client that connects before accept runs
        // waits in the backlog.
        return server.getLocalPort();
    }
}
