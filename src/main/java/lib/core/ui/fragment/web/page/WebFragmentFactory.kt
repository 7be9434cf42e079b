/*
 * Builds a web tab fragment for a key and, once its view exists, turns that key into a game
 * configuration shown by a child GameFragment. newInstance puts the key in the arguments under
 * WEB_KEY, and onViewCreated reads it back, loads on the io scheduler and swaps the child in on
 * the main thread. onDestroyView clears disposables, so a result arriving after the view is gone
 * is never delivered.
 */
package lib.core.ui.fragment.web.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.member.user.GameUrlLoader
import app.model.StorageKey
import bbin.mobile.MyHiltApplication
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** The in-app web tab pages (promotion, deposit, rakeback, offer, records, loan), each by its DepositPage name. */
object WebFragmentFactory {
    fun newInstance(webKey: String): Fragment = WebPageFragment().apply {
        arguments = bundleOf(WebPageFragment.WEB_KEY to webKey)
    }
}

/**
 * A web tab page: fetches the member pages' addresses (GameUrlLoader, GetWebviewUrl), takes the one for its web
 * key and shows it in the game / web page (GameFragment) inside the tab.
 */
class WebPageFragment : Fragment() {

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.flWebPage }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is recreated, the child fragment manager restores the earlier
        // GameFragment into this id, so the load is skipped and the restored page kept.
        if (childFragmentManager.findFragmentById(R.id.flWebPage) != null) return
        val webKey = requireArguments().getString(WEB_KEY).orEmpty()
        val app = (requireContext().applicationContext as MyHiltApplication).generatedComponent() as AppComponent
        val loader = GameUrlLoader(app.loginRepository, app.memberRepository, app.appDatabase.domainDao())
        // The first loadGameConfig result only acts as a trigger: each of its emissions starts the
        // keyed call with an empty first argument, and take(1) keeps the first config and then
        // disposes the rest.
        disposables.add(
            loader.loadGameConfig().flatMap { loader.loadGameConfig("", webKey) }.take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config ->
                    val page = GameFragment().apply { arguments = bundleOf(StorageKey.GameConfig.name to config) }
                    // commitAllowingStateLoss is used because the reply can arrive after the host
                    // saved its state, where commit would throw IllegalStateException.
                    childFragmentManager.beginTransaction().replace(R.id.flWebPage, page).commitAllowingStateLoss()
                }, { Timber.e(it) })
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val WEB_KEY = "webKey"
    }
}
