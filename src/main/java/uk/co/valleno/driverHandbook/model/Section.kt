/*
 * Wraps a Section record with typed fields and the list of ContentItems it holds, and is tagged
 * with QueryIncludes naming contentItems. Stored fields go through inherited accessors and
 * non-null puts, so a setter given null fails at the cast. userProgress is the only field kept
 * outside the record.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseFile

@ParseClassName("Section")
@QueryIncludes("contentItems")
class Section : AtoHObject() {

    /**
     * A plain field, never put on the record, so it starts at 0 on each instance and changes only
     * when code assigns it.
     */
    var userProgress: Int = 0

    var title: String?
        get() = getString(FIELD_TITLE)
        set(value) = put(FIELD_TITLE, value as String)

    /**
     * Read with getInt, so in the Parse SDK a missing index reads as 0, not null.
     */
    var orderIndex: Int?
        get() = getInt(FIELD_ORDER_INDEX)
        set(value) = put(FIELD_ORDER_INDEX, value as Int)

    var forOrganisation: String?
        get() = getString(FIELD_FOR_ORGANISATION)
        set(value) = put(FIELD_FOR_ORGANISATION, value as String)

    var media: ParseFile?
        get() = getParseFile(FIELD_MEDIA)
        set(value) = put(FIELD_MEDIA, value as ParseFile)

    /**
     * A missing list reads as empty, so this getter returns a list even though its type is
     * nullable.
     */
    var contentItems: List<ContentItem>?
        @Suppress("RemoveExplicitTypeArguments")
        get() = getList<ContentItem>("contentItems") ?: listOf()
        set(value) = put("contentItems", value as List<ContentItem>)

    var notify: String?
        get() = getString(FIELD_NOTIFY)
        set(value) = put(FIELD_NOTIFY, value as String)

    companion object {
        private const val FIELD_TITLE = "title"
        private const val FIELD_FOR_ORGANISATION = "forOrganisation"
        private const val FIELD_MEDIA = "media"
        private const val FIELD_ORDER_INDEX = "orderIndex"
        private const val FIELD_VEHICLE_TYPE = "vehicleType"

        private const val FIELD_NOTIFY = "notify"
    }
}
