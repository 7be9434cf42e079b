package app.di.ui.model

import org.json.JSONObject

/**
 * A fish-prawn-crab round as its verification panel shows it: the round's [index] in the shoe and its
 * three dice (null before the result).
 */
data class TableView(val index: Int?, val dice: Triple<Die?, Die?, Die?>?) {
    /** One die's face, 1 to 6 (fish, prawn, gourd, coin or tiger, crab, rooster). */
    data class Die(val value: Int) {
        val face: Int get() = value
    }

    companion object {
        /** The round of a result's cards ("cs": {"d": [three faces]}). */
        fun of(cs: JSONObject, index: Int?): TableView {
            val faces = cs.optJSONArray("d")
            val dice = if (faces == null || faces.length() < 3) null
                else Triple(Die(faces.getInt(0)), Die(faces.getInt(1)), Die(faces.getInt(2)))
            return TableView(index, dice)
        }
    }
}
