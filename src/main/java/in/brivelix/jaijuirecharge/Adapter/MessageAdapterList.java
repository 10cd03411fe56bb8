/*
 * Binds each recharge record to a freshly inflated row, tints a top bar and the status text by
 * status, and shows a dispute button for SUCCESS, PROCESS and REFUND rows. A dispute click copies
 * the row's values into shared fields, which the notice alerts, the ticket form and
 * submitComplaint all read afterwards. REFUND only shows a notice. PROCESS and SUCCESS also start
 * a ComplaintAsync at once, and a SUCCESS row whose transaction id is "0" opens the ticket form as
 * well. In that form, Add leads to a confirmation whose Yes button starts another complaint. The
 * adapter registers itself as the task's listener, and onStatusLoaded shows a returned status and
 * closes the form.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.ComplaintAsync;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapterList extends ArrayAdapter<LastFiveRechargePojo> implements IStatusResponce {
    /**
     * Used for inflation, for every alert and for the ticket form.
     */
    private Context context;
    /**
     * The ticket form. It is null until a SUCCESS row with transaction id "0" is disputed, and
     * each such click replaces it with a new Dialog.
     */
    private Dialog dialog;
    /**
     * Widgets of the ticket form, looked up again each time a form is built. operatorView and
     * amountView are shadowed by getView's locals of the same name.
     */
    private TextView subjectView, mobileView, operatorView, amountView, regIdView, descriptionView;
    private Button addButton, cancelButton;
    /**
     * Values of the most recently disputed row, overwritten on every dispute click.
     * submitComplaint reads them when it runs, not when a form was opened.
     */
    private String customerNumber, operatorName, transactionId, rechargeTime, amount, rechargeDate, balance;
    /**
     * Static, so every instance shares it. It is set to the row position on each REFUND, PROCESS
     * or SUCCESS dispute click.
     */
    public static int selectedPosition;
    /**
     * The same list handed to ArrayAdapter. getView and the click handler index it directly by
     * position.
     */
    private List<LastFiveRechargePojo> rechargeList;

    /**
     * The layout id given to super is also the one getView inflates by hand.
     */
    public MessageAdapterList(Context context, List<LastFiveRechargePojo> rechargeList) {
        super(context, R.layout.message_list_choice, rechargeList);
        this.context = context;
        this.rechargeList = rechargeList;
    }

    /**
     * Asks before a complaint is filed from the ticket form. setCancelable(false) stops back
     * presses and outside taps from closing it, so the user must pick a button.
     */
    private void showConfirmDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Please Confirm");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Are you sure to Dispute?");
        builder.setCancelable(false)
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(
                            final DialogInterface dialog,
                            final int id) {
                        submitComplaint();
                    }
                })
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {

                    }
                });
        builder.create().show();
    }

    /**
     * Sends the ten values in this fixed order, ending with the fixed type "Recharge". The login
     * mobile and name come from UserInfo, and the rest come from the shared fields of the last
     * disputed row.
     */
    public void submitComplaint() {
        ComplaintAsync complaintAsync = new ComplaintAsync();
        // The adapter becomes the task's listener before execute, so it is in place before the
        // task starts.
        complaintAsync.statusListener = this;
        complaintAsync.execute(UserInfo.loginMobile, customerNumber, operatorName, transactionId, rechargeTime, amount, balance, rechargeDate, UserInfo.name, "Recharge");
    }

    @Override
    public void showFailure(String message) {

    }

    /**
     * Shows the complaint result, or no status when the list is empty.
     * Pressing the alert's button closes both the alert and the ticket form held in dialog, if any.
     */
    @Override
    public void onStatusLoaded(ArrayList<StatusResponcePojo> statusList) {
        final StatusResponcePojo pojo = statusList.isEmpty()
                ? new StatusResponcePojo() : statusList.get(0);
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Complaint Details")
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(pojo.getStatus())
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        sweetAlertDialog.dismiss();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                }).show();
    }

    @Override
    public void onStatusMessage(String message) {

    }


    /**
     * Suppresses the lint warning about ignoring convertView. Each call inflates a new row, so no
     * state such as button visibility carries over from a recycled row.
     */
    @SuppressLint("ViewHolder")

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with false gives the row layout parameters from the parent without
        // attaching it, and the list adds the row itself.
        View rowView = layoutInflater.inflate(R.layout.message_list_choice, parent, false);
        TextView dateView = rowView.findViewById(R.id.txtdate);
        TextView timeView = rowView.findViewById(R.id.txttime);
        TextView operatorView = rowView.findViewById(R.id.txtoperator);
        TextView amountView = rowView.findViewById(R.id.txtamount);
        TextView transactionView = rowView.findViewById(R.id.txttransid);
        TextView balanceView = rowView.findViewById(R.id.txtbalance);
        TextView mobileNumberView = rowView.findViewById(R.id.txtmobno);
        TextView statusView = rowView.findViewById(R.id.imgsuccess);
        ImageView mobileCompanyImageView = rowView.findViewById(R.id.imgoperator);
        LinearLayout topBarBackgroundColor = rowView.findViewById(R.id.lintop);
        Button disputeButton = rowView.findViewById(R.id.btn_dispute);

        // These four value fields get a white background whatever the status is.
        mobileNumberView.setBackgroundColor(Color.WHITE);
        transactionView.setBackgroundColor(Color.WHITE);
        amountView.setBackgroundColor(Color.WHITE);
        balanceView.setBackgroundColor(Color.WHITE);
        LastFiveRechargePojo rechargePojo = new LastFiveRechargePojo();
        rechargePojo = rechargeList.get(position);
        int color;
        // Statuses match ignoring case, and a null status throws here. SUCCESS and CREDIT get one
        // bar colour, FAIL, WRONG NUMBER, REFUND, DEBIT and FAILURE a second, and PROCESS a third.
        // Any other status keeps the bar colour from the layout.
        if (rechargePojo.getStatus().equalsIgnoreCase("SUCCESS") || rechargePojo.getStatus().equalsIgnoreCase("CREDIT")) {
            color = Color.parseColor("#367113");
            topBarBackgroundColor.setBackgroundColor(color);
        } else {
            if (rechargePojo.getStatus().equalsIgnoreCase("FAIL") || rechargePojo.getStatus().equalsIgnoreCase("WRONG NUMBER") || rechargePojo.getStatus().equalsIgnoreCase("REFUND") || rechargePojo.getStatus().equalsIgnoreCase("DEBIT") || rechargePojo.getStatus().equalsIgnoreCase("FAILURE")) {
                color = Color.parseColor("#f50300");
                topBarBackgroundColor.setBackgroundColor(color);
            } else {
                if (rechargePojo.getStatus().equalsIgnoreCase("PROCESS")) {
                    color = Color.parseColor("#2196F3");
                    topBarBackgroundColor.setBackgroundColor(color);
                }
            }
        }
        // The status text follows the same three groups with its own shades. PROCESS uses the same
        // value as its bar, and other statuses keep the layout's text colour.
        int textColor;
        if (rechargePojo.getStatus().equalsIgnoreCase("SUCCESS") || rechargePojo.getStatus().equalsIgnoreCase("CREDIT")) {
            textColor = Color.parseColor("#0f9b12");
            statusView.setTextColor(textColor);
        } else {
            if (rechargePojo.getStatus().equalsIgnoreCase("FAIL") || rechargePojo.getStatus().equalsIgnoreCase("WRONG NUMBER") || rechargePojo.getStatus().equalsIgnoreCase("REFUND") || rechargePojo.getStatus().equalsIgnoreCase("DEBIT") || rechargePojo.getStatus().equalsIgnoreCase("FAILURE")) {
                textColor = Color.parseColor("#ff0000");
                statusView.setTextColor(textColor);
            } else {
                if (rechargePojo.getStatus().equalsIgnoreCase("PROCESS")) {
                    textColor = Color.parseColor("#2196F3");
                    statusView.setTextColor(textColor);
                }
            }
        }
        // Captured when the row is bound. The click handler compares this value but re-reads the
        // other row fields from rechargeList when the click happens.
        final String status = rechargePojo.getStatus();
        // The button is made visible only for these three statuses, and for others it keeps the
        // visibility the layout gives it. "Success" matches SUCCESS because case is ignored.
        if (rechargePojo.getStatus().equalsIgnoreCase("Success") || rechargePojo.getStatus().equalsIgnoreCase("PROCESS") || rechargePojo.getStatus().equalsIgnoreCase("REFUND")) {
            disputeButton.setVisibility(View.VISIBLE);
        }
        disputeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shared fields take this row's values, for the messages, the ticket form and
                // the complaint.
                LastFiveRechargePojo row = rechargeList.get(position);
                customerNumber = row.getConsumerNumber();
                operatorName = row.getOperatorName();
                transactionId = row.getTransactionId();
                amount = String.valueOf(row.getAmount());
                balance = String.valueOf(row.getClosingBalance());
                rechargeDate = row.getDoc();
                // REFUND only informs the user, and no complaint is filed. Float.parseFloat throws
                // if the row's amount or balance is null.
                if (status.equalsIgnoreCase("REFUND")) {
                    selectedPosition = position;
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Message")
                            .setCustomImage(R.mipmap.ic_launcher)
                            .setContentText("Dear " + UserInfo.name
                                    + ", Your Recharge For Cust No :" + customerNumber + " Rs." + Float.parseFloat(amount) + " is already Refunded.Please Check Your Example Topup Added Balance is Rs." + Float.parseFloat(balance) + " After Recharge Refunded.")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                    sweetAlertDialog.dismiss();
                                    // Closes the ticket form too if the field holds one. REFUND
                                    // rows never open a form, but the field may still hold one
                                    // from an earlier SUCCESS row.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                            }).show();
                }

                // For PROCESS the complaint is started before the notice is built. Both use the
                // fields set above.
                if (status.equalsIgnoreCase("PROCESS")) {
                    selectedPosition = position;
                    submitComplaint();
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Message")
                            .setCustomImage(R.mipmap.ic_launcher)
                            .setContentText("Dear " + UserInfo.name
                                    + ", Your Recharge For Cust No: " + customerNumber + " Rs. " + Float.parseFloat(amount) + " is already in process, Please Wait For Company Reply...")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                }

                // A SUCCESS dispute files a complaint and names the operator and transaction id in
                // the notice. The check below may add the ticket form on top.
                if (status.equalsIgnoreCase("SUCCESS")) {
                    selectedPosition = position;
                    submitComplaint();
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Message")
                            .setCustomImage(R.mipmap.ic_launcher)
                            .setContentText("Dear " + UserInfo.name
                                    + ", Your Recharge For Cust No: " + customerNumber + " Rs. " + Float.parseFloat(amount) + " is already in Success by Company. " + operatorName + " Transaction Id is " + transactionId + ". If any problem please contact '" + operatorName + " Customer Care'")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                }
                // Runs after the SUCCESS branch, so a row with status "success" and transaction id
                // "0" gets the notice, one complaint and this form. The && skips the id check for
                // other statuses, so a null id throws only on SUCCESS rows.
                if (status.equalsIgnoreCase("SUCCESS") && transactionId.equalsIgnoreCase("0")) {
                    selectedPosition = position;
                    // A new form each time. The field then points to it, so later alerts close
                    // this one.
                    dialog = new Dialog(context, R.style.ThemeWithCorners);
                    // The window feature must be requested before setContentView, or the framework
                    // throws.
                    dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                    dialog.setContentView(R.layout.add_ticket);
                    dialog.setTitle("Complaint Details");
                    dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
                    subjectView = dialog.findViewById(R.id.edtsubject);
                    mobileView = dialog.findViewById(R.id.edtmobno);
                    // Qualified with MessageAdapterList.this so the fields are set and not
                    // getView's locals named operatorView and amountView.
                    MessageAdapterList.this.operatorView = dialog.findViewById(R.id.edtoperator);
                    MessageAdapterList.this.amountView = dialog.findViewById(R.id.edtamount);
                    regIdView = dialog.findViewById(R.id.edtregid);
                    descriptionView = dialog.findViewById(R.id.edtdiscription);
                    addButton = dialog.findViewById(R.id.btnAdd);
                    cancelButton = dialog.findViewById(R.id.btnCancel);
                    // The form shows the shared values as text, with amount exactly as
                    // String.valueOf produced it, plus a fixed subject.
                    mobileView.setText(customerNumber);
                    MessageAdapterList.this.operatorView.setText(operatorName);
                    MessageAdapterList.this.amountView.setText(amount);
                    regIdView.setText(transactionId);
                    subjectView.setText("Recharge Details");
                    dialog.show();
                    // Add does not file directly. It opens the confirmation, whose Yes calls
                    // submitComplaint again with whatever the shared fields hold then.
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmDialog();
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the form. The complaint started by the SUCCESS
                            // branch above has already been sent.
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        return rowView;
    }
}
