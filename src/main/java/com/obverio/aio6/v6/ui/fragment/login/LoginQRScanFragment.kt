/*
 * Logs a member in from a scanned QR code. Once the camera permission is granted, startScanner
 * puts a ZXing scanner into the layout, and handleResult passes each code's text to the view
 * model. The answer comes back through the observed LiveData: an upgrade dialog, a message, a
 * login step that navigates on, or the RalleTo approval path. The scanner stops its preview after
 * it hands over a result. So every failure path calls resumeCameraPreview on the shared
 * scannerView, or no further code would be read.
 */
package com.obverio.aio6.v6.ui.fragment.login

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.ui.dialog.UpgradeDialog
import app.dialog2.RalleToLoginDialog
import app.login.pattern.LoginQRScanFragmentBase
import app.model.ObserverAdapter
import app.model.PatternBindState
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.data.api.ralleto.WsRalleToEvent
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.login.LoginQRScanViewModel
import com.game6.`in`.r1.R
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Logs in by scanning the QR code the tenant's site shows on another device (fragment_login_qrscan): the camera's
 * scanner hands the code to LoginQRScanViewModel (version check, the code's age, the session it names, then the
 * pattern login of this device); what goes wrong shows under the scanner, which then scans again.
 */
class LoginQRScanFragment : LoginQRScanFragmentBase(), ZXingScannerView.ResultHandler {

    /**
     * Scoped to this fragment, so the scan's state goes away when the screen leaves the back
     * stack.
     */
    private val viewModel: LoginQRScanViewModel by viewModels()

    /**
     * The activity's view model, which keeps the URLs from a binding list for the screens that
     * follow the login.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Null until startScanner runs and again after onDestroyView. The ?. calls do nothing while no
     * camera runs, for example after the permission was refused.
     */
    private var scannerView: ZXingScannerView? = null

    /**
     * Registered as a field because the result API must be registered before the fragment starts.
     * When the permission is refused, nothing happens and the scanner never starts.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startScanner()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_qrscan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        // Each message also restarts the preview, so the next code can be scanned straight away.
        viewModel.message.observe(viewLifecycleOwner, ObserverAdapter {
            tvMessage.text = it
            scannerView?.resumeCameraPreview(this)
        })
        viewModel.appInfo.observe(viewLifecycleOwner, ObserverAdapter { (forced, info) ->
            UpgradeDialog(requireContext(), info, forced).show()
        })
        // An empty list is ignored, so URLs already given to MainViewModel stay in place.
        viewModel.bindingList.observe(viewLifecycleOwner, ObserverAdapter {
            if (it.isNotEmpty()) mainViewModel.setEsbPlusUrls(it)
        })
        viewModel.loginStep.observe(viewLifecycleOwner, ObserverAdapter { step ->
            when (step) {
                // Popping loginSelectFragment inclusively also removes this scan screen above it,
                // so Back from the main tabs does not return to the login.
                PatternBindState.SUCCESS -> {
                    findNavController().popBackStack(R.id.loginSelectFragment, true)
                    findNavController().navigate(R.id.mainTabFragment)
                }
                // Both binding steps lead to the pattern setting, told which case applies through
                // the event name.
                PatternBindState.BIND_PATTERN -> toPatternSetting(AfterLoginEvent.BindPattern)
                PatternBindState.BIND_WITH_EXIST_PATTERN -> toPatternSetting(AfterLoginEvent.BindWithExistPattern)
                else -> {
                    tvMessage.setText(R.string.login_fail)
                    scannerView?.resumeCameraPreview(this)
                }
            }
        })
        observeRalleToApproval(tvMessage)
        // With the permission already held, the camera starts at once; otherwise the request's
        // callback starts it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanner()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Created on the first pendingLogin value and reused afterwards, so repeated updates go to one
     * dialog instead of stacking new ones.
     */
    private var approvalDialog: RalleToLoginDialog? = null

    /**
     * A member bound to RalleTo: the login waits (dialog_ralleto_login) for the approval on the member's
     * authenticator; approved, the login goes on with the approval's token, refused, the scanner scans again.
     */
    private fun observeRalleToApproval(tvMessage: TextView) {
        viewModel.pendingLogin.observe(viewLifecycleOwner, ObserverAdapter { pending ->
            (approvalDialog ?: RalleToLoginDialog(requireActivity()).also { approvalDialog = it }).showWhile(pending)
        })
        // Only an OnAuth event carries on, with the approval's code. Every other event is treated
        // as a refusal.
        viewModel.webSocket.observe(viewLifecycleOwner, ObserverAdapter { holder ->
            if (holder.event == WsRalleToEvent.OnAuth) {
                viewModel.loginByPatternCode(holder.code)
            } else {
                tvMessage.setText(R.string.ralleto_login_rejected)
                scannerView?.resumeCameraPreview(this)
            }
        })
        // A true result needs nothing here; only a failure is shown.
        viewModel.ralleToLogin.observe(viewLifecycleOwner, ObserverAdapter { done ->
            if (!done) {
                tvMessage.setText(R.string.login_fail)
                scannerView?.resumeCameraPreview(this)
            }
        })
    }

    /**
     * The event is passed as its name string, so the pattern setting screen must look it up by
     * that name.
     */
    private fun toPatternSetting(event: AfterLoginEvent) {
        findNavController().popBackStack(R.id.loginSelectFragment, true)
        findNavController().navigate(R.id.patternSettingFragment, bundleOf("AfterLoginEvent" to event.name))
    }

    /**
     * Builds a new scanner view on every call and needs the fragment's view. It runs from
     * onViewCreated or from the permission callback.
     */
    private fun startScanner() {
        scannerView = ZXingScannerView(requireContext()).apply {
            setAutoFocus(true)
            setResultHandler(this@LoginQRScanFragment)
        }
        requireView().findViewById<FrameLayout>(R.id.scannerContainer).addView(scannerView)
        scannerView?.startCamera()
    }

    /** A code the scanner read: the QR login's address. */
    override fun handleResult(result: Result?) {
        // A null result is ignored. The text goes to getAppInfo, which begins the chain with the
        // version check.
        result?.let { viewModel.getAppInfo(it.text) }
    }

    /**
     * The camera is stopped and the view dropped before the view is torn down; the next
     * onViewCreated builds a fresh scanner.
     */
    override fun onDestroyView() {
        scannerView?.stopCamera()
        scannerView = null
        super.onDestroyView()
    }
}
