/*
 * Model for a carousel banner entry that sorts by index in descending order and can be
 * shallow-copied through Object.clone.
 */
package com.tortetec.wedroidlibbase.webanner.model

import androidx.annotation.Keep

@Keep
data class Carousel(
    var carouselId: Long? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val landingPage: String? = null,
    val landingPageType: String? = null,
    val vehicleNumber: String? = null,
    val category: String? = null,
    val index: Int? = -1,
    val filter: String? = null

) : Comparable<Carousel>, Cloneable {
    /**
     * For indexes 5 and 2 this returns 2 - 5 = -3 for the 5, so it sorts first. A null index on
     * either side returns -1.
     */
    override fun compareTo(other: Carousel): Int {
        return if (other.index != null && index != null) {
            other.index!! - index!!
        } else {
            -1
        }
    }

    public override fun clone(): Any {
        return super.clone()
    }


}
