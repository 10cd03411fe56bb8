/*
 * Holds final references to the balance transfer screen's views, so callers reach each one
 * directly. A subclass locates every view and hands it to the constructor, and ViewDataBinding
 * supplies the rebind machinery. The included app bar arrives as its own AppBarLayoutBinding
 * rather than as a plain view, so its inner views are reached through that object.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View references for the balance transfer layout, including the binding of the included app bar.
 */
public abstract class ActivityBalanceTransferBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final Button btnClear;
    @NonNull
    public final Button btnTransfer;
    @NonNull
    public final EditText edtAmount;
    @NonNull
    public final AutoCompleteTextView edtMemberId;
    @NonNull
    public final EditText edtRemark;
    @NonNull
    public final TextView txtClosingBalance;
    @NonNull
    public final TextView txtMemberBalance;
    @NonNull
    public final TextView txtOpeningBalance;
    @NonNull
    public final TextView txtSender;
    
    /**
     * The views come in name order, not layout order, so the subclass must cast each array slot
     * into the matching parameter. localFieldCount sizes the base class's table of observed
     * fields.
     */
    protected ActivityBalanceTransferBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBarLayout
        , Button btnClear
        , Button btnTransfer
        , EditText edtAmount
        , AutoCompleteTextView edtMemberId
        , EditText edtRemark
        , TextView txtClosingBalance
        , TextView txtMemberBalance
        , TextView txtOpeningBalance
        , TextView txtSender
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        // Linking the app bar as a contained binding routes its rebind requests through this
        // binding instead of scheduling them separately.
        setContainedBinding(this.appBarLayout);
        this.btnClear = btnClear;
        this.btnTransfer = btnTransfer;
        this.edtAmount = edtAmount;
        this.edtMemberId = edtMemberId;
        this.edtRemark = edtRemark;
        this.txtClosingBalance = txtClosingBalance;
        this.txtMemberBalance = txtMemberBalance;
        this.txtOpeningBalance = txtOpeningBalance;
        this.txtSender = txtSender;
    }
}
