package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps the game screens' layouts (fragment_game, fragment_chess_game, fragment_xbb_casino_game,
 * fragment_webgl_notsupport) to their binding
 * classes, as the app's GeneratedDataBinderMapper does for them, while that mapper is not in the build.
 * androidx.databinding.DataBinderMapperImpl adds it by class name.
 */
public class GameBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_game && "layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBinding(component, view);
        }
        if (layoutId == R.layout.fragment_chess_game && "layout/fragment_chess_game_0".equals(tag)) {
            return new FragmentChessGameBinding(component, view);
        }
        if (layoutId == R.layout.fragment_xbb_casino_game && "layout/fragment_xbb_casino_game_0".equals(tag)) {
            return new FragmentXbbCasinoGameBinding(component, view);
        }
        if (layoutId == R.layout.fragment_webgl_notsupport && "layout/fragment_webgl_notsupport_0".equals(tag)) {
            return new FragmentWebglNotsupportBinding(component, view);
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
