/*
 * Links a Parse user to a ContentItem; both getters cast to non-null types, so reading either
 * field before it is set throws.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseUser

@ParseClassName("Favourite")
class Favourite : AtoHObject() {

    var user: ParseUser
        get() = get("user") as ParseUser
        set(value) = put("user", value)

    var contentItem: ContentItem
        get() = get("contentItem") as ContentItem
        set(value) = put("contentItem", value)

}
