/*
 * Shows a user's devices in a RecyclerView, one row per entry of deviceList, and lets each row's
 * device name be edited in place. onCreateViewHolder inflates a row through the holder's factory.
 * onBindViewHolder passes the row's data and the shared DeviceViewModel to bindDevice, which
 * resets the row to display mode and wires its buttons. The edit, cancel and submit buttons switch
 * the row between display and edit mode through showEditMode and showDisplayMode. The submit
 * button and the map button send their results to the view model.
 */
package app.device.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bbin.mobile.data.api.member.user.UserDeviceResponse
import bbin.mobile.viewmodel.member.personal.DeviceViewModel

import java.util.ArrayList

import app.databinding2.ItemDeviceBinding

class DeviceListAdapter(
    val deviceViewModel: DeviceViewModel,
    val deviceList: ArrayList<UserDeviceResponse.Data>
) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    /**
     * The row count follows the current size of deviceList, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = deviceList.size

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.run {
            val data = deviceList[position]
            bindDevice(deviceViewModel, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder.createViewHolder(parent)
    }

    class DeviceViewHolder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun createViewHolder(parent: ViewGroup): DeviceViewHolder {
                ItemDeviceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).run {
                    return DeviceViewHolder(this)
                }
            }
        }

        /**
         * Runs on every bind, including for recycled holders, so it first restores display mode;
         * otherwise a row left in edit mode would carry its edit controls over to another device's
         * data.
         */
        fun bindDevice(deviceViewModel: DeviceViewModel, data: UserDeviceResponse.Data) {

            binding.item =
                DeviceItem(
                    operatingSys = data.os,
                    brand = data.brand,
                )

            // 預設值
            // 設定裝置名稱
            binding.etDeviceName.visibility = View.INVISIBLE
            // The edit field is filled even while hidden, so the map button reads the stored name
            // when edit mode was never opened.
            binding.etDeviceName.setText(data.deviceName)
            binding.tvDeviceName.text = data.deviceName
            binding.tvDeviceName.visibility = View.VISIBLE
            binding.ibEditDeviceName.visibility = View.VISIBLE

            // 提交按鈕隱藏
            binding.ibEditDeviceNameSubmit.visibility = View.GONE

            // 取消按鈕隱藏
            binding.ibEditDeviceNameCancel.visibility = View.GONE

            // Listeners are replaced on each bind so they capture this row's data rather than a
            // previously bound device.
            binding.ibEditDeviceName.setOnClickListener {
                showEditMode(data)
            }

            binding.ibEditDeviceNameCancel.setOnClickListener {
                showDisplayMode(data)
            }

            binding.ibEditDeviceNameSubmit.setOnClickListener {
                val deviceName = binding.etDeviceName.text.toString()
                // A blank or whitespace-only name is not sent, and both branches return to display
                // mode, which shows data.deviceName again.
                if (deviceName.isNotBlank()) {
                    deviceViewModel.editDeviceName(data.appId, deviceName)
                    showDisplayMode(data)
                } else {
                    showDisplayMode(data)
                }
            }

            // Collects appId and the edit field's text into a fresh map for updateMapData; the
            // text is whatever the field holds now, edited or not.
            binding.btnSubmitMap.setOnClickListener {
                val updateMap = mutableMapOf<String, Any>()
                updateMap["appId"] = data.appId
                updateMap["deviceName"] = binding.etDeviceName.text
                deviceViewModel.updateMapData(updateMap)
            }
        }

        /**
         * The hidden field uses INVISIBLE so it keeps its space in the layout, while the submit
         * and cancel buttons use GONE and take none.
         */
        private fun showDisplayMode(data: UserDeviceResponse.Data) {
            with(binding) {
                etDeviceName.visibility = View.INVISIBLE
                tvDeviceName.visibility = View.VISIBLE
                tvDeviceName.text = data.deviceName
                ibEditDeviceName.visibility = View.VISIBLE
                ibEditDeviceNameSubmit.visibility = View.GONE
                ibEditDeviceNameCancel.visibility = View.GONE
            }
        }

        /**
         * Refills the field from data.deviceName, so text typed before an earlier cancel is
         * dropped.
         */
        private fun showEditMode(data: UserDeviceResponse.Data) {
            with(binding) {
                etDeviceName.visibility = View.VISIBLE
                etDeviceName.setText(data.deviceName)
                tvDeviceName.visibility = View.INVISIBLE
                ibEditDeviceName.visibility = View.GONE
                ibEditDeviceNameSubmit.visibility = View.VISIBLE
                ibEditDeviceNameCancel.visibility = View.VISIBLE
            }
        }
    }

}
