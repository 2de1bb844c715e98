/*
 * Wraps a Notification record whose payload is read as a HashMap, throwing if unset, and whose
 * date comes from updatedAt.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import java.util.Date
import java.util.HashMap

@ParseClassName("Notification")
class Notification : AtoHObject() {

    var payload: HashMap<*,*>
        get() = get("payload") as HashMap<*,*>
        set(value) = put("payload", value)

    var date: Date?
        get() = get("updatedAt") as Date?
        set(value) = put("updatedAt", value as Date)

    /**
     * These properties are plain Kotlin fields, never passed to put, so they start null and are
     * not part of the stored record.
     */
    var contentItemId: String? = null
    var articleId: String? = null
    var url: String? = null
    var contentItem: ContentItem? = null
    var article: Article? = null
    var pushStatisticId: String? = null

    companion object {
        const val FIELD_NOTIFICATION_ID = "NotificationId"
        const val FIELD_NOTIFICATION_URL = "NotificationUrl"
    }
}
