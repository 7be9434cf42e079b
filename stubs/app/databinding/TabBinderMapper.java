// Stands in, for the main tab's layouts only, for the app's generated binder mapper
// (app.databinding.GeneratedDataBinderMapper, a first-commit file not in the build while most of its
// binding classes are missing): maps each layout to its binding class by the root's
// "layout/<name>_0" tag, as the generated mapper does. Added by class name in DataBinderMapperImpl.
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.FragmentBlankBinding;
import app.databinding2.LayoutFloatGiftBinding;
import app.databinding2.MainTabBinding;
import app.databinding2.ViewBottomDrawerBinding;

import com.game6.in.r1.R;

public class TabBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            return null;
        }
        if (layoutId == R.layout.fragment_main_tab && "layout/fragment_main_tab_0".equals(tag)) {
            return new MainTabBinding(component, view);
        }
        if (layoutId == R.layout.fragment_blank && "layout/fragment_blank_0".equals(tag)) {
            return new FragmentBlankBinding(component, view);
        }
        if (layoutId == R.layout.view_bottom_drawer && "layout/view_bottom_drawer_0".equals(tag)) {
            return new ViewBottomDrawerBinding(component, view);
        }
        if (layoutId == R.layout.layout_float_gift && "layout/layout_float_gift_0".equals(tag)) {
            return new LayoutFloatGiftBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag == null ? "" : tag) {
            case "layout/fragment_main_tab_0": return R.layout.fragment_main_tab;
            case "layout/fragment_blank_0": return R.layout.fragment_blank;
            case "layout/view_bottom_drawer_0": return R.layout.view_bottom_drawer;
            case "layout/layout_float_gift_0": return R.layout.layout_float_gift;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
