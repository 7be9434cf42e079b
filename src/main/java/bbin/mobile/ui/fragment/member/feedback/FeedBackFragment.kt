/*
 * Runs the feedback page. loadInfo fills the type spinner from the topic types' values, and
 * loadMyFeedBack fills a list of the member's feedback titles; each title opens
 * feedBackDetailFragment with its id and title. Confirm sends the selected type, the content and
 * the chosen image files. A sendResult clears the content and the images, and a warningEvent shows
 * its "content" entry. Picking images first asks for storage-read permission, and the chooser's
 * activity result comes back through onActivityResult.
 */
package bbin.mobile.ui.fragment.member.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.mobile.ui.page.member.feedback.BaseMemberDetailFragment
import app.mobile.ui.util.image.ImageChooser
import app.model.StorageKey
import app.permission.PermissionType
import app.util.setSafeOnClickListener
import bbin.mobile.viewmodel.member.feedback.FeedBackViewModel
import com.blankj.utilcode.util.ToastUtils
import com.game6.`in`.r1.R
import java.io.File

/**
 * The feedback page (feedBackFragment; the Feedback tab), on its layout fragment_feedback: sends a new
 * feedback (type, content, the images picked; the site's refusal shows as a toast) and lists the member's
 * feedback; a row opens its conversation in FeedBackDetailFragment.
 */
class FeedBackFragment : BaseMemberDetailFragment<FeedBackViewModel>() {

    private lateinit var imageChooser: ImageChooser

    override fun getLayoutId(): Int = R.layout.fragment_feedback

    override fun getViewModelClass(): Class<FeedBackViewModel> = FeedBackViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spType = view.findViewById<Spinner>(R.id.spType)
        val etContent = view.findViewById<EditText>(R.id.etContent)
        val list = view.findViewById<LinearLayout>(R.id.llMyFeedback)
        // The first callback starts the chooser's intent from this fragment, so its result returns
        // to onActivityResult. The second asks for permission and opens the chooser only when it
        // is granted; otherwise a toast explains the denial.
        imageChooser = ImageChooser(view.findViewById(R.id.llChooseImg), requireActivity(),
            { intent, requestCode -> startActivityForResult(intent, requestCode) },
            {
                requestPermission(PermissionType.READ_EXTERNAL_STORAGE, getString(R.string.permission_album_msg)) {
                    // imageChooser is read only when permission is granted, by which time the
                    // lateinit has been set.
                    setGrantedCallback { imageChooser.openChooser() }
                    setDeniedCallback { ToastUtils.showShort(getString(R.string.permission_album_deny)) }
                }
            })
        viewModel.infoResult.observe(viewLifecycleOwner) {
            // Only the map's values become spinner entries, in the map's order. The keys are not
            // kept, so the type sent is the shown text itself.
            spType.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, it.topicType.values.toList())
        }
        viewModel.myFeedBackResult.observe(viewLifecycleOwner) { response ->
            list.removeAllViews()
            response.list.forEach { info ->
                list.addView(TextView(requireContext()).apply {
                    text = info.title
                    setOnClickListener {
                        // The reply id and title go to the detail page under the MyReplyId and
                        // MyReplyTitle names.
                        mainViewModel.navigateToFragment(
                            R.id.feedBackDetailFragment,
                            bundleOf(StorageKey.MyReplyId.name to info.id, StorageKey.MyReplyTitle.name to info.title)
                        )
                    }
                })
            }
        }
        viewModel.sendResult.observe(viewLifecycleOwner) {
            etContent.text = null
            imageChooser.clear()
        }
        // Only the map's "content" entry is shown; when it is missing the toast has no text.
        viewModel.warningEvent.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it["content"], Toast.LENGTH_SHORT).show() }
        // With nothing selected, e.g. before the types have loaded, an empty string is sent as the
        // type. Each chosen path is sent as a File.
        view.findViewById<View>(R.id.btnConfirm).setSafeOnClickListener {
            viewModel.sendFeedBack(
                spType.selectedItem?.toString() ?: "", etContent.text.toString(),
                imageChooser.selectedPaths.map { File(it) }
            )
        }
        // Both loads start after every observer is attached.
        viewModel.loadInfo()
        viewModel.loadMyFeedBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is handed to the chooser after the base class has seen it.
        imageChooser.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /** The tab's route is kept under the MainTabKey name, as the other tab pages keep it. */
        fun newInstance(route: String) = FeedBackFragment().apply {
            arguments = bundleOf(StorageKey.MainTabKey.name to route)
        }
    }
}
