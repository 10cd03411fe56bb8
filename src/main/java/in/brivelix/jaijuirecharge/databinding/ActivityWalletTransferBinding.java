/*
 * Declares the views of the wallet transfer screen, plus the binding of its included app bar, as
 * public fields that a generated subclass fills once. The constructor hands the component, root
 * and observed-field count to ViewDataBinding, then stores each reference and registers the
 * include as a child binding.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View references for the wallet transfer layout, including the binding of the included app bar.
 * amountEdit holds the receiver's contact or user name and mobileNumberEdit the amount, as the
 * activity uses them.
 */
public abstract class ActivityWalletTransferBinding extends ViewDataBinding {
    // views
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final TextView closingBalanceText;
    @NonNull
    public final EditText mobileNumberEdit;
    @NonNull
    public final TextView openingBalanceText;
    @NonNull
    public final TextView senderText;
    @NonNull
    public final Button transferButton;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final Button viewButton;
    
    /**
     * Parameters run in alphabetical field order, and ActivityWalletTransferBindingImpl must cast
     * its slots in this same order.
     */
    protected ActivityWalletTransferBinding(Object bindingComponent, View root, int localFieldCount
        , EditText amountEdit
        , AppBarLayoutBinding appBarLayout
        , TextView closingBalanceText
        , EditText mobileNumberEdit
        , TextView openingBalanceText
        , TextView senderText
        , Button transferButton
        , TextView userNameText
        , Button viewButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.amountEdit = amountEdit;
        this.appBarLayout = appBarLayout;
        // Links the included binding to this one so that its rebind requests go through the
        // parent. It must follow the assignment, or it would be passed null.
        setContainedBinding(this.appBarLayout);
        this.closingBalanceText = closingBalanceText;
        this.mobileNumberEdit = mobileNumberEdit;
        this.openingBalanceText = openingBalanceText;
        this.senderText = senderText;
        this.transferButton = transferButton;
        this.userNameText = userNameText;
        this.viewButton = viewButton;
    }
}
