package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View references for the balance transfer report layout: the type and date filters, the show
 * button and the report list, with the included app bar's binding.
 */
public abstract class ActivityBalanceTransferReportBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final Button btnShow;
    @NonNull
    public final ListView listLastFive;
    @NonNull
    public final Spinner spType;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtType;
    
    protected ActivityBalanceTransferReportBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBarLayout
        , Button btnShow
        , ListView listLastFive
        , Spinner spType
        , TextView txtDate
        , TextView txtType
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        setContainedBinding(this.appBarLayout);
        this.btnShow = btnShow;
        this.listLastFive = listLastFive;
        this.spType = spType;
        this.txtDate = txtDate;
        this.txtType = txtType;
    }
}
