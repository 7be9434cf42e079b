package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_pay_quick_main, in the data-binding generator's shape; PayQuickBinding implements it.
 * Only the fields the code reads are kept.
 */
public abstract class PayQuickBindingBase extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clAll;
    public final bbin.mobile.extension.view.NoSwipePager viewPager;
    /** The same view as {@link #clAll}. */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /** The same view as {@link #groupTab}. */
    public final com.google.android.material.tabs.TabLayout tabLayout;

    protected PayQuickBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clAll,
            com.google.android.material.tabs.TabLayout groupTab,
            android.view.View line,
            bbin.mobile.extension.view.NoSwipePager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAll = clAll;
        this.viewPager = viewPager;
        this.root = clAll;
        this.tabLayout = groupTab;
    }
}
