/*
 * Holds typed references to the views of the balance-reverse layout, including an auto-complete
 * user input and the included app-bar binding. The protected constructor stores every view a
 * generated subclass passes in, in parameter order. It registers the app-bar binding as contained,
 * so the app bar is rebound together with this binding.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityBalanceReverseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final EditText edtAmount;
    /**
     * Unlike the other inputs this is an AutoCompleteTextView, so it can show a suggestion list
     * once it is given an adapter.
     */
    @NonNull
    public final AutoCompleteTextView edtUser;
    @NonNull
    public final EditText edtRemark;
    /**
     * Binding of the included app bar rather than a view; its views are reached through it.
     */
    @NonNull
    public final AppBarLayoutBinding appBarBinding;
    @NonNull
    public final LinearLayout layoutDetail;
    @NonNull
    public final LinearLayout layoutButtons;
    @NonNull
    public final TextView txtLabel1;
    @NonNull
    public final TextView txtLabel2;
    @NonNull
    public final TextView txtLabel3;
    @NonNull
    public final TextView txtLabel4;
    @NonNull
    public final TextView txtLabel5;
    @NonNull
    public final TextView txtLabel6;

    /**
     * Parameters are stored in the order given. The two buttons share a type, and so do the six
     * labels, so a swapped argument compiles but binds the wrong view.
     */
    protected ActivityBalanceReverseBinding(Object bindingComponent, View root, int localFieldCount,
                                            Button btnSubmit,Button btnCancel,LinearLayout formLayout,
                                            EditText edtAmount, AutoCompleteTextView edtUser,
                                            EditText edtRemark, AppBarLayoutBinding appBar, LinearLayout layoutDetail,
                                            LinearLayout layoutButtons, TextView txtLabel1, TextView txtLabel2,
                                            TextView txtLabel3, TextView txtLabel4, TextView txtLabel5,
                                            TextView txtLabel6) {
        // localFieldCount passes through to ViewDataBinding, which sizes its tracked local fields
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.btnCancel = btnCancel;
        this.formLayout = formLayout;
        this.edtAmount = edtAmount;
        this.edtUser = edtUser;
        this.edtRemark = edtRemark;
        this.appBarBinding = appBar;
        // The field is assigned before setContainedBinding receives it, so it gets the same instance that subclasses
        // read from appBarBinding.
        setContainedBinding(this.appBarBinding);
        this.layoutDetail = layoutDetail;
        this.layoutButtons = layoutButtons;
        this.txtLabel1 = txtLabel1;
        this.txtLabel2 = txtLabel2;
        this.txtLabel3 = txtLabel3;
        this.txtLabel4 = txtLabel4;
        this.txtLabel5 = txtLabel5;
        this.txtLabel6 = txtLabel6;
    }
}
