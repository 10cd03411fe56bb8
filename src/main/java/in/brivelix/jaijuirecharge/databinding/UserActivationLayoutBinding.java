/*
 * Abstract holder of twenty view references for the activation form: nine text fields, a role
 * spinner, a calendar image, eight check boxes and a submit button, each assigned once by the
 * constructor from views a subclass has mapped. No included binding is held or registered.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

/**
 * Holds the inputs, role spinner, service check boxes and submit button of the activation
 * layout. The toolbar and the service strip are found by id, so they are not held here.
 */
public abstract class UserActivationLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnSubmit;
    /**
     * checkAll is a plain field like the other boxes; nothing in this class links it to them.
     */
    @NonNull
    public final CheckBox checkAll;
    @NonNull
    public final CheckBox checkDataCard;
    @NonNull
    public final CheckBox checkDth;
    @NonNull
    public final CheckBox checkElectricity;
    @NonNull
    public final CheckBox checkInsurance;
    @NonNull
    public final CheckBox checkMobile;
    @NonNull
    public final CheckBox checkMobileNew;
    @NonNull
    public final CheckBox checkPostPaid;
    /**
     * edtAadharNumber and the other EditText fields carry no input rules here; the class only
     * keeps the references.
     */
    @NonNull
    public final EditText edtAadharNumber;
    @NonNull
    public final EditText edtDob;
    @NonNull
    public final EditText edtEmail;
    @NonNull
    public final EditText edtFirmAddress;
    @NonNull
    public final EditText edtFirmName;
    @NonNull
    public final EditText edtGstNumber;
    @NonNull
    public final EditText edtMobileNumber;
    @NonNull
    public final EditText edtPanNumber;
    @NonNull
    public final EditText edtUserName;
    @NonNull
    public final ImageView imgCalender;
    @NonNull
    public final Spinner spRole;
    
    
    /**
     * Parameters run alphabetically by name, which here also groups them by type: Button, eight
     * CheckBox, nine EditText, ImageView, Spinner. Two swapped arguments of one type still compile
     * but attach fields to the wrong views.
     */
    protected UserActivationLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnSubmit
        , CheckBox checkAll
        , CheckBox checkDataCard
        , CheckBox checkDth
        , CheckBox checkElectricity
        , CheckBox checkInsurance
        , CheckBox checkMobile
        , CheckBox checkMobileNew
        , CheckBox checkPostPaid
        , EditText edtAadharNumber
        , EditText edtDob
        , EditText edtEmail
        , EditText edtFirmAddress
        , EditText edtFirmName
        , EditText edtGstNumber
        , EditText edtMobileNumber
        , EditText edtPanNumber
        , EditText edtUserName
        , ImageView imgCalender
        , Spinner spRole
        ) {
        // The base call must come first; the subclass passes a localFieldCount of 0, as it
        // observes no binding.
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.checkAll = checkAll;
        this.checkDataCard = checkDataCard;
        this.checkDth = checkDth;
        this.checkElectricity = checkElectricity;
        this.checkInsurance = checkInsurance;
        this.checkMobile = checkMobile;
        this.checkMobileNew = checkMobileNew;
        this.checkPostPaid = checkPostPaid;
        this.edtAadharNumber = edtAadharNumber;
        this.edtDob = edtDob;
        this.edtEmail = edtEmail;
        this.edtFirmAddress = edtFirmAddress;
        this.edtFirmName = edtFirmName;
        this.edtGstNumber = edtGstNumber;
        this.edtMobileNumber = edtMobileNumber;
        this.edtPanNumber = edtPanNumber;
        this.edtUserName = edtUserName;
        this.imgCalender = imgCalender;
        // Every field is final, so this constructor is the only place they are set.
        this.spRole = spRole;
    }
}
