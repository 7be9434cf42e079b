/*
 * Wraps an inflated fragment_push_notification_setting view tree. The view constructor has
 * mapBindings gather the root and thirteen id-mapped views into a fourteen-slot array, and the
 * array constructor casts each slot into a public field that callers read directly. No layout
 * expression is evaluated, so invalidateAll only marks the binding dirty and requests a rebind,
 * and executeBindings just clears that flag.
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
 * Binding of layout/fragment_push_notification_setting, in the data-binding generator's shape (the mapper builds it
 * from the tag "layout/fragment_push_notification_setting_0"): the push switches, the push-type radio group and the
 * preview texts the page reads; the page's view model variable (82) binds nothing.
 */
public class FragmentPushNotificationSettingBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.rbTypeGroup goes to
     * slot 11, which the array constructor casts to RadioGroup. Slot 0 is absent because
     * mapBindings fills it with the tagged root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clAccount, 1);
        sViewsWithIds.put(R.id.clOffer, 2);
        sViewsWithIds.put(R.id.clPush, 3);
        sViewsWithIds.put(R.id.pushAccSwitch, 4);
        sViewsWithIds.put(R.id.pushOfferSwitch, 5);
        sViewsWithIds.put(R.id.pushPersonSwitch, 6);
        sViewsWithIds.put(R.id.pushSwitch, 7);
        sViewsWithIds.put(R.id.rbAll, 8);
        sViewsWithIds.put(R.id.rbNoshow, 9);
        sViewsWithIds.put(R.id.rbSimple, 10);
        sViewsWithIds.put(R.id.rbTypeGroup, 11);
        sViewsWithIds.put(R.id.tvPushAccount, 12);
        sViewsWithIds.put(R.id.tvPushContent, 13);
    }

    /**
     * Slot 0, the layout root; the constructor clears its plain tag once mapping has used it.
     */
    @NonNull
    public final android.widget.LinearLayout clAll;
    @NonNull
    public final android.widget.LinearLayout clAccount;
    @NonNull
    public final android.widget.LinearLayout clOffer;
    @NonNull
    public final android.widget.LinearLayout clPush;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat pushAccSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat pushOfferSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat pushPersonSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat pushSwitch;
    @NonNull
    public final android.widget.RadioButton rbAll;
    @NonNull
    public final android.widget.RadioButton rbNoshow;
    @NonNull
    public final android.widget.RadioButton rbSimple;
    @NonNull
    public final android.widget.RadioGroup rbTypeGroup;
    @NonNull
    public final android.widget.TextView tvPushAccount;
    @NonNull
    public final android.widget.TextView tvPushContent;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 1
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPushNotificationSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, the root plus the 13 entries of sViewsWithIds, so it must grow
        // whenever an id is added there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public FragmentPushNotificationSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class that the layout declares at that id, or construction
        // fails with ClassCastException.
        this.clAll = (android.widget.LinearLayout) bindings[0];
        this.clAccount = (android.widget.LinearLayout) bindings[1];
        this.clOffer = (android.widget.LinearLayout) bindings[2];
        this.clPush = (android.widget.LinearLayout) bindings[3];
        this.pushAccSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        this.pushOfferSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[5];
        this.pushPersonSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[6];
        this.pushSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[7];
        this.rbAll = (android.widget.RadioButton) bindings[8];
        this.rbNoshow = (android.widget.RadioButton) bindings[9];
        this.rbSimple = (android.widget.RadioButton) bindings[10];
        this.rbTypeGroup = (android.widget.RadioGroup) bindings[11];
        this.tvPushAccount = (android.widget.TextView) bindings[12];
        this.tvPushContent = (android.widget.TextView) bindings[13];
        // Clears the root's layout tag, which served only to place the root in slot 0.
        this.clAll.setTag(null);
        // Attaches this binding to the root so that a lookup from the view, such as
        // DataBindingUtil.getBinding, finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending; one bit is enough because nothing bound
            // depends on which part changed.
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
        // Returns true only for id 82, so a caller setting that variable sees it accepted while
        // the object is discarded; every other id returns false.
        return 82 == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings false
            // until the next invalidation.
            mDirtyFlags = 0;
        }
    }
}
