package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper builds for layout/item_device (tag "layout/item_device_0"): ItemDeviceBinding, which
 * DeviceListAdapter inflates and binds.
 */
public class ItemDeviceBinding2 extends ItemDeviceBinding {

    public ItemDeviceBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
