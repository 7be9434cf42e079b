/*
 * Shows a three-slot tally for one game table, relabelling the slots to suit the table's game type
 * and the app language. While the view is attached, it subscribes to the view model's statistic
 * stream and writes each emission's d(), e() and f() values into three count views, with three
 * label views beside them, all found by id. The subscription is held in bag, which is cleared on
 * both attach and detach. startStatistic and stopStatistic bracket that same attached span. The
 * stream is subscribed on the io scheduler, but every view write is observed on the main thread.
 */
package bbin.mobile.xbb.application.mvvm.views.statistic

import CustomClass.XbbTextView
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.base.view.viewmodel.statistic.StatisticViewModel2
import app.game3.GameType
import app.table.AppSettings
import com.rd7.xbb_game.R
import util.TextUtils2
import app.util.ViewUtils

class HallStatisticalAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewComponent<StatisticViewModel2> {


    /**
     * Holds the stream subscription for the current attach. It is cleared rather than disposed,
     * because a cleared CompositeDisposable still accepts new subscriptions on the next attach.
     */
    override val bag: CompositeDisposable = BagFactory.create()
    /**
     * Each view instance builds its own view model, so two of these views on screen do not share
     * statistic state.
     */
    override val viewModel: StatisticViewModel2 = StatisticViewModel2()


    /**
     * Every emission rewrites all six child views, and the work is only active between attach and
     * detach. The statistic subscription must be added to bag before startStatistic is called at
     * the end.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops any subscription left from an earlier attach. Without this, a view attached twice
        // would stack two subscribers that both write the same views.
        bag.clear()

        // subscribeBy is given only an onNext handler. Any exception thrown while updating the
        // views therefore goes to RxJava's global error handler rather than to a local handler.
        viewModel.statistic
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // tableInfo must already be set by the time the first statistic arrives, because
                // the !! throws otherwise. It is read fresh on every emission, so a table change
                // takes effect on the next statistic.
                val tableInfo = viewModel.tableInfo!!
                // The slot names follow baccarat, but the mapping of d(), e() and f() to slots is
                // set per game. For example, Roulette puts d() in the tie slot (black), e() in the
                // banker slot (zero) and f() in the player slot (red). Keep each count paired with
                // the label set in the same branch.
                // each row shows its own game's slots, whatever the view showed before: all six first
                listOf(R.id.statisticPlayer, R.id.statisticTie, R.id.statisticBanker, R.id.textPlayer, R.id.textTie, R.id.textBanker)
                    .forEach { id -> findViewById<View>(id)?.visibility = View.VISIBLE }
                // The `when` matches on gameType.plain. Each branch fills the count slots and then
                // the labels, and unlisted game types fall through to the branch that hides
                // everything.
                when (tableInfo.gameType.plain) {
                    GameType.Baccarat -> {
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.d()
                        findViewById<TextView>(R.id.statisticTie)?.text = it.e()
                        findViewById<TextView>(R.id.statisticTie)?.visibility = View.VISIBLE
                        findViewById<XbbTextView>(R.id.textTie)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.f()

                        // The comparison is exact and case-sensitive. "zh_tw" and "zh_cn" get the
                        // string resources, while any other value, even "zh_CN", falls to the
                        // short letter labels.
                        if (AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.baccarat_player)
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.baccarat_banker)
                            findViewById<XbbTextView>(R.id.textTie)?.text =
                                context.getString(R.string.baccarat_tie)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "P"
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "B"
                            findViewById<XbbTextView>(R.id.textTie)?.text = "T"
                        }
                    }
                    // Dragon goes in the player slot, tiger in the banker slot and tie in the
                    // middle slot, matching the Baccarat pairing d/e/f to player/tie/banker.
                    GameType.DragonTiger -> {
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.d()
                        findViewById<TextView>(R.id.statisticTie)?.text = it.e()
                        findViewById<TextView>(R.id.statisticTie)?.visibility = View.VISIBLE
                        findViewById<XbbTextView>(R.id.textTie)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.f()

                        if (AppSettings.instance.language == "zh_tw"|| AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.dragon_tiger_bet_dragon)
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.dragon_tiger_bet_tiger)
                            findViewById<XbbTextView>(R.id.textTie)?.text =
                                context.getString(R.string.dragon_tiger_bet_tie)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "D"
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "T"
                            findViewById<XbbTextView>(R.id.textTie)?.text = "Tie"
                        }
                    }
                    // Roulette fills the slots in a different order, e() to banker, d() to tie and
                    // f() to player. Its labels are set in the matching order, tie first, so that
                    // each label sits over its own count.
                    GameType.Roulette -> {
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.e()
                        findViewById<TextView>(R.id.statisticTie)?.text = it.d()
                        findViewById<TextView>(R.id.statisticTie)?.visibility = View.VISIBLE
                        findViewById<XbbTextView>(R.id.textTie)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.f()

                        if (AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textTie)?.text =
                                context.getString(R.string.roulette_bet_black)
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.roulette_zero)
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.roulette_bet_red)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textTie)?.text = "B"
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "Z"
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "R"
                        }
                    }
                    // The mapping is the same as for Baccarat: d() goes in the dragon (player)
                    // slot, f() in the phoenix (banker) slot and e() in the tie slot.
                    GameType.ThreeCard -> {
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.d()
                        findViewById<TextView>(R.id.statisticTie)?.text = it.e()
                        findViewById<TextView>(R.id.statisticTie)?.visibility = View.VISIBLE
                        findViewById<XbbTextView>(R.id.textTie)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.f()

                        if (AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.three_card_poker_bet_area_dragon)
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.three_card_poker_bet_area_phoenix)
                            findViewById<XbbTextView>(R.id.textTie)?.text =
                                context.getString(R.string.three_card_poker_tie)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "D"
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "P"
                            findViewById<XbbTextView>(R.id.textTie)?.text = "T"
                        }
                    }
                    // No visibility is set here, so all three slots stay visible from the reset
                    // above. The labels run P1, P2, P3 from the player slot through tie to banker,
                    // paired with d(), e() and f().
                    GameType.BullBull -> {
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.d()
                        findViewById<TextView>(R.id.statisticTie)?.text = it.e()
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.f()

                        if (AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.bull_player1)
                            findViewById<XbbTextView>(R.id.textTie)?.text =
                                context.getString(R.string.bull_player2)
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.bull_player3)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "P1"
                            findViewById<XbbTextView>(R.id.textTie)?.text = "P2"
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "P3"
                        }
                    }
                    // Uses the same counts and the same bull_player labels as BullBull, so a
                    // change to one of these two branches may need the same change in the other.
                    GameType.ThreeFace -> {
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.d()
                        findViewById<TextView>(R.id.statisticTie)?.text = it.e()
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.f()

                        if (AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.bull_player1)
                            findViewById<XbbTextView>(R.id.textTie)?.text =
                                context.getString(R.string.bull_player2)
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.bull_player3)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "P1"
                            findViewById<XbbTextView>(R.id.textTie)?.text = "P2"
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "P3"
                        }
                    }
                    GameType.FishPrawnCrab -> {
                        val tableInfo = viewModel.tableInfo!!
                        // The isAlternate flag is read from the same tableInfo. Both of its
                        // branches map d() to the small (banker) slot, f() to the big (tie) slot
                        // and e() to the player slot.
                        if (tableInfo.isAlternate) {
                            findViewById<TextView>(R.id.statisticTie)?.text = it.f()
                            findViewById<TextView>(R.id.statisticBanker)?.text = it.d()
                            findViewById<TextView>(R.id.statisticPlayer)?.text = it.e()
                            // INVISIBLE keeps the player slot's space, unlike the GONE used in the
                            // Sicbo branch. This lets the small and big slots stay where they sit
                            // in the three-slot layout.
                            findViewById<TextView>(R.id.statisticPlayer)?.visibility = View.INVISIBLE
                            findViewById<XbbTextView>(R.id.textPlayer)?.visibility = View.INVISIBLE
                            // Only the exact code "vi" gets the literal English words. Every other
                            // language, Chinese included, gets the sicbo string resources passed
                            // through TextUtils2.format.
                            if (AppSettings.instance.language == "vi") {
                                findViewById<XbbTextView>(R.id.textBanker)?.text = "Small"
                                findViewById<XbbTextView>(R.id.textTie)?.text = "Big"
                            } else {
                                findViewById<XbbTextView>(R.id.textBanker)?.text =
                                    TextUtils2.format(context.getString(R.string.sicbo_small))
                                findViewById<XbbTextView>(R.id.textTie)?.text =
                                    TextUtils2.format(context.getString(R.string.sicbo_big))
                            }
                        } else {
                            findViewById<TextView>(R.id.statisticTie)?.text = it.f()
                            findViewById<TextView>(R.id.statisticBanker)?.text = it.d()
                            findViewById<TextView>(R.id.statisticPlayer)?.text = it.e()
                            findViewById<TextView>(R.id.statisticPlayer)?.visibility = View.INVISIBLE
                            findViewById<XbbTextView>(R.id.textPlayer)?.visibility = View.INVISIBLE
                            if (AppSettings.instance.language == "vi") {
                                findViewById<XbbTextView>(R.id.textBanker)?.text = "Small"
                                findViewById<XbbTextView>(R.id.textTie)?.text = "Big"
                            } else {
                                findViewById<XbbTextView>(R.id.textBanker)?.text =
                                    TextUtils2.format(context.getString(R.string.sicbo_small))
                                findViewById<XbbTextView>(R.id.textTie)?.text =
                                    TextUtils2.format(context.getString(R.string.sicbo_big))
                            }
                        }
                    }
                    // Only two slots are used here: f() goes to the player slot labelled small,
                    // and d() to the banker slot labelled big. e() is not shown.
                    GameType.Sicbo       -> {
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.f()
                        // GONE removes the tie slot from the layout, so the row collapses to two.
                        // The reset at the top makes it visible again if a later emission is for a
                        // three-slot game.
                        findViewById<TextView>(R.id.statisticTie)?.visibility = View.GONE
                        findViewById<XbbTextView>(R.id.textTie)?.visibility = View.GONE
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.d()

                        if (AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.sicbo_big)
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.sicbo_small)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "B"
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "S"
                        }
                    }
                    // In Sedie, d() goes to the player slot labelled even and f() to the banker
                    // slot labelled odd, with the tie slot removed as in Sicbo.
                    GameType.Sedie       -> {
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.d()
                        findViewById<TextView>(R.id.statisticTie)?.visibility = View.GONE
                        findViewById<XbbTextView>(R.id.textTie)?.visibility = View.GONE
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.f()

                        if (AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.sedie_even)
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.sedie_odd)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "E"
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "O"
                        }
                    }
                    // In Fantan, d() is in the player slot, but that slot is labelled odd, while
                    // f() is in the banker slot labelled even. Keep the labels paired with the
                    // counts as they stand when editing this branch.
                    GameType.Fantan      -> {
                        findViewById<TextView>(R.id.statisticPlayer)?.text = it.d()
                        findViewById<TextView>(R.id.statisticTie)?.visibility = View.GONE
                        findViewById<XbbTextView>(R.id.textTie)?.visibility = View.GONE
                        findViewById<TextView>(R.id.statisticBanker)?.text = it.f()

                        if (AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                            // Chinese
                            findViewById<XbbTextView>(R.id.textBanker)?.text =
                                context.getString(R.string.fantan_bet_area_even)
                            findViewById<XbbTextView>(R.id.textPlayer)?.text =
                                context.getString(R.string.fantan_bet_area_odd)
                        } else {
                            // other languages
                            findViewById<XbbTextView>(R.id.textBanker)?.text = "E"
                            findViewById<XbbTextView>(R.id.textPlayer)?.text = "O"
                        }
                    }
                    else                 -> {
                        // Any game type not listed hides all six views.
                        ViewUtils.setVisible(findViewById<TextView>(R.id.statisticBanker), false)
                        // The counts and labels are left untouched here. Only visibility changes,
                        // so the views keep whatever text the last listed game type wrote until
                        // the reset on the next emission.
                        ViewUtils.setVisible(findViewById<TextView>(R.id.statisticPlayer), false)
                        ViewUtils.setVisible(findViewById<TextView>(R.id.statisticTie), false)
                        ViewUtils.setVisible(findViewById<XbbTextView>(R.id.textBanker), false)
                        ViewUtils.setVisible(findViewById<XbbTextView>(R.id.textPlayer), false)
                        ViewUtils.setVisible(findViewById<XbbTextView>(R.id.textTie), false)
                    }
                }
            }
            .addTo(bag)
        // This is called only after the subscription above exists, so the view model begins its
        // work with a subscriber already in place.
        viewModel.startStatistic()
    }

    /**
     * Undoes onAttachedToWindow in reverse order: the subscriber goes first, then the view model's
     * statistic work is stopped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing here means no late emission can touch views that are no longer attached to a
        // window.
        bag.clear()
        // Paired with startStatistic in onAttachedToWindow, so each attach and detach cycle starts
        // and stops it once.
        viewModel.stopStatistic()
    }
}
