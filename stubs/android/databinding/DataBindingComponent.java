package android.databinding;

/**
 * Stands in for the DataBindingComponent the databinding annotation processor generates. This
 * module declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
