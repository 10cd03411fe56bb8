package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the date labels, the search button and the report list of the money-transfer report
 * layout. Each field is final and set once, in the constructor.
 */
public abstract class ActivityMoneyTxReportBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView fromDateText;
    @NonNull
    public final RecyclerView reportList;
    @NonNull
    public final Button searchButton;
    @NonNull
    public final TextView toDateText;
    
    
    protected ActivityMoneyTxReportBinding(Object bindingComponent, View root, int localFieldCount
        , TextView fromDateText
        , RecyclerView reportList
        , Button searchButton
        , TextView toDateText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fromDateText = fromDateText;
        this.reportList = reportList;
        this.searchButton = searchButton;
        this.toDateText = toDateText;
    }
}
