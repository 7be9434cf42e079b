/*
 * Binds a drawer layout whose root is a FrameLayout. The constructor looks up five child views
 * with findViewById, and there are no variables to bind. invalidateAll sets one dirty bit and
 * requests a rebind; executeBindings only clears the bits. So hasPendingBindings is true only
 * between those two calls.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout/view_dispensing_drawer, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/view_dispensing_drawer_0"); DispensingDrawerView (which names it DispensingDrawerBinding) reads its views.
 * It sets no variable.
 */
public class ViewDispensingDrawerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout drawer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final Button newBankButton;
    @NonNull
    public final RadioGroup categoryGroup;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 1 before any
     * caller can read it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewDispensingDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root itself is the drawer, so the layout's top view must be a FrameLayout or this
        // cast throws ClassCastException.
        drawer = (FrameLayout) root;
        // findViewById searches the root and its descendants and returns null for an id that is
        // not in the inflated layout.
        titleView = root.findViewById(R.id.titleView);
        closeButton = root.findViewById(R.id.closeButton);
        searchView = root.findViewById(R.id.searchView);
        newBankButton = root.findViewById(R.id.newBankButton);
        categoryGroup = root.findViewById(R.id.categoryGroup);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewDispensingDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent generate layout params. The
        // view is added only when attachToParent is true and parent is not null.
        View root = inflater.inflate(R.layout.view_dispensing_drawer, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ViewDispensingDrawerBinding(null, root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bits under the same monitor that invalidateAll and hasPendingBindings use, so
        // a concurrent invalidate is either seen before the reset or cleared by it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
