/*
 * Base binding for the forgot screen, holding submit and cancel buttons, two EditTexts, a radio
 * group with two radio buttons and the binding of an included app bar layout, all as final,
 * non-null fields. The protected constructor forwards the component, root and local field count to
 * ViewDataBinding, then stores each field and links the included binding to this one.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class ForgotLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final EditText edtMobile;
    @NonNull
    public final EditText edtPassword;
    /**
     * This is the included layout's binding, not a view. Its own fields reach the toolbar and
     * balance text.
     */
    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final RadioButton radioForgotPassword;
    @NonNull
    public final RadioButton radioForgotPin;
    @NonNull
    public final RadioGroup rgForgot;
    
    protected ForgotLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnSubmit
        , Button btnCancel
        , EditText edtMobile
        , EditText edtPassword
        , AppBarLayoutBinding appBarLayout
        , RadioButton radioForgotPassword
        , RadioButton radioForgotPin
        , RadioGroup rgForgot
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.btnCancel = btnCancel;
        this.edtMobile = edtMobile;
        this.edtPassword = edtPassword;
        // The included binding is assigned first and then handed to setContainedBinding() before the radio fields
        // are set.
        this.appBarLayout = appBarLayout;
        // setContainedBinding() makes this binding the parent of the app bar binding, so rebind
        // requests from the app bar go through this binding.
        setContainedBinding(this.appBarLayout);
        this.radioForgotPassword = radioForgotPassword;
        this.radioForgotPin = radioForgotPin;
        this.rgForgot = rgForgot;
    }
}
