/*
 * Declares the eight view references of the money transfer screen as public fields that a
 * generated subclass fills from its mapped view array. The superclass constructor receives the
 * binding component, the root view and the count of observed local fields before any field is
 * assigned.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Holds the beneficiary details, the transfer mode and amount inputs and the transfer button of
 * the transfer layout. Each field is final and set once, in the constructor.
 */
public abstract class ActivityTransferBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView accNumberText;
    @NonNull
    public final Spinner accountTypeSpinner;
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final TextView bankNameText;
    @NonNull
    public final LinearLayout ifscLayout;
    @NonNull
    public final EditText ifscText;
    @NonNull
    public final TextView senderNameText;
    @NonNull
    public final Button transferButton;
    
    
    /**
     * View parameters come in alphabetical field order, and ActivityTransferBindingImpl casts its
     * slots to match them by position. Two same-typed arguments swapped there would still compile
     * but bind the wrong view.
     */
    protected ActivityTransferBinding(Object bindingComponent, View root, int localFieldCount
        , TextView accNumberText
        , Spinner accountTypeSpinner
        , EditText amountEdit
        , TextView bankNameText
        , LinearLayout ifscLayout
        , EditText ifscText
        , TextView senderNameText
        , Button transferButton
        ) {
        // localFieldCount arrives as 0 from ActivityTransferBindingImpl, which observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.accNumberText = accNumberText;
        this.accountTypeSpinner = accountTypeSpinner;
        this.amountEdit = amountEdit;
        this.bankNameText = bankNameText;
        this.ifscLayout = ifscLayout;
        this.ifscText = ifscText;
        this.senderNameText = senderNameText;
        this.transferButton = transferButton;
    }
}
