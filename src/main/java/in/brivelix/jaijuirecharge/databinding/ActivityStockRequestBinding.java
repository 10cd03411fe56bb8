/*
 * Declares the seven view fields of the stock request layout: the amount, bank name, UTR and
 * remark inputs, the pay mode spinner, the request button and the recipient text.
 * ActivityStockRequestBindingImpl casts its mapped slots and passes them to this constructor,
 * which stores each in a final field.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View references for the stock request layout. The app bar is included without a binding field;
 * the activity finds its toolbar by id.
 */
public abstract class ActivityStockRequestBinding extends ViewDataBinding {
    // views
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final EditText bankNameEdit;
    @NonNull
    public final Spinner payModeSpinner;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final Button requestButton;
    @NonNull
    public final TextView requestToText;
    @NonNull
    public final EditText utrNumberEdit;
    
    /**
     * Parameters follow field-name order, not layout order; the subclass reorders its slots to
     * match.
     */
    protected ActivityStockRequestBinding(Object bindingComponent, View root, int localFieldCount
        , EditText amountEdit
        , EditText bankNameEdit
        , Spinner payModeSpinner
        , EditText remarkEdit
        , Button requestButton
        , TextView requestToText
        , EditText utrNumberEdit
        ) {
        super(bindingComponent, root, localFieldCount);
        this.amountEdit = amountEdit;
        this.bankNameEdit = bankNameEdit;
        this.payModeSpinner = payModeSpinner;
        this.remarkEdit = remarkEdit;
        this.requestButton = requestButton;
        this.requestToText = requestToText;
        this.utrNumberEdit = utrNumberEdit;
    }
}
