/*
 * Holds typed references to the balance-request layout's views and to its included app-bar
 * binding. The protected constructor stores each view that a generated subclass passes in. It
 * registers the app-bar binding as contained, so rebinding this binding also reaches the app bar.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class ActivityBalanceRequestBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSend;
    @NonNull
    public final EditText edtAmount;
    @NonNull
    public final EditText edtBankName;
    @NonNull
    public final EditText edtRemark;
    @NonNull
    public final EditText edtUtrNumber;
    /**
     * A binding rather than a view; the app bar's own views are reached through it.
     */
    @NonNull
    public final AppBarLayoutBinding appBarBinding;
    @NonNull
    public final Spinner spPaymode;
    @NonNull
    public final TextView txtCredit;
    @NonNull
    public final TextView txtUser;

    protected ActivityBalanceRequestBinding(Object bindingComponent, View root,
                                            int localFieldCount, Button btnSend, EditText edtAmount, EditText edtBankName,
                                            EditText edtRemark, EditText edtUtrNumber, AppBarLayoutBinding appBar,
                                            Spinner spPaymode, TextView txtCredit, TextView txtUser) {
        // localFieldCount is passed straight through; the subclass gives 1 so the app bar can be
        // tracked.
        super(bindingComponent, root, localFieldCount);
        this.btnSend = btnSend;
        this.edtAmount = edtAmount;
        this.edtBankName = edtBankName;
        this.edtRemark = edtRemark;
        this.edtUtrNumber = edtUtrNumber;
        this.appBarBinding = appBar;
        // The field is assigned first, so setContainedBinding receives the same instance that hasPendingBindings(), invalidateAll() and executeBindings() later
        // read.
        setContainedBinding(this.appBarBinding);
        this.spPaymode = spPaymode;
        this.txtCredit = txtCredit;
        this.txtUser = txtUser;
    }
}
