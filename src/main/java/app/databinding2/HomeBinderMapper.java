package app.databinding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Maps the home page's layouts (fragment_home, its card, grid and panel lists and their items) the recommend page's (its tab pages and
 * coming-activity rows) the casino lobby's (its page and lobby rows) and the notice
 * list's rows to their binding classes, as
 * the app's GeneratedDataBinderMapper does for them, while that mapper is not in the build.
 * androidx.databinding.DataBinderMapperImpl adds it by class name.
 */
public class HomeBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_home && "layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
        }
        if (layoutId == R.layout.fragment_home_card_list && "layout/fragment_home_card_list_0".equals(tag)) {
            return new FragmentHomeCardListBinding(component, view);
        }
        if (layoutId == R.layout.fragment_home_grid_list && "layout/fragment_home_grid_list_0".equals(tag)) {
            return new FragmentHomeGridListBinding2(component, view);
        }
        if (layoutId == R.layout.fragment_home_panel_list && "layout/fragment_home_panel_list_0".equals(tag)) {
            return new FragmentHomePanelListBinding(component, view);
        }
        if (layoutId == R.layout.layout_card_big_item && "layout/layout_card_big_item_0".equals(tag)) {
            return new LayoutCardBigItemBinding(component, view);
        }
        if (layoutId == R.layout.layout_card_middle_item && "layout/layout_card_middle_item_0".equals(tag)) {
            return new DefaultDataItemBinding(component, view);
        }
        if (layoutId == R.layout.layout_card_small_two_item && "layout/layout_card_small_two_item_0".equals(tag)) {
            return new LayoutCardSmallTwoItemBinding(component, view);
        }
        if (layoutId == R.layout.layout_panel_title_item && "layout/layout_panel_title_item_0".equals(tag)) {
            return new LayoutPanelTitleItemBinding(component, view);
        }
        if (layoutId == R.layout.layout_panel_middle_item && "layout/layout_panel_middle_item_0".equals(tag)) {
            return new LayoutPanelMiddleItemBinding(component, view);
        }
        if (layoutId == R.layout.layout_panel_small_two_item && "layout/layout_panel_small_two_item_0".equals(tag)) {
            return new LayoutPanelSmallTwoItemBinding(component, view);
        }
        if (layoutId == R.layout.item_casino_game && "layout/item_casino_game_0".equals(tag)) {
            return new ItemCasinoGameBinding2(component, view);
        }
        if (layoutId == R.layout.fragment_recommend && "layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBinding2(component, view);
        }
        if (layoutId == R.layout.fragment_recommend_tab && "layout/fragment_recommend_tab_0".equals(tag)) {
            return new FragmentRecommendTabBinding(component, view);
        }
        if (layoutId == R.layout.layout_recommend_pre_row && "layout/layout_recommend_pre_row_0".equals(tag)) {
            return new LayoutRecommendPreRowBinding2(component, view);
        }
        if (layoutId == R.layout.layout_item_lobby_category && "layout/layout_item_lobby_category_0".equals(tag)) {
            return new LayoutItemLobbyCategoryBinding(component, view);
        }
        if (layoutId == R.layout.item_notice && "layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBinding2(component, view);
        }
        if (layoutId == R.layout.fragment_casino && "layout/fragment_casino_0".equals(tag)) {
            return new FragmentCasinoBinding(component, view);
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
