// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served).
// The app declares no binding adapters, so the component carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
