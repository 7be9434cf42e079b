package app.wallet

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.member.transfer.TransferAdapter
import bbin.mobile.viewmodel.member.trans.TransViewModel
import com.game6.`in`.r1.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Money switch: wallets picked from the transfer list rows, a transfer between them, a refusal, and the recall. */
@RunWith(RobolectricTestRunner::class)
class TransferJobTest {

    private val fixture = WalletFixture()

    @After
    fun stop() = fixture.stop()

    /** Taps row [position] of the wallet list [button] opened, as the user does. */
    private fun pick(viewModel: TransViewModel, list: RecyclerView, button: Button, position: Int) {
        viewModel.pick(button)
        (list.adapter as TransferAdapter).setTransferList(viewModel.transferItems(button))
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun transferMovesMoneyBetweenWalletsAndRecallBringsItBack() {
        fixture.server.credit("alice", "500")
        val viewModel = fixture.viewModel(TransViewModel::class.java)
        viewModel.message.observeForever { }
        viewModel.loadWallets()
        fixture.waitFor { viewModel.wallets.value != null }
        assertEquals("500.00", viewModel.total.value)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val source = Button(activity).apply { id = R.id.btnTransSource }
        val target = Button(activity).apply { id = R.id.btnTransTarget }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = TransferAdapter(viewModel) }
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        pick(viewModel, list, source, 0)
        pick(viewModel, list, target, 2)
        assertEquals("Main wallet", source.text.toString())
        assertEquals("Live Casino", target.text.toString())

        viewModel.transfer("200")
        fixture.waitFor { fixture.server.balanceOf("alice", "3") != "0.00" && viewModel.wallets.value!![2].balance == "200.00" }
        assertEquals("300.00", fixture.server.balanceOf("alice"))
        assertEquals("Transfer done", viewModel.message.value)

        viewModel.transfer("301")
        fixture.waitFor { viewModel.message.value != "Transfer done" }
        assertEquals("The amount is above the balance of the source wallet", viewModel.message.value)
        assertEquals("300.00", fixture.server.balanceOf("alice"))

        viewModel.recycle()
        fixture.waitFor { viewModel.message.value!!.startsWith("Recalled") && viewModel.wallets.value!![0].balance == "500.00" }
        assertEquals("Recalled from: Live Casino", viewModel.message.value)
        assertEquals("0.00", fixture.server.balanceOf("alice", "3"))
    }
}
