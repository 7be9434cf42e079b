/*
 * Declares an abstract binding for a table item that keeps three views from its constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_block_chain_table, in the data-binding generator's shape; TableItemBinding
 * implements it.
 */
public abstract class TableItemBindingBase extends ViewDataBinding {
    /**
     * Comes from the root argument, not from _root, which goes to the superclass. They are
     * separate parameters, and this class does not check that they are the same view.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clTable;
    public final TextView tvTable;

    protected TableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, ConstraintLayout clTable, TextView tvTable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.clTable = clTable;
        this.tvTable = tvTable;
    }
}
