/*
 * Holds references to the electricity bill screen's views, including three nested bindings: the
 * app bar and the failure and success sections. The subclass passes each view or binding into the
 * constructor. The constructor registers each nested binding as contained, so that binding's
 * rebind requests go through this one.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * View references for the electricity bill layout. It holds the bindings of three includes: the app
 * bar and the failure and success sections.
 */
public abstract class ActivityElectricityBillBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final Button btnRecharge;
    @NonNull
    public final Button btnView;
    @NonNull
    public final ElectricityOnFailurelayoutBinding electricityOnFailurelayout;
    @NonNull
    public final ElectricityOnSuccesslayoutBinding electricityOnSuccesslayout;
    @NonNull
    public final Spinner spServices;
    @NonNull
    public final EditText txtConsumerNumber;
    
    /**
     * Parameters follow name order, not layout order. localFieldCount must cover the three
     * includes passed here.
     */
    protected ActivityElectricityBillBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBarLayout
        , Button btnRecharge
        , Button btnView
        , ElectricityOnFailurelayoutBinding electricityOnFailurelayout
        , ElectricityOnSuccesslayoutBinding electricityOnSuccesslayout
        , Spinner spServices
        , EditText txtConsumerNumber
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        // The app bar is linked before the other fields are set. Each include is linked right
        // after its field is assigned, so no contained binding is registered with a null field.
        setContainedBinding(this.appBarLayout);
        this.btnRecharge = btnRecharge;
        this.btnView = btnView;
        this.electricityOnFailurelayout = electricityOnFailurelayout;
        // The failure section's rebinds go through this binding, as do the app bar's.
        setContainedBinding(this.electricityOnFailurelayout);
        this.electricityOnSuccesslayout = electricityOnSuccesslayout;
        // The success section is the third contained binding. All three are observed by the
        // subclass.
        setContainedBinding(this.electricityOnSuccesslayout);
        this.spServices = spServices;
        this.txtConsumerNumber = txtConsumerNumber;
    }
}
