/*
 * Wraps a root view without mapping any children. It keeps no dirty flags, invalidateAll and
 * executeBindings do nothing, and hasPendingBindings always returns false.
 */
package app.databinding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_blank, in the data-binding generator's shape: a root with no variables.
 */
public class FragmentBlankBinding extends ViewDataBinding {

    public FragmentBlankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Clears the root's tag. setRootTag is not called, so the root is not tagged with this
        // binding.
        root.setTag(null);
    }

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
