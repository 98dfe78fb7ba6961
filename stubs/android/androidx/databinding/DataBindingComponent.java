// Stand-in for the data-binding runtime's DataBindingComponent (no binding adapter instances here).
package androidx.databinding;

public interface DataBindingComponent {
}
