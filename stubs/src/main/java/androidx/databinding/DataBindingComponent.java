// Stand-in for the AndroidX data binding runtime (DataBindingComponent): the component passed to bindings (no binding adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
