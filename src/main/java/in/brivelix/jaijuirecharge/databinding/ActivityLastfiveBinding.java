package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

/**
 * View references for the last recharges layout: the included app bar's binding, the pull-to-refresh
 * layout and the list inside it.
 */
public abstract class ActivityLastfiveBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayoutBinding appBar;
    @NonNull
    public final ListView listView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    
    protected ActivityLastfiveBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBar
        , ListView listView
        , SwipeRefreshLayout swipeRefresh
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        setContainedBinding(this.appBar);
        this.listView = listView;
        this.swipeRefresh = swipeRefresh;
    }
}
