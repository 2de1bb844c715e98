/*
 * Ties a Parse user to a ContentItem and an Article with a completed flag, a last-accessed date
 * and a dwell time. The user getter casts to a non-null type and throws when unset, while the
 * other getters allow absence. Each setter casts before the put, so null fails at the cast.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseUser
import java.util.Date

@ParseClassName("UserProgress")
@QueryIncludes("user", "contentItem")
class UserProgress : AtoHObject() {

    var user: ParseUser
        get() = get("user") as ParseUser
        set(value) = put("user", value)

    var completed: Boolean?
        get() = getBoolean(FIELD_COMPLETED)
        set(value) = put(FIELD_COMPLETED, value as Boolean)

    var contentItem: ContentItem?
        get() = get("contentItem") as ContentItem?
        set(value) = put("contentItem", value as ContentItem)

    var article: Article?
        get() = get("article") as Article?
        set(value) = put("article", value as Article)

    var lastAccessed: Date?
        get() = get(FIELD_LAST_ACCESSED) as Date?
        set(value) = put(FIELD_LAST_ACCESSED, value as Date)

    /**
     * Read with getLong and written only as a non-null Long.
     */
    var dwellTime: Long?
        get() = getLong(FIELD_DWELL_TIME)
        set(value) = put(FIELD_DWELL_TIME, value as Long)

    companion object {
        private const val FIELD_COMPLETED = "completed"
        private const val FIELD_LAST_ACCESSED = "lastAccessed"
        private const val FIELD_DWELL_TIME = "dwellTime"
    }
}
