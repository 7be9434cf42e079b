/*
 * Binds a layout of six id-tagged views. ViewDataBinding.mapBindings fills an array from the
 * inflated tree, and the constructor casts each slot into a final field. There are no variables,
 * so every binding hook is empty and the binding never reports pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of view_bottom_drawer (the casino-lobby bottom drawer), in the data-binding generator's
 * shape: header with the open/close toggle, category tabs, the game list and its empty text.
 */
public class ViewBottomDrawerBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its array slot: the six ids take slots 1 to 6, and the constructor
        // clears the tag of the view in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.toggleDrawer, 2);
        sViewsWithIds.put(R.id.layoutContent, 3);
        sViewsWithIds.put(R.id.tabCategory, 4);
        sViewsWithIds.put(R.id.rvList, 5);
        sViewsWithIds.put(R.id.tvEmpty, 6);
    }

    @NonNull
    public final View layoutHeader;
    @NonNull
    public final android.widget.CompoundButton toggleDrawer;
    @NonNull
    public final View layoutContent;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabCategory;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvEmpty;

    public ViewBottomDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, index 0 plus the six sViewsWithIds entries. The count must be larger than
        // the largest mapped index so that every view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ViewBottomDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's class in the layout; if it does not, construction throws
        // ClassCastException.
        this.layoutHeader = (View) bindings[1];
        this.toggleDrawer = (android.widget.CompoundButton) bindings[2];
        this.layoutContent = (View) bindings[3];
        this.tabCategory = (com.google.android.material.tabs.TabLayout) bindings[4];
        this.rvList = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.tvEmpty = (android.widget.TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Clearing the mapper's tag and then storing this binding as the root tag lets
        // DataBindingUtil.getBinding find this binding from the root view later.
        setRootTag(root);
        // Has no effect here, because invalidateAll is empty in this class.
        invalidateAll();
    }

    @NonNull
    public static ViewBottomDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with attachToRoot false so the parent only supplies layout params, then adds
        // the view by hand when the caller asks for it.
        View view = inflater.inflate(R.layout.view_bottom_drawer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ViewBottomDrawerBinding(null, view);
    }

    /**
     * Empty because no variable or expression needs rebinding. hasPendingBindings and
     * executeBindings follow the same rule.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
