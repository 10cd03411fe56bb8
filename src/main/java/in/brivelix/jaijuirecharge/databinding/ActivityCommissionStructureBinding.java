package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View references for the commission structure layout. The app bar is included without a binding
 * field; the activity finds its toolbar and balance text by id.
 */
public abstract class ActivityCommissionStructureBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ListView downList;
    @NonNull
    public final Spinner spServices;
    @NonNull
    public final TextView txtDistributer;
    
    protected ActivityCommissionStructureBinding(Object bindingComponent, View root, int localFieldCount
        , ListView downList
        , Spinner spServices
        , TextView txtDistributer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.downList = downList;
        this.spServices = spServices;
        this.txtDistributer = txtDistributer;
    }
}
