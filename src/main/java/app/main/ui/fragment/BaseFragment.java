package app.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.viewmodel.BaseViewModel;
import bbin.mobile.data.model.ToolBarConfig;
import bbin.mobile.viewmodel.activity.MainViewModel;

/**
 * The base of the deposit pages (the *FragmentBase classes of app.deposit.bank): the view model of
 * getViewModelClass comes from this fragment's factory in onCreate, the layout getLayoutId is inflated as the
 * view data binding with the view model set as variable getBindingVariable, and getMainViewModel is the
 * activity's. Its pages keep a "binding" of their own, so the binding is read as getViewDataBinding.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment {

    private V viewModel;

    private T viewDataBinding;

    public abstract int getLayoutId();

    public abstract int getBindingVariable();

    public abstract Class<V> getViewModelClass();

    public V getViewModel() {
        return viewModel;
    }

    public T getViewDataBinding() {
        return viewDataBinding;
    }

    public MainViewModel getMainViewModel() {
        return new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    /** The navigation controller of the host this page sits in, or null outside one. */
    public NavController getNavController() {
        try {
            return NavHostFragment.findNavController(this);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** Sets the activity's toolbar. */
    public void setToolBarConfig(ToolBarConfig config) {
        getMainViewModel().setToolBarConfig(config);
    }

    /** The same, as some pages name it. */
    public void setToolbarConfig(ToolBarConfig config) {
        setToolBarConfig(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewDataBinding.setVariable(getBindingVariable(), viewModel);
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return viewDataBinding.getRoot();
    }
}
