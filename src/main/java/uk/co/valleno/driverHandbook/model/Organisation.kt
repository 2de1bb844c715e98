/*
 * Gives an Organisation record typed properties for its name, numeric code, icon and logo files,
 * theme colours and notify text. Each getter goes through an inherited accessor, and each setter
 * casts to a non-null type before the put, so null cannot be stored through a property.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseFile

@ParseClassName("Organisation")
class Organisation : AtoHObject() {

    var name: String?
        get() = getString(FIELD_NAME)
        set(value) = put(FIELD_NAME, value as String)

    /**
     * Read with getInt, so in the Parse SDK a missing code reads as 0 rather than null.
     */
    var code: Int?
        get() = getInt(FIELD_CODE)
        set(value) = put(FIELD_CODE, value as Int)

    var icon: ParseFile?
        get() = getParseFile(FIELD_ICON)
        set(value) = put(FIELD_ICON, value as ParseFile)

    var logo: ParseFile?
        get() = getParseFile(FIELD_LOGO)
        set(value) = put(FIELD_LOGO, value as ParseFile)

    /**
     * An absent list reads as an empty list, so callers can iterate the colours without a null
     * check.
     */
    var colors: List<Int>?
        @Suppress("RemoveExplicitTypeArguments")
        get() = getList<Int>(FIELD_COLORS) ?: listOf()
        set(value) = put(FIELD_COLORS, value as List<Int>)

    var notify: String?
        get() = getString(FIELD_NOTIFY)
        set(value) = put(FIELD_NOTIFY, value as String)

    companion object {
        private const val FIELD_NAME = "name"
        private const val FIELD_CODE = "code"
        // Stored keys differ from the property names: icon, logo and colors live under app_icon,
        // app_logo and theme_colors.
        private const val FIELD_ICON = "app_icon"
        private const val FIELD_LOGO = "app_logo"
        private const val FIELD_COLORS = "theme_colors"
        private const val FIELD_NOTIFY = "notify"
    }
}
