package androidx.databinding;

/**
 * Stand-in for the interface that the data-binding compiler generates for each app, with one getter per class
 * holding instance binding adapters. The app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
