/*
 * Maps an Article record onto typed Kotlin properties, each reading and writing one stored field
 * by a key held in the companion object. Getters go through the inherited getString, getInt and
 * getParseFile accessors. Setters cast the value to a non-null type before the put, so assigning
 * null fails at the cast and never reaches the stored field.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseFile

@ParseClassName("Article")
class Article : AtoHObject() {

    var htmlContent: String?
        get() = getString(FIELD_HTML_CONTENT)
        set(value) = put(FIELD_HTML_CONTENT, value as String)

    var subtitle: String?
        get() = getString(FIELD_SUBTITLE)
        set(value) = put(FIELD_SUBTITLE, value as String)

    var title: String?
        get() = getString(FIELD_TITLE)
        set(value) = put(FIELD_TITLE, value as String)

    /**
     * Read with getInt, which in the Parse SDK gives 0 when the key is absent, so a missing index
     * reads as 0, not null.
     */
    var orderIndex: Int?
        get() = getInt(FIELD_ORDER_INDEX)
        set(value) = put(FIELD_ORDER_INDEX, value as Int)

    var media: ParseFile?
        get() = getParseFile(FIELD_MEDIA)
        set(value) = put(FIELD_MEDIA, value as ParseFile)

    var video: String?
        get() = getString(FIELD_VIDEO)
        set(value) = put(FIELD_VIDEO, value as String)

    companion object {
        private const val FIELD_SUBTITLE = "subtitle"
        private const val FIELD_HTML_CONTENT = "htmlContent"
        private const val FIELD_TITLE = "title"
        private const val FIELD_MEDIA = "media"
        private const val FIELD_VIDEO = "video"

        // These keys are public, unlike the others, so code outside this class can name the
        // fields.
        const val FIELD_ARTICLE_ID = "ArticleId"
        const val FIELD_ORDER_INDEX = "orderIndex"
    }
}
