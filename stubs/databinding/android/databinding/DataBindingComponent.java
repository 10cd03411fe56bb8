/* Stand-in for the android.databinding runtime library, which no registry serves: the app binds no adapters. */
package android.databinding;

public interface DataBindingComponent {
}
