package ext

/** A game's name as the hall tab shows it: on one line, without surrounding blanks. */
fun String.formatTabName(): String = replace('\n', ' ').trim()
