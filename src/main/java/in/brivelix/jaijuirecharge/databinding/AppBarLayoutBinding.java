/*
 * Base binding for the app bar layout, holding its Toolbar and the txtBalance TextView as final,
 * non-null fields that a subclass fills once through the protected constructor.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class AppBarLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtBalance;
    
    
    protected AppBarLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView txtBalance
        ) {
        // The component, root and local field count go to ViewDataBinding before the two view
        // fields are stored.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.txtBalance = txtBalance;
    }
}
