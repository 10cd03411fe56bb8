/*
 * Abstract holder of the sign-up screen's views, each stored once in a final field by the
 * constructor from views a subclass has already found; the app bar binding is also made to report
 * to this binding.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Binding for the sign-up screen. It holds the included app bar's binding as well as the
 * sign-up inputs, the gender choice, the terms box and the sign-up button.
 */
public abstract class NewUserSignupBinding extends ViewDataBinding {
    // views
    @NonNull
    public final EditText dateOfBirthText;
    @NonNull
    public final Button datePickerButton;
    @NonNull
    public final EditText emailText;
    @NonNull
    public final EditText firstNameText;
    /**
     * genderOptionOne and genderOptionTwo are separate fields; nothing in this class groups them
     * or tracks which one is checked.
     */
    @NonNull
    public final RadioButton genderOptionOne;
    @NonNull
    public final RadioButton genderOptionTwo;
    @NonNull
    public final EditText lastNameText;
    @NonNull
    public final EditText mobileText;
    @NonNull
    public final EditText passwordText;
    @NonNull
    public final EditText pinText;
    @NonNull
    public final Button signUpButton;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final TextView termsLink;
    /**
     * This is the binding of the included app bar layout, not a plain view.
     */
    @NonNull
    public final AppBarLayoutBinding toolbarLayout;
    
    
    /**
     * Seven of the parameters are EditText and the order follows the field names alphabetically,
     * so swapping two of them still compiles but points fields at the wrong views.
     */
    protected NewUserSignupBinding(Object bindingComponent, View root, int localFieldCount
        , EditText dateOfBirthText
        , Button datePickerButton
        , EditText emailText
        , EditText firstNameText
        , RadioButton genderOptionOne
        , RadioButton genderOptionTwo
        , EditText lastNameText
        , EditText mobileText
        , EditText passwordText
        , EditText pinText
        , Button signUpButton
        , CheckBox termsCheckBox
        , TextView termsLink
        , AppBarLayoutBinding toolbarLayout
        ) {
        // localFieldCount comes from the subclass; the base uses it to size its table of observed
        // fields, here only the app bar binding.
        super(bindingComponent, root, localFieldCount);
        this.dateOfBirthText = dateOfBirthText;
        this.datePickerButton = datePickerButton;
        this.emailText = emailText;
        this.firstNameText = firstNameText;
        this.genderOptionOne = genderOptionOne;
        this.genderOptionTwo = genderOptionTwo;
        this.lastNameText = lastNameText;
        this.mobileText = mobileText;
        this.passwordText = passwordText;
        this.pinText = pinText;
        this.signUpButton = signUpButton;
        this.termsCheckBox = termsCheckBox;
        this.termsLink = termsLink;
        this.toolbarLayout = toolbarLayout;
        // Must follow the assignment above because it reads this.toolbarLayout; it makes this
        // binding the container of the app bar binding.
        setContainedBinding(this.toolbarLayout);
    }
}
