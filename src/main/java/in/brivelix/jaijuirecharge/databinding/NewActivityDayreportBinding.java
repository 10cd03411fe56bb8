package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

/**
 * View references for the day report layout. The two date fields have the ids edtFromDate and
 * edtToDate, which the activity also finds by id, so both names reach the same views.
 */
public abstract class NewActivityDayreportBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final ListView dayReportList;
    @NonNull
    public final EditText fromDateEdit;
    @NonNull
    public final Button showButton;
    @NonNull
    public final EditText toDateEdit;
    
    protected NewActivityDayreportBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBarLayout
        , ListView dayReportList
        , EditText fromDateEdit
        , Button showButton
        , EditText toDateEdit
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        setContainedBinding(this.appBarLayout);
        this.dayReportList = dayReportList;
        this.fromDateEdit = fromDateEdit;
        this.showButton = showButton;
        this.toDateEdit = toDateEdit;
    }
}
