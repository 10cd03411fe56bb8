/*
 * Base binding for the change screen. It holds a radio group with two radio buttons, three
 * EditTexts, a checkbox, two buttons and the binding of an included app bar layout, all as final,
 * non-null fields. The protected constructor forwards the component, root and local field count to
 * ViewDataBinding, then stores each view. The included binding is also linked to this one, so the
 * two are rebound together.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class ChangeLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnChange;
    @NonNull
    public final Button btnClear;
    @NonNull
    public final AppCompatCheckBox chkShow;
    @NonNull
    public final EditText edtConfirm;
    @NonNull
    public final EditText edtNew;
    @NonNull
    public final EditText edtOld;
    /**
     * This is a binding, not a view. The app bar's toolbar and txtBalance are reached through its
     * own fields.
     */
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final RadioButton radioChangePassword;
    @NonNull
    public final RadioButton radioChangePin;
    @NonNull
    public final RadioGroup rg;
    
    protected ChangeLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnChange
        , Button btnClear
        , AppCompatCheckBox chkShow
        , EditText edtConfirm
        , EditText edtNew
        , EditText edtOld
        , AppBarLayoutBinding appBarLayout
        , RadioButton radioChangePassword
        , RadioButton radioChangePin
        , RadioGroup rg
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnChange = btnChange;
        this.btnClear = btnClear;
        this.chkShow = chkShow;
        this.edtConfirm = edtConfirm;
        this.edtNew = edtNew;
        this.edtOld = edtOld;
        // The included binding is assigned first and then handed to setContainedBinding() before the remaining
        // fields are set.
        this.appBarLayout = appBarLayout;
        // setContainedBinding() links the included binding to this one as its parent, so rebind
        // requests from the app bar go through this binding.
        setContainedBinding(this.appBarLayout);
        this.radioChangePassword = radioChangePassword;
        this.radioChangePin = radioChangePin;
        this.rg = rg;
    }
}
