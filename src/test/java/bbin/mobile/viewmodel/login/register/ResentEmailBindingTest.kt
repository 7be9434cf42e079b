package bbin.mobile.viewmodel.login.register

import android.graphics.drawable.BitmapDrawable
import bbin.mobile.touch
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.core.domain.register.FetchVerifyCodeUseCase
import app.core.usecase.register.MailCheckResendUseCase
import app.databinding2.ResentEmailBindingImpl
import app.login.LoginRepository
import app.login.usecase.VerifyImageUseCase
import bbin.mobile.data.api.login.VerifyImageResponse
import bbin.mobile.data.api.register.RegisterApi
import bbin.mobile.data.api.register.VerifyCodeResponse
import com.game6.`in`.r1.R
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The resend-e-mail form bound to its view model: the captcha image LiveData reaches the ImageView. */
@RunWith(RobolectricTestRunner::class)
class ResentEmailBindingTest {

    // A 1x1 and a 3x2 PNG: the captcha images the server hands out, in turn.
    private val images = listOf(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYGAAAAAEAAH2FzhVAAAAAElFTkSuQmCC",
        "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAC0lEQVR4nGNgwAQAABQAAX3+Hu4AAAAASUVORK5CYII="
    )
    private val imageRequests = mutableListOf<String>()

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /** The server side: each verify code gets a new SR, each image request answers with the next image. */
    private inline fun <reified T> server(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun captchaImageFollowsTheViewModelAndATapFetchesANewOne() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val registerApi = server<RegisterApi> { name, _ ->
            check(name == "verifyCode") { name }
            Observable.just(VerifyCodeResponse("sr${imageRequests.size}", "ss", "ts"))
        }
        val loginRepository = server<LoginRepository> { name, args ->
            check(name == "fetchVerifyImage") { name }
            imageRequests += args[0] as String
            Observable.just(VerifyImageResponse(images[imageRequests.size - 1], "session${imageRequests.size}"))
        }
        val viewModel = ResentEmailViewModel(VerifyImageUseCase(loginRepository), MailCheckResendUseCase(registerApi),
            FetchVerifyCodeUseCase(registerApi))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Built as GeneratedDataBinderMapper builds it for the tag layout/fragment_resent_email_0.
        val binding = ResentEmailBindingImpl(null,
            LayoutInflater.from(activity).inflate(R.layout.fragment_resent_email, null, false))
        activity.setContentView(binding.root)
        binding.lifecycleOwner = activity
        binding.viewModel = viewModel
        shadowOf(Looper.getMainLooper()).idle()

        // The image fetched when the view model was made is on screen.
        assertEquals(listOf("sr0"), imageRequests)
        assertEquals(1, (binding.secureCodeImage.drawable as BitmapDrawable).bitmap.width)

        // Typed text goes back to the view model.
        binding.accountInput.setText("alice")
        assertEquals("alice", viewModel.account)

        // A tap asks for a new code and image; the LiveData change redraws the view.
        touch(binding.secureCodeImage)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("sr0", "sr1"), imageRequests)
        val bitmap = (binding.secureCodeImage.drawable as BitmapDrawable).bitmap
        assertEquals(3, bitmap.width)
        assertEquals(2, bitmap.height)
    }
}
