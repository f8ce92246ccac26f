// Stand-in for data binding's DataBindingComponent, which runtime 1.3.1 leaves to the generated code: empty, no adapters.
package android.databinding;

public interface DataBindingComponent {
}
