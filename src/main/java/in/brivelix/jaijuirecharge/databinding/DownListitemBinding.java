package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the four text views of one down-list item row. All of them are final and set only in the
 * constructor.
 */
public abstract class DownListitemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView txtDistributer;
    @NonNull
    public final TextView txtOperatorName;
    @NonNull
    public final TextView txtRetailer;
    @NonNull
    public final TextView txtServices;
    
    
    /**
     * The parameter order is alphabetical, not the order in which the views appear in the layout.
     */
    protected DownListitemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView txtDistributer
        , TextView txtOperatorName
        , TextView txtRetailer
        , TextView txtServices
        ) {
        super(bindingComponent, root, localFieldCount);
        this.txtDistributer = txtDistributer;
        this.txtOperatorName = txtOperatorName;
        this.txtRetailer = txtRetailer;
        this.txtServices = txtServices;
    }
}
