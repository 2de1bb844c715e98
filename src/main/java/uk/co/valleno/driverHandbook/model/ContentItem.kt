/*
 * Gives a ContentItem record typed properties, one per stored field, with most keys kept as
 * constants in the companion object. Each getter reads through an inherited accessor and each
 * setter casts to a non-null type before the put, so null cannot be assigned through any property.
 * updatedDate is the exception to the key pattern: it reads the updatedAt key with a plain get and
 * a cast. Text fields come back null when absent, as getString gives for a missing key.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseFile

@ParseClassName("ContentItem")
class ContentItem : AtoHObject() {

    var subtitle: String?
        get() = getString(FIELD_SUBTITLE)
        set(value) = put(FIELD_SUBTITLE, value as String)

    var title: String?
        get() = getString(FIELD_TITLE)
        set(value) = put(FIELD_TITLE, value as String)

    /**
     * Read with getInt, which in the Parse SDK yields 0 for a missing key, so an unset order index
     * looks the same as index 0 when items are compared.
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

    var video: String?
        get() = getString(FIELD_VIDEO)
        set(value) = put(FIELD_VIDEO, value as String)

    var htmlContent: String?
        get() = getString(FIELD_HTML_CONTENT)
        set(value) = put(FIELD_HTML_CONTENT, value as String)

    var updatedDate: String?
        get() = get("updatedAt") as String?
        set(value) = put("updatedAt", value as String)

    var readButtonText: String?
        get() = getString(FIELD_READ_BUTTON)
        set(value) = put(FIELD_READ_BUTTON, value as String)

    companion object {
        private const val FIELD_SUBTITLE = "subtitle"
        private const val FIELD_HTML_CONTENT = "htmlContent"
        private const val FIELD_MEDIA = "media"
        private const val FIELD_VIDEO = "video"
        private const val FIELD_TITLE = "title"
        private const val FIELD_FOR_ORGANISATION = "forOrganisation"
        private const val FIELD_READ_BUTTON = "readButtonText"

        // Public, unlike the other keys here, so code outside this class can refer to it.
        const val FIELD_CONTENT_ITEM_ID = "ContentItemId"


        private const val FIELD_NOTIFY = "notify"
        private const val FIELD_ORGANISATION = "organisation"
        private const val FIELD_SECTION = "section"
        private const val FIELD_ORDER_INDEX = "orderIndex"
    }
}
