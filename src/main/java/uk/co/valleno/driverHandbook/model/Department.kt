/*
 * Wraps a Department record with a single name field, read with getString and written by a put
 * that rejects null.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName

@ParseClassName("Department")
class Department : AtoHObject() {

    var name: String?
        get() = getString(FIELD_NAME)
        set(value) = put(FIELD_NAME, value as String)

    companion object {
        private const val FIELD_NAME = "name"
    }
}
