/*
 * Stores nine ImageView references for the retailer dashboard, each assigned once by the
 * constructor from views a subclass has mapped; it holds no included binding and registers none.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the image tiles of the retailer dashboard. The money-transfer tile is found by id, so it
 * is not held here.
 */
public abstract class RetailerLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView btnBalanceReport;
    @NonNull
    public final ImageView btnCommission;
    @NonNull
    public final ImageView btnDatacard;
    @NonNull
    public final ImageView btnDth;
    @NonNull
    public final ImageView btnElectricity;
    @NonNull
    public final ImageView btnLastTransactions;
    @NonNull
    public final ImageView btnMobile;
    @NonNull
    public final ImageView btnPostpaid;
    @NonNull
    public final ImageView btnWalletTransfer;
    
    
    /**
     * All nine parameters share one type and follow the field names alphabetically, so the
     * subclass must pass slots in this order; swapped arguments compile and mis-wire tiles.
     */
    protected RetailerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView btnBalanceReport
        , ImageView btnCommission
        , ImageView btnDatacard
        , ImageView btnDth
        , ImageView btnElectricity
        , ImageView btnLastTransactions
        , ImageView btnMobile
        , ImageView btnPostpaid
        , ImageView btnWalletTransfer
        ) {
        // Passes localFieldCount straight to the base, which uses it to size its table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.btnBalanceReport = btnBalanceReport;
        this.btnCommission = btnCommission;
        this.btnDatacard = btnDatacard;
        this.btnDth = btnDth;
        this.btnElectricity = btnElectricity;
        this.btnLastTransactions = btnLastTransactions;
        this.btnMobile = btnMobile;
        this.btnPostpaid = btnPostpaid;
        this.btnWalletTransfer = btnWalletTransfer;
    }
}
