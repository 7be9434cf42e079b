// Stands in for androidx.databinding.DataBindingComponent, the interface the data-binding generator
// writes for an app (databinding-runtime is not served). No layout of this app names a component
// class, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
