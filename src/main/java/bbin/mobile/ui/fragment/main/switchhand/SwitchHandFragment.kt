/*
 * Shows the hand switch and the web-view cache. The switch mirrors MainViewModel.rightHand and
 * toggles it when the user flips it. The size of the app's private "webview" directory is shown,
 * then shown again after the clear button deletes that directory's contents.
 */
package bbin.mobile.ui.fragment.main.switchhand

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import bbin.mobile.common.util.FileUtils
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The switch-hand page (MainViewModel.openSwitchHandFragment): the left- or right-hand layout, kept by the
 * main view model, and the web views' cache with its size and a button that clears it.
 */
@AndroidEntryPoint
class SwitchHandFragment : Hilt_SwitchHandFragment() {

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_switch_hand, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rightHand = view.findViewById<CompoundButton>(R.id.swRightHand)
        val cacheSize = view.findViewById<TextView>(R.id.tvWebCacheSize)
        // getDir creates the directory when it is missing, and it is the one directory both
        // measured and cleared here.
        val webCache = requireContext().getDir("webview", Context.MODE_PRIVATE)

        mainViewModel.rightHand.observe(viewLifecycleOwner) { rightHand.isChecked = it }
        // Only a value that differs from the stored one toggles. This way the observer setting
        // isChecked from rightHand does not toggle it straight back.
        rightHand.setOnCheckedChangeListener { _, checked ->
            if (checked != mainViewModel.rightHand.value) mainViewModel.toggleRightHand()
        }

        cacheSize.text = FileUtils.formatSize(FileUtils.getFolderSize(webCache))
        view.findViewById<View>(R.id.btnClearWebCache).setOnClickListener {
            // Only the directory's contents are deleted, and the size is read again so the label
            // shows what is left.
            com.blankj.utilcode.util.FileUtils.deleteAllInDir(webCache)
            cacheSize.text = FileUtils.formatSize(FileUtils.getFolderSize(webCache))
        }
    }
}
