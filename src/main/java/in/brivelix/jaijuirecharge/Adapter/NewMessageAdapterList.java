/*
 * Binds each recharge record to a fresh row showing date, operator, amount, closing balance,
 * consumer number, transaction id and an operator icon. The amount and a status badge are coloured
 * for SUCCESS, for FAILURE or REFUND, and for PROCESS. The share icon sends the row as plain text
 * through the system chooser. Tapping the badge of a SUCCESS row marked as disputable opens a
 * complaint form, and its Add button copies the subject and description into shared fields and
 * calls submitComplaint. submitComplaint hands those fields to AddComplaintAsync with the adapter
 * as presenter, and showSuccessMessage and showFailure report the outcome in alerts.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AsyncTasks.AddComplaintAsync;
import in.brivelix.jaijuirecharge.Interface.IloginBody;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.R;

import java.util.List;

public class NewMessageAdapterList extends ArrayAdapter<LastFiveRechargePojo> implements Filterable, IloginBody {
    /**
     * The complaint form. A new one is built on each qualifying badge tap, and the field keeps the
     * newest.
     */
    Dialog dialog;
    /**
     * Fields of the newest form, read when its Add button is pressed.
     */
    EditText subjectEdit, descriptionEdit;
    /**
     * The values submitComplaint sends. The row values are set when the form opens, and subject
     * and description when Add is pressed.
     */
    String registrationId, transactionNumber, rechargeDate, amount, mobileNumber, subject, description;
    private final Context context;
    /**
     * Logs the running amount total and the status branch taken for each row.
     */
    LogWriter logWriter = new LogWriter();
    private List<LastFiveRechargePojo> rechargeList;
    /**
     * Rebuilt on every getView call, so it holds the dialog made for the last bound row.
     * showSuccessMessage dismisses it and throws on null if getView has never run.
     */
    ProgressDialog progressDialog;


    /**
     * Sends seven values in this order, so they must be set first. The form's Add handler sets
     * them right before calling this, and the presenter is set before execute so the task has the
     * adapter to report to.
     */
    public void submitComplaint() {
        AddComplaintAsync addComplaintAsync = new AddComplaintAsync();
        addComplaintAsync.presenter = this;
        addComplaintAsync.execute(registrationId, rechargeDate, amount, transactionNumber, description, subject, mobileNumber);
    }

    /**
     * The layout id given to super is the one getView inflates by hand.
     */
    public NewMessageAdapterList(Context context, List<LastFiveRechargePojo> rechargeList) {
        super(context, R.layout.modified_message_adapter_list, rechargeList);
        this.context = context;
        this.rechargeList = rechargeList;
    }

    @Override
    public void showFailure(String message) {
        if (message == null || message != null) {
            // Shows the message in an error alert. Unlike showSuccessMessage, it leaves the
            // progress dialog as it is.
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Message")
                    .setCustomImage(R.mipmap.ic_launcher)
                    .setContentText(message)
                    .show();
        }
    }

    @Override
    public void showSuccessMessage(String message) {
        // The progress dialog is closed before the success alert is shown.
        progressDialog.dismiss();
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Message")
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(message)
                .show();
    }

    /**
     * Suppresses the lint warning about not reusing convertView. Every call inflates a new row and
     * builds a new progress dialog.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // An indeterminate, non-cancelable dialog that uses the launcher icon as its progress
        // drawable.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
        progressDialog.setCancelable(false);
        View rowView = inflater.inflate(R.layout.modified_message_adapter_list, parent, false);
        TextView dateView = rowView.findViewById(R.id.txtdate);
        TextView operatorView = rowView.findViewById(R.id.txt_operator);
        TextView amountView = rowView.findViewById(R.id.txtamount);
        TextView balanceView = rowView.findViewById(R.id.txtbalance);
        TextView mobileNumberView = rowView.findViewById(R.id.txtmobno);
        final TextView statusView = rowView.findViewById(R.id.txt_status);
        TextView transactionView = rowView.findViewById(R.id.txtTxId);
        ImageView shareView = rowView.findViewById(R.id.imgShare);
        ImageView mobileCompanyImageView = rowView.findViewById(R.id.imageView);
        // The txt_status background in the layout must be a GradientDrawable or this cast throws.
        // Tinting it through setColor keeps its shape.
        GradientDrawable statusBackground = (GradientDrawable) statusView.getBackground();
        // Adds up every row's amount on each call and logs the running total. With amounts 10.0
        // and 20.0 it logs "10.0" and then "30.0".
        Double amt = 0.0;
        for (LastFiveRechargePojo rechargePojo : rechargeList) {
            amt = amt + rechargePojo.getAmount();
            logWriter.logInfo("sum", (String.valueOf(amt)));
        }


        // Final so the share and badge listeners read this row when tapped.
        final LastFiveRechargePojo rechargePojo = rechargeList.get(position);
        // Comparing from the constant side keeps a null status out of every branch instead of
        // throwing. Such rows, and any status outside the three groups, keep the badge text and
        // colours from the layout.
        if ("SUCCESS".equalsIgnoreCase(rechargePojo.getStatus())) {
            logWriter.logInfo("Status Success", rechargePojo.getStatus());
            amountView.setTextColor(Color.parseColor("#008000"));
            statusView.setText(rechargePojo.getStatus());
            statusBackground.setColor(Color.parseColor("#008000"));

        } else if ("FAILURE".equalsIgnoreCase(rechargePojo.getStatus()) || "REFUND".equalsIgnoreCase(rechargePojo.getStatus())) {
            logWriter.logInfo("Status Fail", rechargePojo.getStatus());
            amountView.setTextColor(Color.parseColor("#FF0000"));
            statusBackground.setColor(Color.RED);
            statusView.setText(rechargePojo.getStatus());

        } else if ("PROCESS".equalsIgnoreCase(rechargePojo.getStatus())) {
            logWriter.logInfo("Status Process", rechargePojo.getStatus());
            amountView.setTextColor(Color.parseColor("#48b3ff"));
            // setBackgroundColor swaps the badge's shape drawable for a plain colour. PROCESS
            // badges therefore lose the circle that statusBackground would tint.
            statusView.setBackgroundColor(Color.parseColor("#48b3ff"));
            statusView.setText(rechargePojo.getStatus());
        }

        dateView.setText(rechargePojo.getDoc());
        // The row position is stored as the date view's tag.
        dateView.setTag(position);
        operatorView.setText(rechargePojo.getOperatorName());
        transactionView.setText(rechargePojo.getTransactionId());
        amountView.setText(String.valueOf(rechargePojo.getAmount()));
        String closingBalance = String.valueOf(rechargePojo.getClosingBalance());
        // An empty closing balance shows "0.00". Any other value is formatted to two decimals, for
        // example "125.5" becomes "125.50". A null value reads as "null" and throws
        // NumberFormatException.
        balanceView.setText(closingBalance.equals("") ? "0.00" : String.format("%.02f", Float.valueOf(Float.parseFloat(String.valueOf(rechargePojo.getClosingBalance())))));

        mobileNumberView.setText(rechargePojo.getConsumerNumber());

        // Chooses the operator icon from the operator name.
        getMobileCompanyIcon(rechargePojo, mobileCompanyImageView);
        dateView.setText(rechargePojo.getDoc());


        // Shares the row as plain text with a fixed subject, through a chooser titled from the
        // share_using string.
        shareView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String shareBody = "Mobile Number : " + rechargePojo.getConsumerNumber()
                                + "\nOperator name : " + rechargePojo.getOperatorName() + "\nAmount : " + "₹ " + rechargePojo.getAmount() + "\nDate : " + rechargePojo.getDoc() + "\nRecharge Status : " + rechargePojo.getStatus();
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Recharge Status");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_using)));
                    }
                }
        );

        statusView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a SUCCESS row whose dispute flag is true opens the form, and other
                        // taps do nothing. A null status or a null flag throws here, since methods
                        // are called on both directly.
                        if (rechargePojo.getStatus().equalsIgnoreCase("SUCCESS") && rechargePojo.getIsDispute().equals(true)) {
                            // A new form per tap, and the dialog field then refers to it.
                            dialog = new Dialog(context, R.style.ThemeWithCorners);
                            // The window feature must be requested before setContentView.
                            dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                            dialog.setContentView(R.layout.activity_dispute);
                            dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                            dialog.setTitle("Add Complaint");

                            TextView amountTextView = dialog.findViewById(R.id.txt_amount);
                            TextView mobileTextView = dialog.findViewById(R.id.txt_mobile);
                            TextView operatorTextView = dialog.findViewById(R.id.txt_operator);
                            TextView transactionIdTextView = dialog.findViewById(R.id.txt_transaction_number);
                            Button addButton = dialog.findViewById(R.id.btn_add);
                            Button cancleButton = dialog.findViewById(R.id.btn_reset);
                            subjectEdit = dialog.findViewById(R.id.edt_subject);
                            descriptionEdit = dialog.findViewById(R.id.edt_discription);
                            // These shared fields are filled from the row as the form opens and
                            // are sent later by submitComplaint.
                            registrationId = String.valueOf(rechargePojo.getUserId());
                            transactionNumber = String.valueOf(rechargePojo.getRechargeId());
                            rechargeDate = String.valueOf(rechargePojo.getOperatorId());
                            amount = String.valueOf(rechargePojo.getAmount());
                            mobileNumber = String.valueOf(rechargePojo.getConsumerNumber());

                            amountTextView.setText(String.valueOf(rechargePojo.getAmount()));
                            mobileTextView.setText(String.valueOf(rechargePojo.getConsumerNumber()));
                            transactionIdTextView.setText(String.valueOf(rechargePojo.getRechargeId()));
                            operatorTextView.setText(rechargePojo.getOperatorName());
                            dialog.show();

                            // Subject and description are read and trimmed on each press with no
                            // check for empty text, so blank input is sent as empty strings. Each
                            // press calls submitComplaint again.
                            addButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    description = descriptionEdit.getText().toString().trim();
                                    subject = subjectEdit.getText().toString().trim();
                                    submitComplaint();
                                }
                            });
                            cancleButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // hide keeps the dialog object alive, and the next qualifying
                                    // tap builds a new form anyway.
                                    dialog.hide();
                                }
                            });
                        }


                    }
                }
        );

        return rowView;
    }


    /**
     * Uses the first check whose keyword appears anywhere in the operator name, ignoring case, so
     * order decides overlaps. "Tata Docomo" reaches DOCOMO before TATASKY. "Airtel DTH" misses
     * AIRTELDTH because of the space but still gets the airtel icon from AIRTEL, and a null
     * operator name throws.
     */
    private void getMobileCompanyIcon(LastFiveRechargePojo rechargePojo, ImageView mobileCompanyImageView) {
        if (rechargePojo.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.aircel);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.airtel);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.airtel);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.bsnl);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("DOCOMO".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.docomo);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("RELIANCE".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.reliance);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("UNINOR".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.uninor);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("VIDEOCON".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.videocon);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("IDEA".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.idea);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("MTS".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.mts);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.vodafone);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.reliance);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.dishtv);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("SUNDIRECT".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.sundirect);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.tatasky);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("VIDEOCON".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.videocon);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("JIO".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.reliance);
        } else if (rechargePojo.getOperatorName().toLowerCase().contains("MSEB".toLowerCase())) {
            mobileCompanyImageView.setImageResource(R.mipmap.mahavitran);
        } else {
            // Names that match none of the checks get the generic operator icon.
            mobileCompanyImageView.setImageResource(R.mipmap.operater);
        }
    }

}
