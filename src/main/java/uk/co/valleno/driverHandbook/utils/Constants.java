/*
 * Shared string literals: endpoint names, pin and preference keys, header titles and font paths.
 * Changing a value changes the key that every user of it reads or writes. That includes data
 * already stored under the old text.
 */
package uk.co.valleno.driverHandbook.utils;

public class Constants {

    public static final String FETCH_HANDBOOKS_ENDPOINT = "1-fetch-handbooks";
    public static final String REGISTER_INSTALLATION_ENDPOINT = "1-register-installation";

    /**
     * The favourites pin in FavouritesManager is the literal "FavouritesData" and is not one of
     * these constants.
     */
    public static final String PIN_USER_DETAILS = "UserData";
    public static final String PIN_ARTICLES = "ArticlesData";
    public static final String PIN_VEHICLES = "Vehicles";

    public static final String PREFS_VEHICLE_INDEX = "vehicleTypeIndex";
    public static final String PREFS_ONBOARDING_SEEN = "onboarding_seen";

    public static class Headers {
        public static final String HANDBOOK = "Handbook";
        public static final String SETTINGS = "Settings";
        /**
         * The constant is spelled FAVORITES, but its value uses the spelling "Favourites".
         */
        public static final String FAVORITES = "Favourites";
        public static final String REGISTER = "Register";
        public static final String ACCOUNT = "Account";
        public static final String CHANGE_PASSWORD = "Change Password";
        public static final String NOTIFICATION = "Notification";
        public static final String NOTIFICATIONS = "Notifications";
        public static final String ARTICLES = "Articles";
        public static final String ARTICLE = "Article";
        /**
         * Despite the plural name, the value is the singular "Vehicle Type".
         */
        public static final String VEHICLE_TYPES = "Vehicle Type";
    }

    public static class Fonts {
        public static final String GILROY_REGULAR = "fonts/Gilroy-Regular.otf";
        public static final String GILROY_BOLD = "fonts/Gilroy-Bold.otf";
        public static final String GILROY_LIGHT = "fonts/Gilroy-Light.otf";
    }
}
