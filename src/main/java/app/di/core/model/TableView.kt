package app.di.core.model

import app.di.game.model.Dice
import org.json.JSONObject

/**
 * The dice of a dice round (sicbo, fish-prawn-crab) and the round's index in the shoe (zero-based;
 * shown one-based as its serial). [dice] is null until the round's result names them.
 */
data class TableView(val dice: Triple<Dice?, Dice?, Dice?>?, val index: Int?) {
    fun dice(): Triple<Dice?, Dice?, Dice?>? = dice
    fun serialIndex(): Int? = index
    val serialNumber: Int? get() = index

    companion object {
        /** The dice of a round's result ("cs": {"d": [face, face, face]}) in round [round] of the shoe. */
        fun of(result: JSONObject, round: Int?): TableView {
            val faces = result.optJSONArray("d")
            val dice = if (faces == null || faces.length() < 3) null
                else Triple(Dice(faces.getInt(0)), Dice(faces.getInt(1)), Dice(faces.getInt(2)))
            return TableView(dice, round?.minus(1))
        }
    }
}
