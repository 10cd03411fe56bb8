/*
 * Abstract holder of the search screen's list, number field, search button and app bar binding,
 * each stored once in a final field by the constructor from objects a subclass has already mapped.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

/**
 * View references for the search-by-number layout, including the binding of the included app bar.
 */
public abstract class NewActivitySearchmobileBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final ListView lastFiveList;
    @NonNull
    public final EditText mobileEdit;
    @NonNull
    public final Button searchButton;
    
    protected NewActivitySearchmobileBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBarLayout
        , ListView lastFiveList
        , EditText mobileEdit
        , Button searchButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        // Runs after the assignment because it passes this.appBarLayout; it makes this binding the
        // container of the app bar binding, which the plain view fields do not need.
        setContainedBinding(this.appBarLayout);
        this.lastFiveList = lastFiveList;
        this.mobileEdit = mobileEdit;
        this.searchButton = searchButton;
    }
}
