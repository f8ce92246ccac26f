/*
 * Builds Google Static Maps request URLs centred either on a coordinate or on a zip code with a
 * red marker. Each public overload writes the base URL and its quoted centre. createStyledMap then
 * appends the closing quote, an image size, a fixed set of style rules and the API key from string
 * resources. The image is scaled so its longer side is 640 while keeping the requested aspect
 * ratio.
 */
package com.solvivio.util

import android.content.Context
import com.solvivio.R
import com.google.android.gms.maps.model.LatLng

class MapUtils {
    companion object {

        /**
         * Returns a complete request URL. Width and height set only the proportions, not the final
         * pixel size.
         */
        fun createStyledMapUrl(context: Context, width: Int, height: Int, location: LatLng): String {
            // Latitude and longitude are appended as Double text separated by a comma, for example
            // 37.5,-122.25.
            return StringBuffer("https://maps.googleapis.com/maps/api/staticmap?center=\"")
                    .append(location.latitude).append(",").append(location.longitude)
                    .append(createStyledMap(context, width, height)).toString()
        }

        fun createStyledMapUrl(context: Context, width: Int, height: Int, zipCode: String): String {
            // The zip code is written verbatim twice: once as the quoted centre and once as the
            // quoted location of the red marker.
            return StringBuffer("https://maps.googleapis.com/maps/api/staticmap?center=\"")
                    .append(zipCode).append("\"&markers=color:red|\"").append(zipCode)
                    .append(createStyledMap(context, width, height)).toString()
        }

        private fun createStyledMap(context: Context, width: Int, height: Int): String {
            // Uses integer math. 1080x720 gives 640x426, because 460800 / 1080 rounds down.
            // 720x1080 gives 426x640, and equal sides give 640x640. When width is not larger,
            // height must be non-zero or the division throws.
            val finalWidth = if (width > height) 640 else 640 * width / height
            val finalHeight = if (width > height) 640 * height / width else 640
            // The leading quote closes the value that each caller quotes last (the centre, or the
            // zip code's marker), so they must change together. Each style entry is a feature and
            // element selector followed by its rules.
            return StringBuffer().append("\"&size=")
                    .append(finalWidth).append("x").append(finalHeight)
                    .append("&style=element:labels|color:0xa5e0ff")
                    .append("&style=element:labels.icon|visibility:off")
                    .append("&style=element:labels.text|color:0x86d2f9")
                    .append("&style=element:labels.text.fill|color:0xffffff|saturation:36|lightness:40")
                    .append("&style=element:labels.text.stroke|color:0xffffff|lightness:16|visibility:off|weight:0.75")
                    .append("&style=feature:administrative|element:geometry|visibility:off")
                    .append("&style=feature:administrative|element:geometry.fill|lightness:20")
                    .append("&style=feature:administrative|element:geometry.stroke|color:0xfefefe|lightness:17|weight:1.2")
                    .append("&style=feature:landscape|element:geometry|color:0x007cdb|lightness:20")
                    .append("&style=feature:landscape.natural|element:labels|color:0x86d2f9")
                    .append("&style=feature:poi|visibility:off")
                    .append("&style=feature:road|element:labels|color:0x93daff")
                    .append("&style=feature:road|element:labels.icon|visibility:off")
                    .append("&style=feature:road.arterial|element:geometry|color:0x005697|lightness:18")
                    .append("&style=feature:road.highway|element:geometry.fill|color:0x005da4|lightness:17")
                    .append("&style=feature:road.highway|element:geometry.stroke|color:0xffffff|lightness:29|visibility:off|weight:0.2")
                    .append("&style=feature:transit|visibility:off")
                    .append("&style=feature:transit|element:geometry|color:0x006bbc|lightness:19")
                    .append("&style=feature:water|element:geometry|color:0xa6d8fe|lightness:17")
                    .append("&style=feature:road.local|element:geometry|color:0x0067b6|lightness:16")
                    // add api key
                    .append("&key=").append(context.resources.getString(R.string.google_maps_key))
                    .toString()
        }
    }
}
