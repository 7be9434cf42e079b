/*
 * Shows one feedback thread and lets the member reply with text and optional images. Reply id and
 * title come from arguments in onCreate, and onViewCreated asks the view model for the thread.
 * Content results fill the conversation list and decide whether the reply bar shows. With images
 * chosen, confirm starts uploads; each upload result either uploads the next chosen path or, once
 * every path has a result, sends the reply. A send result clears the chooser and pops back, while
 * storage permission gates opening the chooser.
 */
package bbin.mobile.ui.fragment.member.feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import app.model.ResourceUtils
import app.model.StorageKey
import app.model.toApiBoolean
import app.permission.PermissionType
import app.navigation2.text.TextWatcherAdapter
import app.util.setSafeOnClickListener
import app.mobile.ui.page.member.feedback.BaseMemberDetailFragment
import app.mobile.ui.page.member.feedback.FeedBackDetailAdapter
import app.mobile.ui.util.image.ImageChooser
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse
import bbin.mobile.data.api.feedback.SendMyFeedBackRequest
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.viewmodel.member.feedback.FeedBackDetailViewModel
import com.blankj.utilcode.util.ToastUtils
import com.game6.`in`.r1.R
import app.databinding2.FragmentFeedbackDetailsBinding
import java.io.File

class FeedBackDetailFragment : BaseMemberDetailFragment<FeedBackDetailViewModel>() {

    /**
     * Created in onViewCreated; the observers, the permission callback and onActivityResult all
     * use it afterwards.
     */
    private lateinit var imageChooser: ImageChooser

    private lateinit var binding: FragmentFeedbackDetailsBinding

    private var textWatcher: TextWatcherAdapter? = null

    /**
     * Stays empty when the argument is absent, and loadDetail then receives the empty id.
     */
    private var replyId = ""

    private var replyTitle = ""

    override fun getLayoutId(): Int = R.layout.fragment_feedback_details

    override fun getViewModelClass(): Class<FeedBackDetailViewModel> = FeedBackDetailViewModel::class.java

    override val pageId: Int
        get() = 28

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replyId = arguments?.getString(StorageKey.MyReplyId.name) ?: ""
        replyTitle = arguments?.getString(StorageKey.MyReplyTitle.name) ?: ""
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadDetail(replyId)
        // The base fragment owns the inflated binding; it is cast here once for typed access.
        binding = viewDataBinding as FragmentFeedbackDetailsBinding
        binding.tvTitle.text = replyTitle
        setupImageChooser()
        observeViewModel()
        setupClickListeners()
    }

    fun setupImageChooser() {
        imageChooser = ImageChooser(
            (viewDataBinding as FragmentFeedbackDetailsBinding).llChooseImg,
            requireActivity(),
            { intent, requestCode -> startActivityForResult(intent, requestCode) },
            { requestStoragePermission() }
        )
    }

    fun observeViewModel() {
        viewModel.contentResult.observe(viewLifecycleOwner) {
            bindContent(it)
            // bindContent has just shown the bar for a closed thread, so this later step is what
            // hides it and shows the closed message.
            if (it.close.toApiBoolean()) {
                binding.llSendMaker.visibility = View.GONE
                binding.tvCloseMsg.visibility = View.VISIBLE
            }
        }
        // Uploads the chosen images one by one, then sends the reply with the uploaded paths
        viewModel.imageUploadResult.observe(viewLifecycleOwner) { result ->
            val paths = imageChooser.selectedPaths
            // With nothing selected, for example after clear, upload results are ignored.
            if (paths.isEmpty()) return@observe
            // The result size indexes the next path: with three paths, size 1 uploads the second,
            // size 2 the third, and size 3 sends with empty entries dropped.
            if (result.size < paths.size) {
                viewModel.uploadImage(File(paths[result.size]))
            } else {
                viewModel.sendFeedBack(
                    SendMyFeedBackRequest(
                        replyId,
                        binding.etContent.text.toString(),
                        result.filter { it.isNotEmpty() }
                    )
                )
            }
        }
        viewModel.sendResult.observe(viewLifecycleOwner) {
            // Cleared before leaving so selected paths do not carry over.
            imageChooser.clear()
            navController?.popBackStack()
        }
    }

    fun setupToolbar() {
        toolBarConfig = ToolBarConfig(
            getString(R.string.vip_user_level_detail_title),
            ToolBarType.ONLY_BACK,
            ToolBarStyle.MEMBER
        )
    }

    fun setupClickListeners() {
        binding.btnConfirm.setSafeOnClickListener {
            // Without images the reply goes straight out using the request form that has no image
            // list.
            if (imageChooser.selectedPaths.isNotEmpty()) {
                viewModel.uploadImages()
            } else {
                viewModel.sendFeedBack(
                    SendMyFeedBackRequest(
                        replyId,
                        binding.etContent.text.toString()
                    )
                )
            }
        }
        binding.ivUploadImg.setSafeOnClickListener {
            (viewDataBinding as FragmentFeedbackDetailsBinding).llChooseImg.run {
                // Each tap toggles the image chooser panel.
                this@run.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        // The field keeps the old watcher, so removing it first stops listeners from piling up
        // when this runs again.
        textWatcher?.let {
            binding.etContent.removeTextChangedListener(it)
        }
        textWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                // Confirm is enabled only while the reply has non-whitespace text.
                binding.btnConfirm.isEnabled = editable.toString().isNotBlank()
            }
        }
        binding.etContent.addTextChangedListener(textWatcher)
    }

    private fun requestStoragePermission() {
        requestPermission(
            PermissionType.READ_EXTERNAL_STORAGE,
            getString(R.string.permission_album_msg)
        ) {
            setGrantedCallback {
                imageChooser.openChooser()
            }
            setDeniedCallback {
                // Styling goes onto the library's default toast maker, and any showing toast is
                // cancelled first.
                ToastUtils.cancel()
                ToastUtils.getDefaultMaker().setBgColor(ResourceUtils.getColor(R.color.em_black_87))
                ToastUtils.getDefaultMaker().setTextColor(ResourceUtils.getColor(R.color.white))
                ToastUtils.getDefaultMaker().setGravity(
                    Gravity.BOTTOM,
                    0,
                    ResourceUtils.getDimension(R.dimen.dp_15)
                )
                ToastUtils.showShort(getString(R.string.permission_album_deny))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the chooser handle the result of the picker it started through
        // startActivityForResult.
        imageChooser.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindContent(response: MyFeedBackContentResponse) {
        // Each content result builds a new layout manager and adapter; with no item animator, the
        // replaced conversation appears without change animations.
        val layoutManager = FixedLinearLayoutManager(context)
        binding.rvDetail.layoutManager = layoutManager
        binding.rvDetail.itemAnimator = null

        val adapter = FeedBackDetailAdapter(requireActivity(), mainViewModel)
        binding.rvDetail.adapter = adapter
        adapter.setConversation(response.conversation)

        binding.llSendMaker.run {
            this.visibility =
                if (!response.close.toApiBoolean() && response.conversation.last().identity == "M") {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }
}
