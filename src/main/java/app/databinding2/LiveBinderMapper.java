package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps the live hall's host layout (fragment_xbb_live) to its binding class, BonusItemBinding, as the app's
 * GeneratedDataBinderMapper does, while that mapper is not in the build. androidx.databinding.DataBinderMapperImpl
 * adds it by class name.
 */
public class LiveBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_xbb_live && "layout/fragment_xbb_live_0".equals(view.getTag())) {
            return new BonusItemBinding(component, view);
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
