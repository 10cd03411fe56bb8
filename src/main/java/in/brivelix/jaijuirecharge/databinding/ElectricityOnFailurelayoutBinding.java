/*
 * Base binding for the electricity failure layout, holding an EditText with the edtName id, two
 * Spinners, an EditText with the txtBillAmount id and the root LinearLayout as public, final,
 * non-null fields. The root is a field here, so the subclass keeps no root of its own. The
 * protected constructor forwards the component, root and field count to ViewDataBinding before
 * storing the views.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public abstract class ElectricityOnFailurelayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final EditText edtName;
    /**
     * Holds the same view as the binding's root, set from slot 0 of the mapped array.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Spinner spBillingUnit;
    @NonNull
    public final Spinner spProcessingCycle;
    @NonNull
    public final EditText txtBillAmount;
    
    
    protected ElectricityOnFailurelayoutBinding(Object bindingComponent, View root, int localFieldCount
        , EditText edtName
        , LinearLayout rootLayout
        , Spinner spBillingUnit
        , Spinner spProcessingCycle
        , EditText txtBillAmount
        ) {
        super(bindingComponent, root, localFieldCount);
        this.edtName = edtName;
        this.rootLayout = rootLayout;
        this.spBillingUnit = spBillingUnit;
        this.spProcessingCycle = spProcessingCycle;
        this.txtBillAmount = txtBillAmount;
    }
}
