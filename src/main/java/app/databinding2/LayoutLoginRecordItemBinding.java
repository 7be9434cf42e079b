/*
 * Holds the five text views of a login-record row and one record variable, and copies that
 * record's date, source, brand and name into four of them. setRecord or setVariable stores the
 * record and sets the single dirty bit, requestRebind schedules executeBindings, and
 * executeBindings clears the bit before reading the record. hasPendingBindings is therefore true
 * only between a change and the next pass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mobile.client.app.member.vip.personal.loginlog.LoginRecordItem;

/**
 * Binding of layout/layout_login_record_item, in the data-binding generator's shape (LoginLogAdapter inflates it;
 * the mapper builds LayoutLoginRecordItemBinding2 from the tag "layout/layout_login_record_item_0"): one login
 * record; variable record (loginRecordItem, 53) shows its time, source, brand and device name.
 */
public class LayoutLoginRecordItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvLoginBrand;
    @NonNull
    public final android.widget.TextView tvLoginDate;
    @NonNull
    public final android.widget.TextView tvLoginName;
    @NonNull
    public final android.widget.TextView tvLoginSource;
    @NonNull
    public final android.widget.TextView tvLoginSourceTxt;
    @Nullable
    protected LoginRecordItem mRecord;

    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 holds the root, so
     * these five views need an array of 6 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.game6.in.r1.R.id.tvLoginBrand, 1);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvLoginDate, 2);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvLoginName, 3);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvLoginSource, 4);
        sViewsWithIds.put(com.game6.in.r1.R.id.tvLoginSourceTxt, 5);
    }

    public LayoutLoginRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Takes the already-mapped views. Each cast must match the view type at that slot in the
     * layout, or construction throws ClassCastException.
     */
    public LayoutLoginRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvLoginBrand = (android.widget.TextView) bindings[1];
        this.tvLoginDate = (android.widget.TextView) bindings[2];
        this.tvLoginName = (android.widget.TextView) bindings[3];
        this.tvLoginSource = (android.widget.TextView) bindings[4];
        this.tvLoginSourceTxt = (android.widget.TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first pass, so the row is bound, with empty text if
        // no record is set, even when no setter is ever called.
        invalidateAll();
    }

    @NonNull
    public static LayoutLoginRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.game6.in.r1.R.layout.layout_login_record_item, root, attachToRoot);
    }

    /**
     * Stores the record before marking the binding dirty, so the scheduled pass reads the new
     * value. A null record clears the four texts.
     */
    public void setRecord(@Nullable LoginRecordItem record) {
        this.mRecord = record;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public LoginRecordItem getRecord() {
        return mRecord;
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
        // Only variable id 53 is accepted. setVariable(53, item) calls setRecord and returns true;
        // any other id returns false and changes nothing. A value of another type throws
        // ClassCastException.
        if (53 == variableId) {
            setRecord((LoginRecordItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the views are read, so a setter that runs during this pass
        // marks the binding dirty again and gets another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Read once into a local so all four texts come from the same record, even if mRecord is
        // replaced meanwhile. A null record gives null text, which a TextView shows as empty.
        final LoginRecordItem record = mRecord;
        tvLoginDate.setText(record == null ? null : record.getLoginStrDate());
        tvLoginSource.setText(record == null ? null : record.getLoginSource());
        tvLoginBrand.setText(record == null ? null : record.getLoginBrand());
        tvLoginName.setText(record == null ? null : record.getLoginName());
    }
}
