/*
 * Base binding for the electricity success layout, holding four TextViews (the edtBillingUnit,
 * edtProcessingCycle, txtAmount and txtName ids) and the root LinearLayout as public, final,
 * non-null fields. The protected constructor forwards the component, root and field count to
 * ViewDataBinding and then stores each view once.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ElectricityOnSuccesslayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView edtBillingUnit;
    @NonNull
    public final TextView edtProcessingCycle;
    /**
     * Exposes the root view itself, so the subclass needs no root field of its own.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView txtAmount;
    @NonNull
    public final TextView txtName;
    
    
    protected ElectricityOnSuccesslayoutBinding(Object bindingComponent, View root, int localFieldCount
        , TextView edtBillingUnit
        , TextView edtProcessingCycle
        , LinearLayout rootLayout
        , TextView txtAmount
        , TextView txtName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.edtBillingUnit = edtBillingUnit;
        this.edtProcessingCycle = edtProcessingCycle;
        this.rootLayout = rootLayout;
        this.txtAmount = txtAmount;
        this.txtName = txtName;
    }
}
