/*
 * Inflates the money-switch layout by hand, wires its buttons to TransViewModel and mirrors the
 * view model's state into the views. The picking stream holds the source or target button whose
 * wallet list is open, or null when no list is open. Whenever picking or wallets change, the open
 * list is rebuilt from transferItems for that button. Loading starts once all observers are
 * registered.
 */
package bbin.mobile.ui.fragment.member.trans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.member.transfer.TransferAdapter
import app.model.StorageKey
import bbin.mobile.viewmodel.member.trans.TransViewModel
import com.game6.`in`.r1.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The money-switch page (drawer "transfer" buttons, tab MoneySwitch): the wallets' balances, a transfer between
 * two of them, and the recall of all game-wallet balances.
 */
@AndroidEntryPoint
class TransFragment : Hilt_TransFragment() {

    /**
     * viewModels() takes the default factory from the Hilt base, so the view model is built
     * through Hilt.
     */
    private val viewModel: TransViewModel by viewModels()

    companion object {
        /** The tab's route is kept under the MainTabKey name, as the other tab pages keep it. */
        fun newInstance(route: String) = TransFragment().apply {
            // For example, newInstance("abc") stores "abc" under StorageKey.MainTabKey.name.
            arguments = bundleOf(StorageKey.MainTabKey.name to route)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trans, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTotal = view.findViewById<TextView>(R.id.tvTransTotal)
        val btnSource = view.findViewById<Button>(R.id.btnTransSource)
        val btnTarget = view.findViewById<Button>(R.id.btnTransTarget)
        val etAmount = view.findViewById<EditText>(R.id.etTransAmount)
        val rvWallets = view.findViewById<RecyclerView>(R.id.rvTransWallets)
        val adapter = TransferAdapter(viewModel)
        rvWallets.layoutManager = LinearLayoutManager(requireContext())
        rvWallets.adapter = adapter

        // Each button passes itself, and the view model reports the choice back through picking.
        btnSource.setOnClickListener { viewModel.pick(btnSource) }
        btnTarget.setOnClickListener { viewModel.pick(btnTarget) }
        // The amount goes over as raw text; it is not checked here.
        view.findViewById<Button>(R.id.btnTransSubmit).setOnClickListener { viewModel.transfer(etAmount.text.toString()) }
        view.findViewById<Button>(R.id.btnTransRecycle).setOnClickListener { viewModel.recycle() }

        viewModel.total.observe(viewLifecycleOwner) { tvTotal.text = it }
        // A null pick hides the wallet list; a button shows it with that button's items.
        viewModel.picking.observe(viewLifecycleOwner) { button ->
            rvWallets.visibility = if (button == null) View.GONE else View.VISIBLE
            if (button != null) adapter.setTransferList(viewModel.transferItems(button))
        }
        // New balances rebuild an open list at once; with no list open, they appear at the next
        // pick.
        viewModel.wallets.observe(viewLifecycleOwner) {
            viewModel.picking.value?.let { adapter.setTransferList(viewModel.transferItems(it)) }
        }
        viewModel.message.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        // Called on each view creation, so returning to the page reloads the balances.
        viewModel.loadWallets()
    }
}
