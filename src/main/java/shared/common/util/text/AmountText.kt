package shared.common.util.text

import app.model.NumberFormatter

/** The amount text formatted by [pattern] (see [NumberFormatter.format]). */
fun String.formatAmount(pattern: String = NumberFormatter.DEFAULT_PATTERN): String = NumberFormatter.format(this, pattern)

/** Drops an all-zero fraction: "100.00" gives "100". */
fun String.normalizeAmount(): String = NumberFormatter.toMoney(this)
