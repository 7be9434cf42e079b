// Stands in for androidx.databinding.DataBinderMapper of databinding-runtime (not served): maps a
// layout id and its root view to the binding class written for that layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this one depends on; MergedDataBinderMapper adds them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
