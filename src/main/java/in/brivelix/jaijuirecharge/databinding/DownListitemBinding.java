package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the text views of one down-list item row: four commission columns (CommissionAdapter) and
 * four downline columns (DownlineListAdapter). All of them are final and set only in the
 * constructor.
 */
public abstract class DownListitemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView txtBalance;
    @NonNull
    public final TextView txtDistributer;
    @NonNull
    public final TextView txtMobile;
    @NonNull
    public final TextView txtOperatorName;
    @NonNull
    public final TextView txtRetailer;
    @NonNull
    public final TextView txtServices;
    @NonNull
    public final TextView txtUserId;
    @NonNull
    public final TextView txtUserName;
    
    
    /**
     * The parameter order is alphabetical, not the order in which the views appear in the layout.
     */
    protected DownListitemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView txtBalance
        , TextView txtDistributer
        , TextView txtMobile
        , TextView txtOperatorName
        , TextView txtRetailer
        , TextView txtServices
        , TextView txtUserId
        , TextView txtUserName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.txtBalance = txtBalance;
        this.txtDistributer = txtDistributer;
        this.txtMobile = txtMobile;
        this.txtOperatorName = txtOperatorName;
        this.txtRetailer = txtRetailer;
        this.txtServices = txtServices;
        this.txtUserId = txtUserId;
        this.txtUserName = txtUserName;
    }
}
