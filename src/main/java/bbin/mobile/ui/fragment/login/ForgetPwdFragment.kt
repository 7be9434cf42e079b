/*
 * Runs the forgotten-password form. A verify image is loaded when the view is created and again on
 * each tap of the image, and its base64 text is decoded into the image view. Submit clears the
 * message, copies the trimmed account, phone and code into the view model, and calls
 * submitForgetPwd. A codeFailed event shows the code error and empties the code field. A
 * forgetPwdResponse shows the sent message and pops back to loginFragment, keeping it.
 */
package bbin.mobile.ui.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.image2.Base64Image
import bbin.mobile.viewmodel.login.ForgetPwdViewModel
import com.game6.`in`.r1.R

/**
 * The forgotten-password screen (from the login's "forgot password"): account, phone number and the code of
 * the verify image go to the tenant; a wrong code shows so and brings a new image (tap the image for one too).
 * Its view model comes from the activity's (Hilt) view-model factory.
 */
class ForgetPwdFragment : Fragment() {

    private val viewModel: ForgetPwdViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_forget_pwd, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etAccount = view.findViewById<EditText>(R.id.etAccount)
        val etPhone = view.findViewById<EditText>(R.id.etPhone)
        val etCode = view.findViewById<EditText>(R.id.etCode)
        val ivVerifyImage = view.findViewById<ImageView>(R.id.ivVerifyImage)
        val tvMsg = view.findViewById<TextView>(R.id.tvMsg)
        viewModel.verifyImageBase64.observe(viewLifecycleOwner, Observer { base64 ->
            Base64Image.instance.loadBase64(base64) { ivVerifyImage.setImageBitmap(it) }
        })
        viewModel.codeFailed.observe(viewLifecycleOwner, Observer {
            tvMsg.text = getString(R.string.resentemail_secure_code_err)
            etCode.setText("")
        })
        viewModel.forgetPwdResponse.observe(viewLifecycleOwner, Observer {
            tvMsg.text = getString(R.string.forget_pwd_sent)
            // Passing inclusive false keeps loginFragment and removes this page and any page above
            // login.
            findNavController().popBackStack(R.id.loginFragment, false)
        })
        ivVerifyImage.setOnClickListener { viewModel.loadVerifyCode() }
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            tvMsg.text = ""
            // The fields are set before submitForgetPwd, which takes no arguments. Trimming drops
            // surrounding spaces, so " a1 " is sent as "a1".
            viewModel.account2 = etAccount.text.toString().trim()
            viewModel.phoneNumber = etPhone.text.toString().trim()
            viewModel.verifyCode = etCode.text.toString().trim()
            viewModel.submitForgetPwd()
        }
        // The first image is requested only after all three observers are attached.
        viewModel.loadVerifyCode()
    }
}
