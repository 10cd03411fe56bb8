package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for the help screen. It holds the included app bar's binding, the site link text and
 * the support mail text.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
    // views
    /**
     * This is the binding of the included app bar layout, not a plain view.
     */
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView urlText;
    
    
    protected FragmentAboutBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayoutBinding appBarLayout
        , TextView emailText
        , TextView urlText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        setContainedBinding(this.appBarLayout);
        this.emailText = emailText;
        this.urlText = urlText;
    }
}
