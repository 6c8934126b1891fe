package androidx.databinding;

/**
 * The app's binding component, handed to every generated binding. The app's binding adapters are
 * all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
