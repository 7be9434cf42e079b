/*
 * Holds one device's operating system and brand for a row's layout binding.
 */
package app.device.list

data class DeviceItem(
    val operatingSys:String,
    val brand: String,
)
