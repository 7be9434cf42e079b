package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps the member centre's layouts to their binding classes, as the app's GeneratedDataBinderMapper does for
 * them, while that mapper is not in the build. androidx.databinding.DataBinderMapperImpl adds it by class name.
 */
public class MemberBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_member && "layout/fragment_member_0".equals(tag)) {
            return new FragmentMemberBinding2(component, view);
        }
        if (layoutId == R.layout.item_member_user_level && "layout/item_member_user_level_0".equals(tag)) {
            return new ItemMemberUserLevelBinding(component, view);
        }
        if (layoutId == R.layout.layout_member_content && "layout/layout_member_content_0".equals(tag)) {
            return new LayoutMemberContentBinding(component, view);
        }
        if (layoutId == R.layout.layout_item_vip && "layout/layout_item_vip_0".equals(tag)) {
            return new LayoutItemVipBinding(component, view);
        }
        if (layoutId == R.layout.fragment_personal && "layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBinding(component, view);
        }
        if (layoutId == R.layout.layout_personal_item && "layout/layout_personal_item_0".equals(tag)) {
            return new LayoutPersonalItemBinding(component, view);
        }
        if (layoutId == R.layout.fragment_pattern_switch && "layout/fragment_pattern_switch_0".equals(tag)) {
            return new FragmentPatternSwitchBinding(component, view);
        }
        if (layoutId == R.layout.fragment_push_notification_setting && "layout/fragment_push_notification_setting_0".equals(tag)) {
            return new FragmentPushNotificationSettingBinding(component, view);
        }
        if (layoutId == R.layout.fragment_feedback_details && "layout/fragment_feedback_details_0".equals(tag)) {
            return new FragmentFeedbackDetailsBinding(component, view);
        }
        if (layoutId == R.layout.item_feedback_detail && "layout/item_feedback_detail_0".equals(tag)) {
            return new ItemFeedbackDetailBinding(component, view);
        }
        if (layoutId == R.layout.fragment_bet_list && "layout/fragment_bet_list_0".equals(tag)) {
            return new FragmentBetListBinding(component, view);
        }
        if (layoutId == R.layout.fragment_dealing_list && "layout/fragment_dealing_list_0".equals(tag)) {
            return new FragmentDealingListBinding(component, view);
        }
        if (layoutId == R.layout.item_device && "layout/item_device_0".equals(tag)) {
            return new ItemDeviceBinding(component, view);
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
