/*
 * Base for data-bound activities that adds loading-dialog control, keyboard hiding and snackbars
 * to BaseHiltActivity. In onCreate the parent inflates and binds the layout before initViews runs,
 * so subclasses can use binding there.
 */
package bbin.mobile.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData

import app.model.ObserverAdapter
import app.model.Resource
import app.dialog2.BaseDialog

import com.google.android.material.snackbar.Snackbar

abstract class BaseActivity<V : ViewDataBinding> : BaseHiltActivity<V>() {

    @get:JvmName("getLoadingDialog") val loader: BaseDialog? = null

    abstract fun initViews()

    abstract fun initData()

    var loading = false

    private fun showLoading() {
        loader?.show()
    }

    private fun hideLoading() {
        loader?.dismiss()
    }

    public fun hideKeyboard() {
        // The keyboard is hidden for the window of the content root. If there is no content view,
        // nothing happens.
        val contentView = findViewById<View>(android.R.id.content)
        if (contentView != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(contentView.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    fun observeLoadingEvent(event: LiveData<Resource<Boolean>>) {
        event.observe(this, ObserverAdapter {
            // True hides the loader, and false or any other value shows it.
            when (it) {
                true -> hideLoading()
                else -> showLoading()
            }
        })
    }

    fun showSnackbar(message: String) {
        // binding only exists after onCreate, so calling this earlier throws.
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        snackbar.show()
    }

}
