/*
 * Abstract holder of four ImageView references, set once by a constructor that a subclass calls
 * with views it has found; there is no included binding, so nothing is registered as contained.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the four image tiles of the admin dashboard. Each field is final and set once, in the
 * constructor.
 */
public abstract class OwnerLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView btnBalanceReport;
    @NonNull
    public final ImageView btnBalanceReverse;
    @NonNull
    public final ImageView btnBalanceTransfer;
    @NonNull
    public final ImageView btnDownlineList;
    
    
    /**
     * The parameters follow the field names alphabetically and are all ImageView, so a subclass
     * that swaps two still compiles but wires the wrong tile.
     */
    protected OwnerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView btnBalanceReport
        , ImageView btnBalanceReverse
        , ImageView btnBalanceTransfer
        , ImageView btnDownlineList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBalanceReport = btnBalanceReport;
        this.btnBalanceReverse = btnBalanceReverse;
        this.btnBalanceTransfer = btnBalanceTransfer;
        this.btnDownlineList = btnDownlineList;
    }
}
