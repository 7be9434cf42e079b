package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps the wallet area's data-binding layouts (the withdrawal tab, the dispensing-send page and its two includes) to their binding classes, as the app's
 * GeneratedDataBinderMapper does, while that mapper is not in the build. androidx.databinding.DataBinderMapperImpl
 * adds it by class name.
 */
public class WalletBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_withdrawal && "layout/fragment_withdrawal_0".equals(view.getTag())) {
            return new FragmentWithdrawalBinding(component, view);
        }
        if (layoutId == R.layout.fragment_dispensing_send && "layout/fragment_dispensing_send_0".equals(view.getTag())) {
            return new FragmentDispensingSendBinding(component, view);
        }
        if (layoutId == R.layout.item_progress_words && "layout/item_progress_words_0".equals(view.getTag())) {
            return new ItemProgressWordsBinding(component, view);
        }
        if (layoutId == R.layout.item_crypto_withdraw_middle && "layout/item_crypto_withdraw_middle_0".equals(view.getTag())) {
            return new ItemCryptoWithdrawMiddleBinding(component, view);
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
