/*
 * Holds a user's profile record: licence type and number, first and last name, a user field, and
 * links to an Organisation and a Department. Text fields use getString and the two links use a
 * plain get with a cast, so a linked value must be of the matching type or absent. Every setter
 * casts to a non-null type before the put, so null cannot be written through a property.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName

@ParseClassName("UserDetails")
class UserDetails : AtoHObject() {

    var licenceType: String?
        get() = getString(FIELD_LICENCE_TYPE)
        set(value) = put(FIELD_LICENCE_TYPE, value as String)

    var firstName: String?
        get() = getString(FIELD_FIRST_NAME)
        set(value) = put(FIELD_FIRST_NAME, value as String)

    var lastName: String?
        get() = getString(FIELD_LAST_NAME)
        set(value) = put(FIELD_LAST_NAME, value as String)

    /**
     * Kept as a String, not as a user object.
     */
    var user: String?
        get() = getString(FIELD_USER)
        set(value) = put(FIELD_USER, value as String)

    var organisation: Organisation?
        get() = get(FIELD_ORGANISATION) as Organisation?
        set(value) = put(FIELD_ORGANISATION, value as Organisation)

    /**
     * Uses a literal key rather than a companion constant, unlike the other fields.
     */
    var department: Department?
        get() = get("department") as Department?
        set(value) = put("department", value as Department)

    var licenceNumber: String?
        get() = getString(FIELD_LICENCE_NUMBER)
        set(value) = put(FIELD_LICENCE_NUMBER, value as String)

    companion object {
        // Public, and holds the same key userDetails under which a User stores these details.
        const val CLASS_NAME_USER_DETAILS = "userDetails"
        private const val FIELD_LICENCE_TYPE = "licenceType"
        private const val FIELD_FIRST_NAME = "firstName"
        private const val FIELD_LAST_NAME = "lastName"
        private const val FIELD_USER = "user"
        private const val FIELD_LICENCE_NUMBER = "licenceNumber"
        private const val FIELD_ORGANISATION = "organisation"
    }

}
