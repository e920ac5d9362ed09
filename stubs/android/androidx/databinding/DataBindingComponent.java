package androidx.databinding;

/**
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime is not served):
 * the component the generated-style bindings pass around. This app declares no binding adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}
