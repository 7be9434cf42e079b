/*
 * Builds fixed chip data from app resources when constructed. chipMap gives each chip key an
 * amount, a label, and side and flat drawables, while chipImages lists only the flat drawable for
 * each numeric amount. The Resources argument is read only while the map is built and is not kept
 * afterward. Both collections are mutable, and ChipClass amounts and labels are var, so callers
 * can change entries in place. chipImages is built separately from chipMap, so an amount added to
 * one does not appear in the other.
 */
package app.game3

import android.annotation.SuppressLint
import android.content.res.Resources
import com.rd7.xbb_game.R

/**
 * Silences Android lint's DefaultLocale check for the whole class.
 */
@SuppressLint("DefaultLocale")
class ChipTable(resources: Resources) {
    /**
     * Insertion-ordered map: min, max, custom1 and custom2 come first, then the 18 numeric chips
     * in ascending amount. Each numeric key is the amount's plain digits, while its label adds
     * comma grouping from 1000 up, so key "5000" shows "5,000". Min and max carry amounts -1 and
     * -2, which match no numeric key, and their labels are resource strings uppercased in the
     * default locale. Both custom slots start at amount 0 and share the half-chip images.
     */
    val chipMap: MutableMap<String, ChipClass> = linkedMapOf(
            "min" to ChipClass(-1, resources.getString(R.string.common_min).uppercase(java.util.Locale.getDefault()),
                    R.drawable.btn_chipside_min, R.drawable.pic_chipflat_min),
            "max" to ChipClass(-2, resources.getString(R.string.common_max).uppercase(java.util.Locale.getDefault()),
                    R.drawable.btn_chipside_max, R.drawable.pic_chipflat_max),
            "custom1" to ChipClass(0, "custom1",
                    R.drawable.btn_chipside_half, R.drawable.pic_chipflat_half),
            "custom2" to ChipClass(0, "custom2",
                    R.drawable.btn_chipside_half, R.drawable.pic_chipflat_half),
            "1" to ChipClass(1,"1",
                    R.drawable.btn_chipside_1, R.drawable.pic_chipflat_1),
            "5" to ChipClass(5,"5",
                    R.drawable.btn_chipside_5, R.drawable.pic_chipflat_5),
            "10" to ChipClass(10,"10",
                    R.drawable.btn_chipside_10, R.drawable.pic_chipflat_10),
            "20" to ChipClass(20,"20",
                    R.drawable.btn_chipside_20, R.drawable.pic_chipflat_20),
            "50" to ChipClass(50,"50",
                    R.drawable.btn_chipside_50, R.drawable.pic_chipflat_50),
            "100" to ChipClass(100,"100",
                    R.drawable.btn_chipside_100, R.drawable.pic_chipflat_100),
            "500" to ChipClass(500, "500",
                    R.drawable.btn_chipside_500, R.drawable.pic_chipflat_500),
            "1000" to ChipClass(1000, "1,000",
                    R.drawable.btn_chipside_1000, R.drawable.pic_chipflat_1000),
            "5000" to ChipClass(5000, "5,000",
                    R.drawable.btn_chipside_5000, R.drawable.pic_chipflat_5000),
            "10000" to ChipClass(10000, "10,000",
                    R.drawable.btn_chipside_10000, R.drawable.pic_chipflat_10000),
            "50000" to ChipClass(50000, "50,000",
                    R.drawable.btn_chipside_50000, R.drawable.pic_chipflat_50000),
            "100000" to ChipClass(100000, "100,000",
                    R.drawable.btn_chipside_100000, R.drawable.pic_chipflat_100000),
            "500000" to ChipClass(500000, "500,000",
                    R.drawable.btn_chipside_500000, R.drawable.pic_chipflat_500000),
            "1000000" to ChipClass(1000000, "1,000,000",
                    R.drawable.btn_chipside_1000k, R.drawable.pic_chipflat_1000k),
            "5000000" to ChipClass(5000000, "5,000,000",
                    R.drawable.btn_chipside_5000k, R.drawable.pic_chipflat_5000k),
            "10000000" to ChipClass(10000000, "10,000,000",
                    R.drawable.btn_chipside_10000k, R.drawable.pic_chipflat_10000k),
            "50000000" to ChipClass(50000000, "50,000,000",
                    R.drawable.btn_chipside_50000k, R.drawable.pic_chipflat_50000k),
            "100000000" to ChipClass(100000000, "100,000,000",
                    R.drawable.btn_chipside_100000k, R.drawable.pic_chipflat_100000k)
    )
    /**
     * Holds the same 18 numeric amounts as chipMap, in descending order and with flat images only.
     * Scanning from the front, the first entry not above a given amount is the largest chip that
     * fits. For 1,250 that is 1000, leaving 250, whose first fit is 100. Amounts are Int here but
     * Long in ChipClass; the largest, 100,000,000, still fits in an Int.
     */
    val chipImages: MutableList<ChipImageDataClass> = arrayListOf(
            ChipImageDataClass(100000000, R.drawable.pic_chipflat_100000k),
            ChipImageDataClass(50000000, R.drawable.pic_chipflat_50000k),
            ChipImageDataClass(10000000, R.drawable.pic_chipflat_10000k),
            ChipImageDataClass(5000000, R.drawable.pic_chipflat_5000k),
            ChipImageDataClass(1000000, R.drawable.pic_chipflat_1000k),
            ChipImageDataClass(500000, R.drawable.pic_chipflat_500000),
            ChipImageDataClass(100000, R.drawable.pic_chipflat_100000),
            ChipImageDataClass(50000, R.drawable.pic_chipflat_50000),
            ChipImageDataClass(10000, R.drawable.pic_chipflat_10000),
            ChipImageDataClass(5000, R.drawable.pic_chipflat_5000),
            ChipImageDataClass(1000, R.drawable.pic_chipflat_1000),
            ChipImageDataClass(500, R.drawable.pic_chipflat_500),
            ChipImageDataClass(100, R.drawable.pic_chipflat_100),
            ChipImageDataClass(50, R.drawable.pic_chipflat_50),
            ChipImageDataClass(20, R.drawable.pic_chipflat_20),
            ChipImageDataClass(10, R.drawable.pic_chipflat_10),
            ChipImageDataClass(5, R.drawable.pic_chipflat_5),
            ChipImageDataClass(1, R.drawable.pic_chipflat_1)
    )
}
