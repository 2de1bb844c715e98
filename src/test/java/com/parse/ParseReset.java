package com.parse;

/**
 * Test support: Parse keeps its set-up (current user, local datastore) in statics that outlive the
 * Application of one test, so each test drops it and the next Application sets Parse up afresh.
 */
public final class ParseReset {

    private ParseReset() {
    }

    public static void reset() {
        Parse.destroy();
    }
}
