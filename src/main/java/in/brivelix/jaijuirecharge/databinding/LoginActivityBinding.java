/*
 * Declares the eleven view references of the login screen as public fields that
 * LoginActivityBindingImpl fills once from its mapped slots. The constructor passes the component,
 * root and observed-field count to ViewDataBinding and then stores each reference; there are no
 * included layouts to register.
 */
package in.brivelix.jaijuirecharge.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the inputs, buttons and texts of the login layout. LoginActivity reads the user name
 * from passwordEdit and the password from userNameEdit, and the layout labels them that way.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView emailText;
    @NonNull
    public final Button forgotPasswordButton;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final CheckBox loginCheckBox;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final ImageView showPasswordImage;
    @NonNull
    public final Button signupButton;
    @NonNull
    public final ImageView updateImage;
    @NonNull
    public final TextView urlText;
    @NonNull
    public final EditText userNameEdit;
    @NonNull
    public final TextView versionCodeText;
    
    
    /**
     * Parameters follow alphabetical field order, so the implementation's casts line up by
     * position. passwordEdit and userNameEdit are both EditText, so exchanging their arguments
     * would compile yet bind each field to the other view.
     */
    protected LoginActivityBinding(Object bindingComponent, View root, int localFieldCount
        , TextView emailText
        , Button forgotPasswordButton
        , Button loginButton
        , CheckBox loginCheckBox
        , EditText passwordEdit
        , ImageView showPasswordImage
        , Button signupButton
        , ImageView updateImage
        , TextView urlText
        , EditText userNameEdit
        , TextView versionCodeText
        ) {
        // The implementation passes 0 here, as it has no observable fields or includes.
        super(bindingComponent, root, localFieldCount);
        this.emailText = emailText;
        this.forgotPasswordButton = forgotPasswordButton;
        this.loginButton = loginButton;
        this.loginCheckBox = loginCheckBox;
        this.passwordEdit = passwordEdit;
        this.showPasswordImage = showPasswordImage;
        this.signupButton = signupButton;
        this.updateImage = updateImage;
        this.urlText = urlText;
        this.userNameEdit = userNameEdit;
        this.versionCodeText = versionCodeText;
    }
}
