package bbin.mobile.viewmodel.activity

import io.reactivex.functions.Consumer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.arch.core.util.Function
import androidx.core.os.bundleOf
import bbin.mobile.data.api.member.user.MemberUrlResponse
import bbin.mobile.data.source.local.config.ConfigEntity
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import com.blankj.utilcode.util.Utils
import app.model.ImageSaver
import app.model.Resource
import app.model.StorageKey
import timber.log.Timber
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class MainViewModel
{
    private class NavigationConsumer
    {
        class NavigateWithExtrasAction(private val model: MainViewModel, private val navi: NaviHolder, private val gameKind: Any?, private val recommendTab: Any?) : () -> Unit
        {
            override fun invoke()
            {

                // Keys are the enum constant names, and null arguments are stored as null values
                // under those keys.
                val navArgs = bundleOf(StorageKey.GameKind.name to gameKind, StorageKey.RecommendTab.name to recommendTab)
                model.navigateToFragment(navi.resId, navArgs)
            }
        }

        class RefreshGameListAction(private val model: MainViewModel, private val navi: NaviHolder, private val callback: Any?) : () -> Unit
        {
            override fun invoke()
            {
                // The fourth and sixth parameters keep their default values
                model.launchGameWithParams(navi.lobbyId, "", "", gameName = model.getGameName(navi.lobbyId), callback = callback)
            }
        }

        class PostEmptyBundleAction(private val model: MainViewModel) : () -> Unit
        {
            override fun invoke()
            {
                model.navigationLiveData.value = Resource(Bundle())
            }
        }

        class ReloadMainAction(private val model: MainViewModel) : () -> Unit
        {
            // Has the same effect as ForwardToMainAction.
            override fun invoke()
            {
                model.onLogoutClicked()
            }
        }

        class ForwardToMainAction(private val model: MainViewModel) : () -> Unit
        {
            override fun invoke()
            {
                model.onLogoutClicked()
            }
        }

        class NavigateAction(private val model: MainViewModel, private val navi: NaviHolder, private val gameKind: Any?) : () -> Unit
        {
            override fun invoke()
            {
                model.navigateToGameWithSid(navi.resId, gameKind, model.getGameName(navi.lobbyId))
            }
        }
    }


    object NoOpRunnableAction : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object NoOpAction : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object ChainRethrowErrorConsumer : Consumer<Throwable> {
        /**
         * A null throwable makes t!! throw NullPointerException instead.
         */
        override fun accept(t: Throwable?) { throw t!! }
    }

    object StrictRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object NoOpErrorConsumer6 : Consumer<Throwable> {
        /**
         * Swallows the error, so the stream ends without any trace of it.
         */
        override fun accept(t: Throwable?) { }
    }

    object NoOpLongConsumer : Consumer<Long> {
        override fun accept(t: Long?) { }
    }

    object SafeRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object NoOpErrorConsumer3 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object EmptySideMenuListMapper : Function<List<SideMenuEntity>?, List<SideMenuEntity>> {
        override fun apply(t: List<SideMenuEntity>?): List<SideMenuEntity> {
            // Both null and an empty list map to emptyList(); a non-empty list is returned as the
            // same instance.
            return t?.takeIf { it.isNotEmpty() } ?: emptyList()
        }
    }

    object NoOpAction2 : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object ConfigOrderMapper : io.reactivex.functions.Function<ConfigEntity, List<String>> {
        /**
         * Concatenates in a fixed order: casino, chess, lottery, sport, then video. Duplicates are
         * kept.
         */
        override fun apply(config: ConfigEntity): List<String> {
            return mutableListOf<String>().apply {
                addAll(config.configData.order.CASINO.order)
                addAll(config.configData.order.CHESS)
                addAll(config.configData.order.LOTTERY)
                addAll(config.configData.order.SPORT)
                addAll(config.configData.order.VIDEO.order)
            }
        }
    }

    class OrderContainsPredicate(private val orderKey: String) : io.reactivex.functions.Function<List<String>, Boolean> {
        override fun apply(orders: List<String>): Boolean {
            // The match is exact and case-sensitive; an empty order list gives false.
            return orders.contains(orderKey)
        }
    }

    object NoOpLongConsumer2 : Consumer<Long> {
        override fun accept(t: Long?) { }
    }

    object NoOpErrorConsumer2 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpLongConsumer3 : Consumer<Long> {
        override fun accept(t: Long?) { }
    }

    object TerminalRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object NoOpLongConsumer4 : Consumer<Long> {
        override fun accept(t: Long?) { }
    }

    object NoOpLongListConsumer : Consumer<List<Long>> {
        override fun accept(t: List<Long>?) { }
    }

    object NoOpObjectConsumer : Consumer<Any> {
        override fun accept(t: Any?) { }
    }

    object NoOpAction3 : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object NoOpErrorConsumer4 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpErrorConsumer5 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpThrowableConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object RethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { Timber.e(t) }
    }

    object LogLongConsumer : Consumer<Long> {
        /**
         * A null value makes t!! throw NullPointerException before anything is logged.
         */
        override fun accept(t: Long?) { Timber.d(t!!.toString()) }
    }

    object PassThroughRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object RethrowLoggingErrorConsumer : Consumer<Throwable> {
        /**
         * Logs before rethrowing, so the error is recorded even if nothing downstream handles it.
         */
        override fun accept(t: Throwable?) { Timber.e(t); throw t!! }
    }

    object NoOpAction4 : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpAction5 : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object NoOpThrowableHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpMemberUrlConsumer : Consumer<MemberUrlResponse> {
        override fun accept(t: MemberUrlResponse?) { }
    }

    object RethrowErrorConsumer2 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object RethrowErrorConsumer3 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object HttpsPrefixFunction : (String) -> String {
        override fun invoke(url: String): String {
            return if (!url.startsWith("http://") && !url.startsWith("https://")) "https://$url" else url
        }
    }

    private class ImageDownloadCallback(
        private val entity: DefaultDataImgEntity,
        private val model: MainViewModel
    ) : Callback {
        /**
         * Network failures are dropped without logging or retry.
         */
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) {
            // A response without a body returns silently: no save, no update and no log.
            val inputStream = response.body?.byteStream() ?: return
            try {
                // decodeStream returns null for data it cannot decode, and assigning that to the
                // non-null Bitmap throws NullPointerException, which the catch below logs; nothing
                // is saved or updated in that case.
                val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
                ImageSaver().save(bitmap, model.getImageDir(), entity.mainKey)
                // OkHttp runs onResponse on a background thread, so the entity update is moved to
                // the UI thread, and only after the file has been saved.
                Utils.runOnUiThread {
                    // Builds a new entity from the same four fields rather than passing the
                    // received one on.
                    model.updateDefaultDataImg(DefaultDataImgEntity(
                        entity.mainKey, entity.gameKind, entity.imgIndex, entity.img_URL))
                }
            } catch (ex: Exception) {
                Timber.e("Image: ${entity.mainKey} saved error.: $ex")
            }
        }
    }
}
