package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the three image tiles of the report menu. The implementation passes them in slot order
 * 2, 1, 3, so each field sits on its own tile: btnDayReport on the day report, btnLastTransactions
 * on the last transactions (id btnLastReport) and btnBalanceReport on the balance report (id
 * btnbalanceReport).
 */
public abstract class AllReportLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView btnDayReport;
    @NonNull
    public final ImageView btnLastTransactions;
    @NonNull
    public final ImageView btnBalanceReport;
    
    
    protected AllReportLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView btnDayReport
        , ImageView btnLastTransactions
        , ImageView btnBalanceReport
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnDayReport = btnDayReport;
        this.btnLastTransactions = btnLastTransactions;
        this.btnBalanceReport = btnBalanceReport;
    }
}
