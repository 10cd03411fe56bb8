package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for the mPin dialog layout. The dialogs set the layout plainly and find its views by id, so
 * no view is held here.
 */
public abstract class ActivityPinBinding extends ViewDataBinding {

    protected ActivityPinBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
