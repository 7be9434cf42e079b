package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps the wallet area's data-binding layout (the withdrawal tab) to its binding class, as the app's
 * GeneratedDataBinderMapper does, while that mapper is not in the build. androidx.databinding.DataBinderMapperImpl
 * adds it by class name.
 */
public class WalletBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_withdrawal && "layout/fragment_withdrawal_0".equals(view.getTag())) {
            return new FragmentWithdrawalBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
