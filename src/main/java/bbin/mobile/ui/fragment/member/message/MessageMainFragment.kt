/*
 * Builds the message page by hand from two view models. MessageViewModel supplies the site's
 * messages, the open question's conversation and the outcome of replying or asking.
 * MyReplyViewModel supplies the member's question list. Rows are plain TextViews rebuilt on every
 * emission, and a tap stores the row in openMsg or chosenAsk, which the delete and send buttons
 * then act on. After a reply or a new question, the question list is reloaded, and after a reply
 * the conversation is fetched again.
 */
package bbin.mobile.ui.fragment.member.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.model.StorageKey
import bbin.mobile.data.api.message.PersonalAskResponse
import bbin.mobile.data.source.local.message.UserMsgEntity
import bbin.mobile.viewmodel.member.message.MessageViewModel
import bbin.mobile.viewmodel.member.message.MyReplyViewModel
import com.game6.`in`.r1.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The message page (member centre "message", tab UserMsg, shortcuts UserMsg and MyAsk): the site's messages
 * (tap one to read it, delete the one read) and the member's questions (tap one to read its conversation with the
 * site, write a reply, send; or ask a new one).
 */
@AndroidEntryPoint
class MessageMainFragment : Hilt_MessageMainFragment() {

    /**
     * Both view models are scoped to this fragment, so they outlive a view rebuild but not the
     * fragment.
     */
    private val viewModel: MessageViewModel by viewModels()
    private val myReplyViewModel: MyReplyViewModel by viewModels()

    /**
     * The message last tapped, which delete removes. It is cleared after deleting, so a second tap
     * on delete does nothing.
     */
    private var openMsg: UserMsgEntity? = null
    /**
     * The question last tapped. Replies go to its id, and the text watcher enables send only once
     * a question is set here.
     */
    private var chosenAsk: PersonalAskResponse.ReplyData? = null

    companion object {
        /** The tab's route is kept under the MainTabKey name, as the other tab pages keep it. */
        fun newInstance(route: String) = MessageMainFragment().apply {
            // Kept as a fragment argument so the route survives the fragment being recreated.
            arguments = bundleOf(StorageKey.MainTabKey.name to route)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messages = view.findViewById<LinearLayout>(R.id.llMessageList)
        val detail = view.findViewById<TextView>(R.id.tvMessageDetail)
        val asks = view.findViewById<LinearLayout>(R.id.llMyReplyList)
        val content = view.findViewById<EditText>(R.id.etReplyContent)
        val send = view.findViewById<Button>(R.id.btnReplySend)

        viewModel.userMsgs.observe(viewLifecycleOwner) { list ->
            messages.removeAllViews()
            // Null entries are dropped, and each remaining message becomes a row showing its
            // subject.
            list.filterNotNull().forEach { msg ->
                messages.addView(TextView(requireContext()).apply {
                    text = msg.subject
                    setOnClickListener {
                        openMsg = msg
                        detail.text = msg.content
                        // A tap shows the full content in the detail view and reports the message
                        // as read.
                        viewModel.read(msg)
                    }
                })
            }
        }
        view.findViewById<Button>(R.id.btnMessageDelete).setOnClickListener {
            // With no message open, the button has no effect.
            openMsg?.let {
                viewModel.delete(it)
                openMsg = null
                detail.text = ""
            }
        }

        myReplyViewModel.replies.observe(viewLifecycleOwner) { list ->
            view.findViewById<TextView>(R.id.tvMyReplyClose).text = myReplyViewModel.closeMessage
            asks.removeAllViews()
            list.forEach { ask ->
                asks.addView(TextView(requireContext()).apply {
                    // Two lines per row: the title, then the latest content.
                    text = ask.title + "\n" + ask.latestContent
                    setOnClickListener {
                        chosenAsk = ask
                        // Re-checks the text already typed, because the watcher runs only on
                        // edits. Text typed before any question was chosen leaves send disabled
                        // until this tap.
                        send.isEnabled = content.text.isNotBlank()
                        // The conversation for this id arrives later through
                        // viewModel.conversation.
                        viewModel.openAsk(ask.id.toString())
                    }
                })
            }
        }
        // Send needs both a chosen question and non-blank text, and whitespace alone counts as
        // blank.
        content.doAfterTextChanged { send.isEnabled = chosenAsk != null && !it.isNullOrBlank() }
        // The text is sent untrimmed. With no question chosen, the tap does nothing.
        send.setOnClickListener { chosenAsk?.let { viewModel.reply(it.id.toString(), content.text.toString()) } }
        viewModel.replied.observe(viewLifecycleOwner) {
            content.setText("")
            myReplyViewModel.loadReplies()
            // The emitted value goes to openAsk as a question id, so that conversation is
            // refetched with the new reply.
            viewModel.openAsk(it)
        }
        val conversation = view.findViewById<LinearLayout>(R.id.llMyReplyDetail)
        viewModel.conversation.observe(viewLifecycleOwner) { response ->
            conversation.removeAllViews()
            // One row per entry, in the order the response lists them.
            response.conversation.forEach { conversation.addView(TextView(requireContext()).apply { text = it.content }) }
        }

        // a new question: sent only with some text, then listed with the others
        val question = view.findViewById<EditText>(R.id.etNewMessage)
        val ask = view.findViewById<Button>(R.id.btnNewMessageSend)
        // Setting the box to empty after a send fires this watcher again, which disables the
        // button.
        question.doAfterTextChanged { ask.isEnabled = !it.isNullOrBlank() }
        ask.setOnClickListener { viewModel.ask(question.text.toString()) }
        viewModel.asked.observe(viewLifecycleOwner) {
            question.setText("")
            myReplyViewModel.loadReplies()
        }

        // Runs on every view creation, so coming back to the page fetches both lists again.
        viewModel.loadMessages()
        myReplyViewModel.loadReplies()
    }
}
