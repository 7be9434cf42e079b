/*
 * Binds the bonus-choice row of item_pay_company_bonus and passes its six child views to the
 * BonusObservable base constructor. The public constructor maps seven views, the root plus six
 * ids, into an array. The private one hands slots 1 to 6 to the base in a fixed order, keeps slot
 * 0 itself, then calls invalidateAll. With no expressions, executeBindings only clears the single
 * dirty bit that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

/**
 * Binds item_pay_company_bonus, included in another layout; written in the generator's shape. It has no binding expressions.
 */
public class ItemPayCompanyBonusBinding extends BonusObservable {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the casts in the private constructor's super call: 1 is a
        // ConstraintLayout, 2 an ImageView, 3 to 5 TextViews and 6 a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBonusCheck, 1);
        sViewsWithIds.put(R.id.ivCheck, 2);
        sViewsWithIds.put(R.id.tvBonusAmount, 3);
        sViewsWithIds.put(R.id.tvBonusDes, 4);
        sViewsWithIds.put(R.id.tvCheck, 5);
        sViewsWithIds.put(R.id.vCheck, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPayCompanyBonusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemPayCompanyBonusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameters; the casts catch a slot of
        // the wrong view type with a ClassCastException, but two swapped TextView slots would pass
        // silently.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Though declared last, this initializer runs as soon as super returns, so the all-ones value
     * is in place before the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
