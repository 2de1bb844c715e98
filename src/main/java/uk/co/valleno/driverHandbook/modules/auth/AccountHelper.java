/*
 * Checks login state through the Parse current user, and redirectInvalidUser logs out and restarts
 * the app at LoginActivity. isLoggedIn and validUser both apply the same non-null test.
 */
package uk.co.valleno.driverHandbook.modules.auth;

import android.content.Context;
import android.content.Intent;

import com.parse.ParseUser;

public class AccountHelper {

    private final Context context;

    public AccountHelper(Context context) {
        this.context = context;
    }

    public boolean isLoggedIn() {
        return ParseUser.getCurrentUser() != null;
    }


    public boolean validUser() {
        return ParseUser.getCurrentUser() != null;
    }

    public void redirectInvalidUser() {

        ParseUser.logOut();
        Intent intent = new Intent(context, LoginActivity.class);
        // Together these flags start LoginActivity as the root of a fresh task and clear the
        // activities already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
