package util

import java.text.Normalizer

/** The text in Unicode normal form C (composed), as the live hall shows messages. */
fun String.normalize(): String = Normalizer.normalize(this, Normalizer.Form.NFC)
