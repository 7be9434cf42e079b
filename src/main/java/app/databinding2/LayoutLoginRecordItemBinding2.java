package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper builds for layout/layout_login_record_item (tag "layout/layout_login_record_item_0"):
 * LayoutLoginRecordItemBinding, which LoginLogAdapter inflates and binds.
 */
public class LayoutLoginRecordItemBinding2 extends LayoutLoginRecordItemBinding {

    public LayoutLoginRecordItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
