/*
 * Base binding for the distributor layout, holding four ImageViews (the balanceReport,
 * btnBalanceReverse, btnBalanceTransfer and btnDownlineList ids) as final, non-null fields. A
 * subclass fills them once through the protected constructor, which forwards the component, root
 * and local field count to ViewDataBinding first.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class DistributerLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView balanceReport;
    @NonNull
    public final ImageView btnBalanceReverse;
    @NonNull
    public final ImageView btnBalanceTransfer;
    @NonNull
    public final ImageView btnDownlineList;
    
    
    protected DistributerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView balanceReport
        , ImageView btnBalanceReverse
        , ImageView btnBalanceTransfer
        , ImageView btnDownlineList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.balanceReport = balanceReport;
        this.btnBalanceReverse = btnBalanceReverse;
        this.btnBalanceTransfer = btnBalanceTransfer;
        this.btnDownlineList = btnDownlineList;
    }
}
