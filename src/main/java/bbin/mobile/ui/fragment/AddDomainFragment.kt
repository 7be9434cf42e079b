/*
 * Scans a QR code with the camera, reads its addDomain query parameter and passes it to the view
 * model's insertDomain. The view model answers through scanResult: a valid result navigates back,
 * and an invalid one pauses the preview behind a message dialog until it is confirmed. The scanner
 * view is created only after camera permission is granted. Until then the camera helpers, which
 * use null-safe calls, do nothing in onResume and onPause.
 */
package bbin.mobile.ui.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import app.databinding2.FragmentAddDomainBinding
import app.model.ObserverAdapter
import app.util.setSafeOnClickListener
import app.permission.PermissionType
import app.dialog2.MessageDialog
import app.ui.base.BaseFragment
import app.viewmodel.SimpleViewModel

import com.game6.`in`.r1.R
import com.google.zxing.Result

import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.zxing.ZXingScannerView

import unnamed.CustomQRCodeFinderView

class AddDomainFragment : BaseFragment<FragmentAddDomainBinding, SimpleViewModel>(), ZXingScannerView.ResultHandler {

    private var scannerView: ZXingScannerView? = null

    private fun navigateBack() {
        navController?.popBackStack()
    }
    
    private fun setupButtons() {
        binding.btnCancel.setSafeOnClickListener {
            navigateBack()
        }
        binding.btnToolbarBack.setSafeOnClickListener {
            navigateBack()
        }
    }


    private fun observeScanResult() {
        // Observed with the view lifecycle, so the observer is removed when the view is destroyed
        // and re-added for a new view.
        viewModel.scanResult.observe(viewLifecycleOwner, ObserverAdapter { isValid: Boolean ->
            if (isValid) {
                navigateBack()
            } else {
                showInvalidQr()
            }
        })
    }


    private fun startScanner() {
        // The anonymous subclass swaps in a custom finder overlay drawn over the camera preview.
        scannerView = object : ZXingScannerView(requireContext()) {
            override fun createViewFinderView(context: Context?): IViewFinder {
                return CustomQRCodeFinderView(context!!)
            }
        }.apply {
            setAutoFocus(true)
            setResultHandler(this@AddDomainFragment)
        }
        // The view is added to the layout first and then the camera is started.
        binding.scannerContainer.addView(scannerView)
        startCamera()
    }

    private fun requestCameraPermission() {
        val message = getString(R.string.permission_msg)
        // The scanner is created only in the grant callback. If the permission is refused,
        // scannerView stays null.
        requestPermission(PermissionType.CAMERA, message) {
            startScanner()
        }
    }

    private fun resumeScanner() {
        // This fragment is passed again as the handler, so the next decoded code reaches
        // handleResult.
        scannerView?.resumeCameraPreview(this)
    }

    private fun showInvalidQr() {
        // The preview is stopped so no further codes are decoded while the dialog is shown.
        stopCameraPreview()
        MessageDialog(requireActivity()).apply {
            setMessage(getString(R.string.qrcode_wrong))
            setOnConfirm {
                resumeScanner()
            }
        }.show()
    }


    private fun startCamera() {
        scannerView?.startCamera()
    }

    private fun stopCamera() {
        scannerView?.stopCamera()
    }

    private fun stopCameraPreview() {
        scannerView?.stopCameraPreview()
    }

    override fun getViewModelClass(): Class<SimpleViewModel> {
        return SimpleViewModel::class.java
    }
    override fun getBindingVariable(): Int {
        return 4
    }
    override fun getLayoutId(): Int = R.layout.fragment_add_domain

    override fun handleResult(result: Result?) {
        result?.let {
            val url = Uri.parse(result.text)
            // A code without an addDomain parameter still goes to insertDomain, as an empty
            // string.
            val domain = url.getQueryParameter("addDomain") ?: ""
            viewModel.insertDomain(domain)
        }

    }

    override fun onPause() {
        super.onPause()
        // This releases the camera whenever the fragment pauses. Before the scanner exists it has
        // no effect.
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        startCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeScanResult()
        setupButtons()
        // Observing before requesting permission ensures the scan result is never missed.
        requestCameraPermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
