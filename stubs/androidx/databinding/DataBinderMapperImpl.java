// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding generator writes
// into an app to merge the app's mapper with its libraries'. The app's mapper,
// app.databinding.GeneratedDataBinderMapper, is added by class name, so this compiles and runs
// while that mapper is not in the build (DataBindingUtil then finds no binding).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.databinding.GeneratedDataBinderMapper");
        addMapper("app.databinding.TabBinderMapper");
    }
}
