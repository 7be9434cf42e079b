/*
 * Shows four buttons, each of which asks OfferViewModel to open a member page, and shows or hides
 * them from the site flags in commonInfo. When a game config comes back through gameConfig, its
 * URL is opened with ACTION_VIEW in whatever app handles it. The URL is used only when
 * getContentIfNotHandled returns a value.
 */
package bbin.mobile.ui.fragment.member.offer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.model.StorageKey
import app.model.toApiBoolean
import bbin.mobile.viewmodel.member.offer.OfferViewModel
import com.game6.`in`.r1.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The offer centre (member centre "welfare", tab OfferCenter): offers, rebate, interest wallet and loan, each
 * shown as the site switches it on, each opening its member web page.
 */
@AndroidEntryPoint
class OfferFragment : Hilt_OfferFragment() {

    private val viewModel: OfferViewModel by viewModels()

    companion object {
        /** The tab's route is kept under the MainTabKey name, as the other tab pages keep it. */
        fun newInstance(route: String) = OfferFragment().apply {
            arguments = bundleOf(StorageKey.MainTabKey.name to route)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_offer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val welfare = view.findViewById<Button>(R.id.btnOfferWelfare)
        val rakeback = view.findViewById<Button>(R.id.btnOfferRakeback)
        val interest = view.findViewById<Button>(R.id.btnOfferInterest)
        val loan = view.findViewById<Button>(R.id.btnOfferLoan)
        welfare.setOnClickListener { viewModel.openWelfare() }
        rakeback.setOnClickListener { viewModel.openRakeback() }
        interest.setOnClickListener { viewModel.openInterestWallet() }
        loan.setOnClickListener { viewModel.openLoan() }

        viewModel.commonInfo.observe(viewLifecycleOwner) { info ->
            val site = info?.dataCommonInfo?.site ?: return@observe
            // Each site flag goes through toApiBoolean, and a flag that maps to false hides its
            // button.
            welfare.visibility = if (site.offer.toApiBoolean()) View.VISIBLE else View.GONE
            rakeback.visibility = if (site.myRakeback.toApiBoolean()) View.VISIBLE else View.GONE
            interest.visibility = if (site.interest.toApiBoolean()) View.VISIBLE else View.GONE
            // loan is nullable, and a missing flag hides the button just as false does.
            loan.visibility = if (site.loan?.toApiBoolean() == true) View.VISIBLE else View.GONE
            // A loan name from the site replaces the button's layout text. Without one, the layout
            // text stays.
            info.dataCommonInfo.loanName?.let { loan.text = it }
        }
        viewModel.gameConfig.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { config ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(config.url)))
            }
        }
    }
}
