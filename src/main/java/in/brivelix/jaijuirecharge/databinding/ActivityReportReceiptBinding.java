/*
 * Declares the view fields of the money-transfer receipt layout that
 * ActivityReportReceiptBindingImpl fills. The constructor takes the nine views in alphabetical
 * parameter order and stores each one. Because the subclass maps its slot array onto these
 * parameters by position, a swapped argument would put a view in the wrong field.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the text views and the save button of the money-transfer receipt layout. Each field is
 * final and set once, in the constructor.
 */
public abstract class ActivityReportReceiptBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView accountNoText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView bankNameText;
    @NonNull
    public final TextView beneficiaryNameText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView payDateText;
    /**
     * The only Button here; every other field is a TextView.
     */
    @NonNull
    public final Button saveReceiptButton;
    @NonNull
    public final TextView senderNameText;
    @NonNull
    public final TextView transferTypeText;
    
    
    /**
     * localFieldCount goes to the base class unchanged. The subclass passes 0 because nothing in
     * this layout is observed.
     */
    protected ActivityReportReceiptBinding(Object bindingComponent, View root, int localFieldCount
        , TextView accountNoText
        , TextView amountText
        , TextView bankNameText
        , TextView beneficiaryNameText
        , TextView messageText
        , TextView payDateText
        , Button saveReceiptButton
        , TextView senderNameText
        , TextView transferTypeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.accountNoText = accountNoText;
        this.amountText = amountText;
        this.bankNameText = bankNameText;
        this.beneficiaryNameText = beneficiaryNameText;
        this.messageText = messageText;
        this.payDateText = payDateText;
        this.saveReceiptButton = saveReceiptButton;
        this.senderNameText = senderNameText;
        this.transferTypeText = transferTypeText;
    }
}
