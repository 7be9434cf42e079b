package insurance

/** The side an insurance bet covers. */
enum class InsuranceSide {
    BankerInsurance,
    PlayerInsurance
}
