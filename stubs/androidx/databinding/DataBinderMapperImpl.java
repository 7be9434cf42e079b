// Stands in for androidx.databinding.DataBinderMapperImpl, which the data-binding generator writes
// into an app to merge the app's mapper with its libraries'. The app's mapper,
// app.databinding.GeneratedDataBinderMapper, is added by class name; app.databinding2.MemberBinderMapper
// maps the one layout it leaves out (layout_member_content, included by fragment_member).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.databinding.GeneratedDataBinderMapper");
        addMapper("app.databinding2.MemberBinderMapper");
    }
}
