/*
 * Stock request screen that collects amount, pay mode, bank name, UTR number and remark, and hands
 * them to a StockRequestPresenter through the IStockRequestView getters. onCreate wires the
 * toolbar, the parent label, the pay mode spinner and the request button. The button asks the
 * presenter to validate, the presenter calls back showConfirmDialog, and confirming there calls
 * submitRequest. Results come back through showSuccess or showError, and both show an alert and
 * then empty the input fields.
 */
package in.brivelix.jaijuirecharge.stockRequest;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.UserDatapkg.SpinnerData;
import in.brivelix.jaijuirecharge.alert.AlertImpl;
import in.brivelix.jaijuirecharge.databinding.ActivityStockRequestBinding;
import in.brivelix.jaijuirecharge.progressDialog.CustomProgressDialog;

public class StockRequestActivity extends AppCompatActivity implements IStockRequestView {

    ActivityStockRequestBinding binding;
    IStockRequestPresenter presenter;

    /**
     * Backed by one of two SpinnerData arrays chosen by user type; the selection listener must
     * index the same array, so both places use the same retailer test.
     */
    ArrayAdapter<String> spinnerAdapter;

    AlertImpl alert;

    CustomProgressDialog progressDialog;

    /**
     * parentId and parentName are copied from UserInfo once in onCreate; payMode is set by the
     * spinner listener and requestType by getRequestType.
     */
    String parentId;
    String requestType;
    String parentName;
    String payMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil. setContentView(this, R.layout.activity_stock_request);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle("Stock Request");

        // The span runs from 0 to 13, the length of "Stock Request", so every character of the
        // title is drawn in the white colour resource.
        SpannableString s = new SpannableString("Stock Request");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Stock Request".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Update the action bar title with the coloured text
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        alert = new AlertImpl(this);

        progressDialog = new CustomProgressDialog(this);
        // Read once here; a later reassignment in UserInfo is not seen by getParentId or
        // getParentName.
        parentId = String.valueOf(UserInfo.parentId);
        parentName = UserInfo.parentName;

        // With parentId 42 and parentName Alpha the label reads "(42) -Alpha".
        binding.requestToText.setText("("+parentId+") -"+parentName);

        presenter = new StockRequestPresenter(this);

        /**
         * Spinner data depends on the user hierarchy
         */
        if(UserInfo.userType.equals(UserInfo.retailerType)){
            // Retailers get the list without credit; every other user type gets
            // paymentModesWithCredit.
            spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SpinnerData.paymentModes);
        }
        else{
            spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SpinnerData.paymentModesWithCredit);

        }

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.payModeSpinner.setAdapter(spinnerAdapter);

        // Each selection stores the chosen string in payMode and shows or hides the bank name, UTR
        // and remark fields for that mode, clearing a field's text when it is hidden.
        binding.payModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                /**
                 * Spinner data depends on the user hierarchy
                 */
                if(UserInfo.userType.equals(UserInfo.retailerType)){
                    // position indexes the same array the adapter was built from, so payMode
                    // equals the selected item's text.
                    payMode = SpinnerData.paymentModes[position];
                }
                else{
                    payMode = SpinnerData.paymentModesWithCredit[position];
                }

                // Cash needs only a remark, so bank name and UTR are cleared and hidden; the
                // clearing matters because their getters read the text even when hidden and the
                // presenter sends both.
                if (binding.payModeSpinner.getSelectedItem().equals("Cash")) {
                    binding.remarkEdit.setVisibility(View.VISIBLE);
                    binding.bankNameEdit.setVisibility(View.GONE);
                    binding.bankNameEdit.setText("");

                    binding.utrNumberEdit.setText("");
                    binding.utrNumberEdit.setVisibility(View.GONE);

                } else if (binding.payModeSpinner.getSelectedItem().equals("Bank Transfer")) {
                    // Bank Transfer shows bank name and UTR; the remark keeps whatever visibility
                    // it had before.
                    binding.bankNameEdit.setVisibility(View.VISIBLE);
                    binding.utrNumberEdit.setVisibility(View.VISIBLE);


                } else if (binding.payModeSpinner.getSelectedItem().equals("Cash Deposit in Bank")) {
                    // Cash Deposit in Bank needs a bank name but no UTR, so the UTR text is
                    // cleared as it is hidden.
                    binding.utrNumberEdit.setVisibility(View.GONE);
                    binding.utrNumberEdit.setText("");

                    binding.bankNameEdit.setVisibility(View.VISIBLE);

                } else if (binding.payModeSpinner.getSelectedItem().equals("Credit")) {
                    // Credit hides and clears only the bank name; UTR and remark keep their
                    // earlier state.
                    binding.bankNameEdit.setVisibility(View.GONE);
                    binding.bankNameEdit.setText("");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping the button does not submit directly; confirmRequest runs validation and the
        // confirm dialog first.
        binding.requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.confirmRequest();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getRemark() {
        return binding.remarkEdit.getText().toString();
    }

    @Override
    public String getPayMode() {
        return payMode;
    }

    @Override
    public String getUtrNo() {
        return binding.utrNumberEdit.getText().toString();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismissDialog();
    }

    @Override
    public void showError(String message) {
        // Errors also wipe the inputs, so the user re-enters everything after any failure message.
        alert.showAlert(message);
        clearFields();
    }

    @Override
    public String getRequestType() {
        // Master distributors and distributors send "1" and retailers send "3"; for any other type
        // the previous requestType is returned, null if it was never set.
        if (UserInfo.userType.equals(UserInfo.masterDistributorType) || UserInfo.userType.equals(UserInfo.distributorType))
            requestType = "1";
        else if(UserInfo.userType.equals(UserInfo.retailerType))
            requestType = "3";

        return requestType;

    }

    @Override
    public void showConfirmDialog() {
        // Confirming runs submitRequest before dismissing, while Cancel only dismisses. The text
        // uses the id and amount read at this moment, e.g. "Request To: 42" and "Amount: 500" on
        // two lines.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Please Confirm")
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText("Cancel")
                .setContentText(String.format("Request To: %s\nAmount: %s" ,getParentId(),getAmount()  ))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        presenter.submitRequest();
                        sweetAlertDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                    }
                })
                .show();
    }

    @Override
    public String getAmount() {
        return binding.amountEdit.getText().toString();
    }

    @Override
    public void showSuccess(String message) {
        alert.showMessage(message);
        clearFields();


    }

    @Override
    public String getParentName() {
        return parentName;
    }

    public void clearFields() {
        binding.utrNumberEdit.setText("");
        binding.remarkEdit.setText("");
        binding.amountEdit.setText("");
        binding.bankNameEdit.setText("");

    }


    @Override
    public void showBankNameError() {
        // Each show...Error method puts its message on its field and moves focus there; validate
        // stops at the first failure, so only one field is marked at a time.
        binding.bankNameEdit.setError(String.format("Please enter bank name"));
        binding.bankNameEdit.requestFocus();
    }

    @Override
    public String getBankName() {
        return binding.bankNameEdit.getText().toString();
    }

    @Override
    public void showRemarkError() {
        binding.remarkEdit.setError(String.format("Please enter remark"));
        binding.remarkEdit.requestFocus();

    }

    @Override
    public void showAmountError() {
        binding.amountEdit.setError(String.format("Please enter amount"));
        binding.amountEdit.requestFocus();

    }


}
