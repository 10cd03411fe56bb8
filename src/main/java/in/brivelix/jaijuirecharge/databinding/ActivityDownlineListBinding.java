package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

/**
 * View references for the downline list layout: the included app bar's binding and the member list.
 */
public abstract class ActivityDownlineListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final ListView downLineList;
    
    protected ActivityDownlineListBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBarLayout
        , ListView downLineList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        setContainedBinding(this.appBarLayout);
        this.downLineList = downLineList;
    }
}
