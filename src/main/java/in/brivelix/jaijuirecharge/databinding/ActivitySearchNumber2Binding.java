package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the sender search layout. GetSenderDetailsFragment sets that layout with a plain
 * setContentView and finds its views by id, so no view is held here.
 */
public abstract class ActivitySearchNumber2Binding extends ViewDataBinding {
    
    
    protected ActivitySearchNumber2Binding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
