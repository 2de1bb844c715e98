package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseUser

@ParseClassName("User")
@QueryIncludes("userDetails")
class User : AtoHObject() {

    var username: String?
        get() = getString("username")
        set(value) = put("username", value as String)

    var email: String?
        get() = getString("email")
        set(value) = put("email", value as String)

    var password: String?
        get() = getString("password")
        set(value) = put("password", value as String)

    /**
     * Reads null when unset. A stored value of another type makes the cast throw.
     */
    var userDetails: UserDetails?
        get() = get("userDetails") as UserDetails?
        set(value) = put("userDetails", value as UserDetails)

    // Copies name and e-mail onto the receiver; the details are stored on this object
    @Suppress("DEPRECATION")
    fun ParseUser.setUser(user: ParseUser) {
        // Here `this` is the ParseUser receiver, so username and email are written onto it, not
        // onto this User's own fields.
        this.username = user.username
        // A user signed up by licence number has no e-mail, and a null would make the put throw.
        user.email?.let { this.email = it }
        // If the source user has no details, the ones on this object stay as they are.
        (user.get("userDetails") as UserDetails?)?.let { userDetails = it }
    }
}
