package androidx.databinding;

/**
 * Written by hand as the databinding compiler would generate it (the app declares no binding
 * adapters, so it has no members). ViewDataBinding names this type, so the binding classes need it.
 */
public interface DataBindingComponent {
}
