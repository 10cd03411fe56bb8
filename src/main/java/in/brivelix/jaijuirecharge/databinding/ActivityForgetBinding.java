package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the reset-password dialog layout. LoginActivity sets that layout on a Dialog and
 * finds its views by id, so no view is held here.
 */
public abstract class ActivityForgetBinding extends ViewDataBinding {
    
    
    protected ActivityForgetBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
