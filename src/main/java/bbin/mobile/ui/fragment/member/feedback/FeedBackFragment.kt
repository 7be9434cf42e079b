package bbin.mobile.ui.fragment.member.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.model.StorageKey
import com.game6.`in`.r1.R

/** The feedback page (feedBackFragment; the Feedback tab), on its layout fragment_feedback. */
class FeedBackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_feedback, container, false)

    companion object {
        /** The tab's route is kept under the MainTabKey name, as the other tab pages keep it. */
        fun newInstance(route: String) = FeedBackFragment().apply {
            arguments = bundleOf(StorageKey.MainTabKey.name to route)
        }
    }
}
