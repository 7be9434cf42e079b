/*
 * Abstract holder for the main tab's views: the subclass passes every view of the layout in a
 * fixed argument order, four of them are kept as public finals for callers, and the subclass
 * supplies setViewModel and is the one that stores the model.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import bbin.mobile.viewmodel.main.MainTabViewModel;

/**
 * Binding of fragment_main_tab, in the data-binding generator's shape; MainTabBinding implements it.
 * Only the fields the code reads are kept.
 */
public abstract class FragmentMainTabBinding extends ViewDataBinding {
    public final com.obverio.aio6.v6.ui.fragment.main.drawer.BottomDrawerView bottomDrawer;
    public final androidx.constraintlayout.widget.ConstraintLayout clApiBottom;
    public final androidx.constraintlayout.widget.ConstraintLayout clFragments;
    public final com.google.android.material.bottomnavigation.BottomNavigationView navView;

    /**
     * Protected so the implementing subclass can read it while binding; nothing in this class
     * assigns it.
     */
    protected MainTabViewModel viewModel;

    /**
     * btnLeft, btnRight and flFragments are accepted but not stored; the subclass's call must
     * still pass them in exactly this position, or every later view lands in the wrong field.
     */
    protected FragmentMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.obverio.aio6.v6.ui.fragment.main.drawer.BottomDrawerView bottomDrawer,
            android.widget.Button btnLeft,
            android.widget.Button btnRight,
            androidx.constraintlayout.widget.ConstraintLayout clApiBottom,
            androidx.constraintlayout.widget.ConstraintLayout clFragments,
            android.widget.FrameLayout flFragments,
            com.google.android.material.bottomnavigation.BottomNavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDrawer = bottomDrawer;
        this.clApiBottom = clApiBottom;
        this.clFragments = clFragments;
        this.navView = navView;
    }

    public abstract void setViewModel(MainTabViewModel viewModel);
}
