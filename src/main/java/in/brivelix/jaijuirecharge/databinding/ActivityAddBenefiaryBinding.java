/*
 * Holds typed references to the views of the add-beneficiary layout, so code reaches them without
 * lookups. Each field is final and set once in the protected constructor. A generated subclass
 * calls that constructor with views already found in the layout. The superclass receives the
 * binding component, the root and the number of tracked local fields.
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

public abstract class ActivityAddBenefiaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailLayout;
  @NonNull
  public final LinearLayout laySender;
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Arguments are stored in the order given, so a subclass must pass views in exactly this
   * parameter order. Swapping two arguments of the same type, such as two EditTexts, still
   * compiles but binds the wrong view.
   */
  protected ActivityAddBenefiaryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout detailLayout, LinearLayout laySender, LinearLayout rootLayout,
      Button btnAdd, Button btnVerify, EditText editAccNo, AutoCompleteTextView editBankName, EditText editBenifName,
      EditText editIFSC, EditText editSenderName, TextView txtAddress, TextView txtBankName, TextView txtBranchName,
      TextView txtCity, TextView txtState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.laySender = laySender;
    this.rootLayout = rootLayout;
    this.btnAdd = btnAdd;
    this.btnVerify = btnVerify;
    this.editAccNo = editAccNo;
    this.editBankName = editBankName;
    this.editBenifName = editBenifName;
    this.editIFSC = editIFSC;
    this.editSenderName = editSenderName;
    this.txtAddress = txtAddress;
    this.txtBankName = txtBankName;
    this.txtBranchName = txtBranchName;
    this.txtCity = txtCity;
    this.txtState = txtState;
  }

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText editAccNo;

  @NonNull
  public final AutoCompleteTextView editBankName;

  @NonNull
  public final EditText editBenifName;

  @NonNull
  public final EditText editIFSC;

  @NonNull
  public final EditText editSenderName;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtBranchName;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtState;
}
