/*
 * Reads the user id and text from the launching intent once, in onCreate, and then sends the id
 * with the typed OTP to VerifyOtpAsync on each press of the verify button. VerifyOtpAsync answers
 * through the two IloginBody callbacks this activity implements. The progress dialog is shown just
 * before the task starts, and both callbacks dismiss it. On success, the login screen opens only
 * after the user confirms the dialog, and this activity then finishes so Back does not return to
 * it.
 */
package in.brivelix.jaijuirecharge.FreeUserActivationpkg.GetOtppkg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AsyncTasks.VerifyOtpAsync;
import in.brivelix.jaijuirecharge.CustomDialog.CustomDialog;
import in.brivelix.jaijuirecharge.Interface.IloginBody;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Loginpkg.LoginActivity;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.NetworkPkg.NetworkUtility;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.progressDialog.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OTP entry after the free sign-up. The extra "message" is the decrypted UserRegistration reply,
 * a JSON object {"UserID":..., "Message":...}: the text is shown and the id is sent with the OTP
 * to VerifyOTP. A right OTP shows the server's text and then opens the login screen.
 */
public class GetOtpActivity extends AppCompatActivity implements IloginBody {

    TextView messageText;
    EditText otpEdit;
    Button verifyButton;
    /**
     * Stays "" when the extra cannot be parsed as JSON or has no "UserID" key; in that case the
     * OTP is still sent, with an empty id.
     */
    String userId = "";
    CustomProgressDialog progressDialog;
    Context context = this;
    NetworkUtility networkUtility = new NetworkUtility();
    LogWriter logWriter = new LogWriter();
    AllMessages messages = new AllMessages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_otp);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            SpannableString s = new SpannableString("Verify OTP");
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }

        messageText = findViewById(R.id.txtMessage);
        otpEdit = findViewById(R.id.edtOtp);
        verifyButton = findViewById(R.id.btnVerify);
        progressDialog = new CustomProgressDialog(this);

        String message = getIntent().getStringExtra("message");
        logWriter.logInfo("Registration message", message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            // optString gives "" for a missing key instead of throwing, so only text that is not a
            // JSON object reaches the catch below.
            userId = jsonObject.optString("UserID");
            messageText.setText(jsonObject.optString("Message"));
        } catch (JSONException e) {
            // A reply that is not the expected object is shown as it came.
            e.printStackTrace();
            messageText.setText(message);
        }

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every press; with no connection nothing is sent and the progress
                // dialog is never shown.
                if (networkUtility.isNetworkConnected(context)) {
                    progressDialog.showDialog();
                    VerifyOtpAsync verifyOtpAsync = new VerifyOtpAsync();
                    // The listener must be set before execute, since the task reports to this
                    // field.
                    verifyOtpAsync.otpPresenter = GetOtpActivity.this;
                    // The order is user id, then OTP. The OTP is trimmed but not checked for
                    // length or emptiness here, so an empty field is sent as "".
                    verifyOtpAsync.execute(userId, otpEdit.getText().toString().trim());
                } else {
                    Toast.makeText(getApplicationContext(), messages.networkErrorText, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * FAILURE: the server's text, e.g. a wrong OTP.
     */
    @Override
    public void showFailure(String message) {
        // Dismissed here as well as on success, so a failed attempt leaves the button usable for
        // another try.
        progressDialog.dismissDialog();
        new CustomDialog(context).showErrorDialog(context, message);
    }

    /**
     * SUCCESS: the user is active; confirming opens the login screen.
     */
    @Override
    public void showSuccessMessage(String message) {
        progressDialog.dismissDialog();
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message")
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Runs only from the confirm button of the success dialog; closing the
                        // dialog another way leaves this screen open.
                        startActivity(new Intent(GetOtpActivity.this, LoginActivity.class));
                        finish();
                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow closes this screen, the same as Back.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
