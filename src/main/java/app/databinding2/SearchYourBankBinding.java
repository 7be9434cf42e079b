/*
 * Declares an abstract binding for a layout with two top containers, a RecyclerView, a SearchView
 * and a TabLayout. It stores each of them from the same-named constructor argument. It declares no
 * view model and no variable setter of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_your_bank, in the data-binding generator's shape; SearchYourBankBindingImpl implements it.
 */
public abstract class SearchYourBankBinding extends ViewDataBinding {
    public final ConstraintLayout clTop;
    public final ConstraintLayout clTopLine;
    public final RecyclerView recyclerView;
    public final SearchView svYourBank;
    public final TabLayout tabType;

    /**
     * Every view argument is kept, after the superclass has recorded the root and the field count.
     */
    protected SearchYourBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clTop,
            ConstraintLayout clTopLine,
            RecyclerView recyclerView,
            SearchView svYourBank,
            TabLayout tabType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.clTopLine = clTopLine;
        this.recyclerView = recyclerView;
        this.svYourBank = svYourBank;
        this.tabType = tabType;
    }
}
