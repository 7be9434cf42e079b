/*
 * Binds one row of a device list. mapBindings fills eight slots: the root in slot 0 and the seven
 * views listed in sViewsWithIds in slots 1 to 7. The row's DeviceItem comes through setItem, or
 * through setVariable with id 19; either way bit 0x1 is marked dirty and a rebind is requested.
 * executeBindings then writes only tvDeviceOs, from the item's operating system and brand. The
 * name field and buttons are left to whatever code holds the public view fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game6.in.r1.R;

import app.device.list.DeviceItem;

/**
 * Binding of layout/item_device, in the data-binding generator's shape (the mapper builds it from the tag
 * "layout/item_device_0"): one bound device of the device list (DeviceListAdapter), its name field, label and edit
 * buttons; variable item (deviceItem, 19) shows the device's OS and brand.
 */
public class ItemDeviceBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must match the bindings indexes the three-argument constructor reads,
        // from btnSubmitMap at 1 to tvDeviceOs at 7.
        sViewsWithIds.put(R.id.btnSubmitMap, 1);
        sViewsWithIds.put(R.id.etDeviceName, 2);
        sViewsWithIds.put(R.id.ibEditDeviceName, 3);
        sViewsWithIds.put(R.id.ibEditDeviceNameCancel, 4);
        sViewsWithIds.put(R.id.ibEditDeviceNameSubmit, 5);
        sViewsWithIds.put(R.id.tvDeviceName, 6);
        sViewsWithIds.put(R.id.tvDeviceOs, 7);
    }

    @NonNull
    public final android.widget.Button btnSubmitMap;
    @NonNull
    public final android.widget.EditText etDeviceName;
    @NonNull
    public final android.widget.ImageButton ibEditDeviceName;
    @NonNull
    public final android.widget.ImageButton ibEditDeviceNameCancel;
    @NonNull
    public final android.widget.ImageButton ibEditDeviceNameSubmit;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvDeviceOs;

    @Nullable
    protected DeviceItem mItem;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmitMap = (android.widget.Button) bindings[1];
        this.etDeviceName = (android.widget.EditText) bindings[2];
        this.ibEditDeviceName = (android.widget.ImageButton) bindings[3];
        this.ibEditDeviceNameCancel = (android.widget.ImageButton) bindings[4];
        this.ibEditDeviceNameSubmit = (android.widget.ImageButton) bindings[5];
        this.tvDeviceName = (android.widget.TextView) bindings[6];
        this.tvDeviceOs = (android.widget.TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil resolves item_device to this class and ends in the two-argument
        // constructor.
        return DataBindingUtil.inflate(inflater, R.layout.item_device, root, attachToRoot);
    }

    public void setItem(@Nullable DeviceItem item) {
        this.mItem = item;
        synchronized (this) {
            // Sets only the item bit; invalidateAll's 0x2 is a separate bit, and either one makes
            // hasPendingBindings true.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public DeviceItem getItem() {
        return mItem;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit, kept apart from the item bit 0x1; executeBindings never checks
            // which bit is set and always rewrites the text.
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
        // A value of another type under id 19 throws ClassCastException, null is accepted and
        // clears the OS text on the next rebind, and other ids return false.
        if (19 == variableId) {
            setItem((DeviceItem) variable);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Copied into a local so the null check and both reads below use the same item, even if
        // setItem replaces the field meanwhile.
        DeviceItem item = mItem;
        // Joins the two values with one space: getOperatingSys() "Android" and getBrand()
        // "Generic" give "Android Generic". A null part shows as the word null, and a null item
        // clears the text.
        tvDeviceOs.setText(item == null ? null : item.getOperatingSys() + " " + item.getBrand());
    }
}
