package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps the main activity's layouts (activity_main and the toolbar and drawers it includes) and the add-domain
 * scan's (fragment_add_domain) to their binding classes, as the app's GeneratedDataBinderMapper does for them, while that mapper is not in the build.
 * androidx.databinding.DataBinderMapperImpl adds it by class name.
 */
public class MainActivityBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
        }
        if (layoutId == R.layout.layout_toolbar && "layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBinding(component, view);
        }
        if (layoutId == R.layout.layout_home_left_drawer_content && "layout/layout_home_left_drawer_content_0".equals(tag)) {
            return new LayoutHomeLeftDrawerContentBinding(component, view);
        }
        if (layoutId == R.layout.layout_home_right_drawer_content && "layout/layout_home_right_drawer_content_0".equals(tag)) {
            return new LayoutHomeRightDrawerContentBinding(component, view);
        }
        if (layoutId == R.layout.fragment_add_domain && "layout/fragment_add_domain_0".equals(tag)) {
            return new FragmentAddDomainBinding(component, view);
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
