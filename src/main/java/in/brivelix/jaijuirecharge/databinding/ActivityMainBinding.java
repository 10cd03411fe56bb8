package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the home screen layout. MainActivity sets that layout with a plain setContentView
 * and finds its views by id, so no view is held here.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    
    
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
