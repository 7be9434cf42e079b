package app.bet.table

/** One bet area's limit as the table settings list it: the area's label and its min and max bet. */
class BetResult(val name: String?, val minLimit: Long, val maxLimit: Long)
