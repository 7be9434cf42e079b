package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps layout_member_content, which fragment_member includes (FragmentMemberBinding2 binds it as
 * LayoutMemberContentBinding) and the app's GeneratedDataBinderMapper does not list.
 * androidx.databinding.DataBinderMapperImpl adds it by class name.
 */
public class MemberBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.layout_member_content && "layout/layout_member_content_0".equals(view.getTag())) {
            return new LayoutMemberContentBinding(component, view);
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
