/*
 * Base binding for the main app bar layout, holding a Toolbar and the two TextViews with the
 * txtBalance and txtNotification ids as final, non-null fields. A subclass passes the views into
 * the protected constructor, which forwards the component, root and local field count to
 * ViewDataBinding before storing them.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class AppBarMainBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtBalance;
    @NonNull
    public final TextView txtNotification;
    
    
    protected AppBarMainBinding(Object bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView txtBalance
        , TextView txtNotification
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.txtBalance = txtBalance;
        this.txtNotification = txtNotification;
    }
}
