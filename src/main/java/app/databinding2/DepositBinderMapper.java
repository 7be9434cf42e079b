package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps the deposit pages' layouts to their binding classes, as the app's GeneratedDataBinderMapper does for
 * them, while that mapper is not in the build. androidx.databinding.DataBinderMapperImpl adds it by class name.
 */
public class DepositBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_pay_bank && "layout/fragment_pay_bank_0".equals(tag)) {
            return new FragmentPayBankBinding(component, view);
        }
        if (layoutId == R.layout.fragment_go_to_pay && "layout/fragment_go_to_pay_0".equals(tag)) {
            return new ItemPayButtonsBinding(component, view);
        }
        if (layoutId == R.layout.fragment_other_deposit && "layout/fragment_other_deposit_0".equals(tag)) {
            return new FragmentOtherDepositBinding(component, view);
        }
        if (layoutId == R.layout.fragment_pay_check && "layout/fragment_pay_check_0".equals(tag)) {
            return new FragmentPayCheckBinding(component, view);
        }
        if (layoutId == R.layout.item_pay_check && "layout/item_pay_check_0".equals(tag)) {
            return new DepositBankBinding(component, view);
        }
        if (layoutId == R.layout.fragment_pay_method && "layout/fragment_pay_method_0".equals(tag)) {
            return new FragmentPayMethodBinding(component, view);
        }
        if (layoutId == R.layout.fragment_in_bank && "layout/fragment_in_bank_0".equals(tag)) {
            return new BankFilterBinding(component, view);
        }
        if (layoutId == R.layout.fragment_your_bank && "layout/fragment_your_bank_0".equals(tag)) {
            return new SearchYourBankBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_cgpay_login && "layout/fragment_cgpay_login_0".equals(tag)) {
            return new FragmentCgpayLoginBinding(component, view);
        }
        if (layoutId == R.layout.layout_payment_channel && "layout/layout_payment_channel_0".equals(tag)) {
            return new PayBankBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_pay_extremely_fast && "layout/fragment_pay_extremely_fast_0".equals(tag)) {
            return new PayFastDepositBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_pay_extremely_fast_result && "layout/fragment_pay_extremely_fast_result_0".equals(tag)) {
            return new FragmentPayExtremelyFastResultBinding(component, view);
        }
        if (layoutId == R.layout.fragment_pay_quick_deposit && "layout/fragment_pay_quick_deposit_0".equals(tag)) {
            return new FragmentPayQuickDepositBinding(component, view);
        }
        if (layoutId == R.layout.fragment_pay_quick_history && "layout/fragment_pay_quick_history_0".equals(tag)) {
            return new FragmentPayQuickHistoryBinding(component, view);
        }
        if (layoutId == R.layout.fragment_pay_quick_guide && "layout/fragment_pay_quick_guide_0".equals(tag)) {
            return new FragmentPayQuickGuideBinding(component, view);
        }
        if (layoutId == R.layout.fragment_pay_quick_main && "layout/fragment_pay_quick_main_0".equals(tag)) {
            return new PayQuickBinding(component, view);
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
