/*
 * Binds the agreement page: its text view and its confirm button. Unlike the other bindings here,
 * inflate builds the view tree itself and calls the constructor directly rather than asking
 * DataBindingUtil. The result therefore does not depend on the mapper. The dirty-flag cycle binds
 * nothing and only tracks whether a pass is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binding of layout/fragment_agreement, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/fragment_agreement_0"): the agreement text and its confirm button; no variables.
 */
public class FragmentAgreementBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts tvContent in slot 1 and btnConfirm in slot 2.
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.btnConfirm, 2);
    }

    @NonNull
    public final TextView tvContent;
    @NonNull
    public final Button btnConfirm;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two ids above, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Clears the layout tag on the root. mapBindings already ran in the delegating
        // constructor, so clearing it before the casts below changes nothing.
        root.setTag(null);
        this.tvContent = (TextView) bindings[1];
        this.btnConfirm = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false returns the new page view itself, with layout params
        // taken from root when a root is given. Inflating with true would return root instead of
        // the page view.
        View view = inflater.inflate(R.layout.fragment_agreement, root, false);
        // Adds the view by hand only when both conditions hold; with a null root and attachToRoot
        // true, the view stays detached.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // getDefaultComponent returns null when no default component has been set.
        return new FragmentAgreementBinding(DataBindingUtil.getDefaultComponent(), view);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
