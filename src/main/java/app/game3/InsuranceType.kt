/*
 * Maps numeric insurance codes to banker or player insurance; other codes give null.
 */
package app.game3

enum class InsuranceType(val code: Int){
    BankerInsurance(7),
    PlayerInsurance(6);
    companion object InsuranceTypeLookup {
        fun fromCode(value: Int): InsuranceType? = values().firstOrNull { it.code == value}
    }
}
