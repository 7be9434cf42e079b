/*
 * Binds the add-domain screen: a root LinearLayout, a back button, the frame that hosts the
 * scanner and a cancel button. It also holds one variable of type SimpleViewModel under id 4.
 * setVariable routes id 4 to setAddDomainViewModel and reports every other id as not handled. The
 * variable is only stored and no view reads it, so executeBindings just clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SimpleViewModel;

import com.game6.in.r1.R;

/**
 * Binding of fragment_add_domain (the QR scan that adds a domain), in the data-binding generator's shape (the
 * mapper builds it from the tag "layout/fragment_add_domain_0"); variable addDomainViewModel (BR 4).
 */
public class FragmentAddDomainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow this order, and slot 0 is the root.
        sViewsWithIds.put(R.id.btnToolbarBack, 1);
        sViewsWithIds.put(R.id.scannerContainer, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageButton btnToolbarBack;
    @NonNull
    public final FrameLayout scannerContainer;
    @NonNull
    public final Button btnCancel;
    @Nullable
    protected SimpleViewModel mAddDomainViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddDomainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAddDomainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag the mapper matched on, now that mapping is done.
        this.mboundView0.setTag(null);
        this.btnToolbarBack = (ImageButton) bindings[1];
        this.scannerContainer = (FrameLayout) bindings[2];
        this.btnCancel = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value here is 0x2, but only non-zero matters to hasPendingBindings;
            // executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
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
        // Returning true reports that id 4 was taken. A value of any type other than
        // SimpleViewModel makes the cast throw ClassCastException.
        if (4 == variableId) {
            setAddDomainViewModel((SimpleViewModel) variable);
            return true;
        }
        return false;
    }

    public void setAddDomainViewModel(@Nullable SimpleViewModel addDomainViewModel) {
        // Only stores the reference and accepts null; it sets no dirty bit and requests no rebind.
        this.mAddDomainViewModel = addDomainViewModel;
    }

    @Nullable
    public SimpleViewModel getAddDomainViewModel() {
        return mAddDomainViewModel;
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
