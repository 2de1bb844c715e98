/*
 * Joins a Parse user to a Notification with a read flag; reading user throws if it is unset, since
 * the cast is non-null.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseUser

@ParseClassName("UserNotification")
class UserNotification : AtoHObject() {

    var user: ParseUser
        get() = get("user") as ParseUser
        set(value) = put("user", value)

    var notification: Notification?
        get() = get("notification") as Notification?
        set(value) = put("notification", value as Notification)

    var isRead: Boolean?
        get() = getBoolean("isRead")
        set(value) = put("isRead", value as Boolean)
}
