/*
 * Holds the thirteen views of fragment_in_bank as public final fields, set once by the protected
 * constructor that the implementing BankFilterBinding calls.
 */
package app.databinding2;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_in_bank, in the data-binding generator's shape; BankFilterBinding implements it.
 */
public abstract class BankFilterBindingBase extends ViewDataBinding {
    /**
     * No field is reassigned after construction; each holds whatever view the subclass passed in.
     */
    public final TextView collapse;
    public final TextView expand;
    public final ConstraintLayout clTop;
    public final ConstraintLayout clUnFold;
    public final RecyclerView recyclerView;
    public final RecyclerView rvBankNames;
    public final SearchView svBankNameFilter;
    public final TabLayout tabs;
    public final TextView tvHint;
    public final View vBottomLine;
    public final View vBottomLine2;
    public final View vVerticalLine;
    public final View vVerticalLine2;

    /**
     * Views are taken by position, and several share a type (collapse and expand, recyclerView and
     * rvBankNames, the four line views). Swapping two such arguments still compiles but binds the
     * wrong view.
     */
    protected BankFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView collapse,
            TextView expand,
            ConstraintLayout clTop,
            ConstraintLayout clUnFold,
            RecyclerView recyclerView,
            RecyclerView rvBankNames,
            SearchView svBankNameFilter,
            TabLayout tabs,
            TextView tvHint,
            View vBottomLine,
            View vBottomLine2,
            View vVerticalLine,
            View vVerticalLine2) {
        // _localFieldCount goes to ViewDataBinding and sets how many observable fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.collapse = collapse;
        this.expand = expand;
        this.clTop = clTop;
        this.clUnFold = clUnFold;
        this.recyclerView = recyclerView;
        this.rvBankNames = rvBankNames;
        this.svBankNameFilter = svBankNameFilter;
        this.tabs = tabs;
        this.tvHint = tvHint;
        this.vBottomLine = vBottomLine;
        this.vBottomLine2 = vBottomLine2;
        this.vVerticalLine = vVerticalLine;
        this.vVerticalLine2 = vVerticalLine2;
    }
}
