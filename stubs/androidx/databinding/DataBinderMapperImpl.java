// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding generator writes
// into an app to merge the app's mapper with its libraries'. The app's mapper,
// app.databinding.GeneratedDataBinderMapper, is added by class name, so this compiles and runs
// while that mapper is not in the build (DataBindingUtil then finds no binding). Until it is, the main
// activity's, the game screens' and the member screens' layouts are mapped by app.databinding2's
// MainActivityBinderMapper, GameBinderMapper and MemberBinderMapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.databinding.GeneratedDataBinderMapper");
        // member centre layouts, until GeneratedDataBinderMapper is in the build
        addMapper("app.databinding2.MemberBinderMapper");
        addMapper("app.databinding2.GameBinderMapper");
        addMapper("app.databinding2.MainActivityBinderMapper");
        addMapper("app.databinding2.WalletBinderMapper");
        addMapper("app.databinding.TabBinderMapper");
        addMapper("app.databinding2.DepositBinderMapper");
        addMapper("app.databinding2.HomeBinderMapper");
    }
}
