package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for the profile screen. It holds the included app bar's binding and the texts that
 * show the user's details and balance. The money-transfer toggle is found by id.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
    // views
    /**
     * This is the binding of the included app bar layout, not a plain view.
     */
    @NonNull
    public final AppBarLayoutBinding appBar;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView mobileNumber;
    @NonNull
    public final TextView profileBalance;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userType;
    
    
    protected ActivityProfileBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBar
        , TextView email
        , TextView mobileNumber
        , TextView profileBalance
        , TextView userName
        , TextView userType
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        setContainedBinding(this.appBar);
        this.email = email;
        this.mobileNumber = mobileNumber;
        this.profileBalance = profileBalance;
        this.userName = userName;
        this.userType = userType;
    }
}
