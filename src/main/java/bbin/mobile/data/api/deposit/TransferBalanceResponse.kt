/*
 * Without SerializedName, Gson matches JSON keys to these exact property names.
 */
package bbin.mobile.data.api.deposit

class TransferBalanceResponse(
    val status: String,
    val errorCode: String,
    val data: String,
    val version: String,
)
