/*
 * Lists the member's bound devices from DeviceViewModel.devices, building a new adapter on each
 * emission. A remove request arrives as a map through mapData. The page then asks for confirmation
 * and, on confirm, deletes by that appId. An edit or delete result of any kind triggers a fresh
 * load. The dialog is held in a field so that a newer request replaces it and the view's teardown
 * dismisses it.
 */
package bbin.mobile.ui.fragment.member.personal

import android.os.Bundle
import android.view.View
import app.databinding2.FragmentDeviceBinding
import app.device.list.DeviceListAdapter
import app.dialog2.CommonDialog
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.DeviceViewModel
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment

/**
 * The device page of the personal page: the devices bound for the member's pattern login, newest first; a row's
 * name is edited in place, and a row's remove button (its appId and name) asks before unbinding the device.
 */
class DeviceFragment : BaseMemberFragment<FragmentDeviceBinding, DeviceViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_device
    override fun getViewModelClass() = DeviceViewModel::class.java

    /**
     * At most one confirm dialog is kept, so it can be dismissed before a new one opens or when
     * the view goes away.
     */
    private var dialog: CommonDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives a copy of the list along with the view model itself.
        viewModel.devices.observe(viewLifecycleOwner) { binding.rvDevice.adapter = DeviceListAdapter(viewModel, ArrayList(it)) }
        // The result's content is ignored, and only the reload matters.
        viewModel.editResult.observe(viewLifecycleOwner) { viewModel.loadDevices() }
        viewModel.deleteResult.observe(viewLifecycleOwner) { viewModel.loadDevices() }
        viewModel.mapData.observe(viewLifecycleOwner) { data ->
            val appId = data["appId"]?.toString() ?: return@observe
            // An earlier dialog is dismissed first, so two never stack.
            dialog?.dismiss()
            dialog = CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.reminder))
                setContentText(getString(R.string.device_remove_confirm, data["deviceName"].toString()))
                setConfirmText(getString(R.string.btn_confirm))
                setDismissText(getString(R.string.cancel))
                setConfirmAction { viewModel.deleteDevice(appId) }
                show()
            }
        }
        viewModel.loadDevices()
    }

    override fun onDestroyView() {
        // Dismissed before the view is destroyed, so the dialog does not stay on screen after the
        // page's views are gone.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setToolBarConfig(
            ToolBarConfig(title = getString(R.string.personal_device_management), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER)
        )
    }
}
