/*
 * Wraps a stored vehicle-type record in typed properties that read and write keyed fields, and
 * adds a lookup by order index.
 */
package uk.co.valleno.driverHandbook.model

import com.parse.ParseClassName
import com.parse.ParseFile

@ParseClassName("VehicleType")
@QueryIncludes("sections")
class VehicleType: AtoHObject() {
    /**
     * Kept only on this instance, never read from or written to a stored field.
     */
    var userProgress: Int = 0

    var name: String?
        get() = getString(FIELD_NAME)
        set(value) = put(FIELD_NAME, value as String)

    var media: ParseFile?
        get() = get(FIELD_MEDIA) as ParseFile?
        set(value) = put(FIELD_MEDIA, value as ParseFile)

    var orderIndex: Int?
        get() = getInt(FIELD_ORDER_INDEX)
        set(value) = put(FIELD_ORDER_INDEX, value as Int)

    var sections: List<Section>?
        get() = getList<Section>("sections") ?: emptyList()
        set(value) = put("sections", value as List<Section>)

    companion object {
        private const val FIELD_NAME = "name"
        private const val FIELD_MEDIA = "media"
        const val FIELD_ORDER_INDEX = "orderIndex"
        const val VEHICLE_TOTAL_PROGRESS = "totalProgress"

        const val CLASS_NAME_VEHICLE_TYPE = "vehicleType"

        // Throws NoSuchElementException when no vehicle has the given order index
        @JvmStatic
        fun List<VehicleType>.findVehicle(index: Int): VehicleType
                = this.first { it.orderIndex == index }
    }
}
