/*
 * Inflates the activity_main layout through data binding for every subclass and binds the
 * activity-scoped MainViewModel to it. The binding is created in onCreate, so reading binding or
 * viewBinding before then throws.
 */
package bbin.mobile.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import bbin.mobile.viewmodel.activity.MainViewModel

import com.game6.`in`.r1.R

abstract class BaseHiltActivity<V : ViewDataBinding> : AppCompatActivity() {

    /**
     * Created on first use. ViewModelProvider keeps the same instance across configuration changes
     * of this activity.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    private lateinit var viewDataBinding: V

    val layoutId: Int = R.layout.activity_main

    // Data binding variable id the view model is bound to
    val bindingVariableId: Int = 94

    val binding: V
        get() = viewDataBinding
    val viewBinding: V get() = viewDataBinding // MainActivity's name for it

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, layoutId)
        viewDataBinding.setVariable(bindingVariableId, mainViewModel)
        // Lets LiveData in the layout update the views, and executePendingBindings then applies
        // the values at once.
        viewDataBinding.lifecycleOwner = this
        viewDataBinding.executePendingBindings()
    }

}
