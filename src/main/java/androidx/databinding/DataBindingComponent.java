package androidx.databinding;

/**
 * The binding component interface that the data-binding compiler generates for the app. The app
 * declares no binding adapters that take a component, so it has no members.
 */
public interface DataBindingComponent {
}
