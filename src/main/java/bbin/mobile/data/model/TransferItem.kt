/*
 * Ties a title and a changeable amount text to an Android Button.
 */
package bbin.mobile.data.model

import android.widget.Button

data class TransferItem(
    val title: String,
    var amount: String,
    val btn: Button
)
