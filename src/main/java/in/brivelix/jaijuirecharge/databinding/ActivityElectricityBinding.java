package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

/**
 * View references for the electricity payment layout. Only the container revealed by "Fill
 * Manually" is bound; the activity finds its other views by id.
 */
public abstract class ActivityElectricityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout layViewContainer;
    
    protected ActivityElectricityBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout layViewContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.layViewContainer = layViewContainer;
    }
}
