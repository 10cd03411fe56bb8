/*
 * Shows money-transfer report rows in a RecyclerView and runs the refund flow from them.
 * onBindViewHolder fills a row from a TxReportPojo and colours its status badge and strip by
 * status. It also wires three actions: a refund link, a receipt screen and a plain-text share. A
 * refund needs a confirmation first; showRefundDialog then calls the hosting MoneyTxReportActivity
 * to request an OTP and later to verify it, using the transfer id saved in refundId.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.Json.moneyTransfer.TxReportPojo;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.UserDatapkg.NetworkState;
import in.brivelix.jaijuirecharge.moneyTransfer.report.MoneyTxReportActivity;
import in.brivelix.jaijuirecharge.moneyTransfer.report.ReportReceiptActivity;

import java.util.ArrayList;

public class TxReportAdapter extends RecyclerView.Adapter<TxReportAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so when the caller changes this list the adapter must be
     * notified for the rows to follow.
     */
    private ArrayList<TxReportPojo> transactions;
    /**
     * Used to build both dialogs and to start the receipt and share activities.
     */
    Context context;
    /**
     * The most recently opened OTP dialog; submit dismisses it through this field.
     */
    Dialog refundDialog;
    /**
     * Transfer id of the latest refund dialog as text, read by submit when verifying; a null id
     * becomes the text "null".
     */
    String refundId;
    /**
     * Assigned in every MyViewHolder constructor and recoloured in onBindViewHolder for failed,
     * pending and R statuses.
     */
    LinearLayout scrollLine;

    /**
     * Receives the requestRefund and verifyOtp calls that drive the refund.
     */
    MoneyTxReportActivity activity;

    public TxReportAdapter(Context context, MoneyTxReportActivity activity, ArrayList<TxReportPojo> transactions) {
        this.activity = activity;
        this.transactions = transactions;
        this.context = context;
    }

    /**
     * Calls requestRefund before building the dialog, so the OTP request goes out as soon as the
     * user confirms. It then shows the transfer details, an OTP field, submit and a delayed resend
     * button. Submit does nothing without a network, flags the field when the OTP is empty, and
     * otherwise passes refundId and the OTP to verifyOtp and closes the dialog.
     */
    final void showRefundDialog(final String senderNo, String date, final String accountNo, final Double amount, final String txId,
                          final Integer tranfId) {
        refundId = String.valueOf(tranfId);
        activity.requestRefund(senderNo, txId, tranfId);

        refundDialog = new Dialog(context, R.style.ThemeWithCorners);
        // Window features must be requested before setContentView, so this comes first; the icon
        // is set afterwards, once the feature exists.
        refundDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        refundDialog.setContentView(R.layout.dialog_refund);
        // Back presses and outside taps won't close it; it closes through a valid submit.
        refundDialog.setCancelable(false);
        refundDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        refundDialog.setTitle("Confirm Refund");
        TextView txtSender = refundDialog.findViewById(R.id.txtSenderNo);
        TextView txtAcNo = refundDialog.findViewById(R.id.txtAccNo);
        TextView txtDate = refundDialog.findViewById(R.id.txtDate);
        TextView txtAmount = refundDialog.findViewById(R.id.txtAmount);
        final EditText editOTP = refundDialog.findViewById(R.id.editOTP);
        final Button btnSubmit = refundDialog.findViewById(R.id.btnSubmit);
        final Button btnResend = refundDialog.findViewById(R.id.btnResend);
        txtSender.setText(senderNo);
        txtDate.setText(date);
        // Shows the raw Double text, for example 1500.5, not the two-decimal form used in the
        // list.
        txtAmount.setText(String.valueOf(amount));
        txtAcNo.setText(accountNo);
        // Resend stays hidden until the 30-second timer below finishes. It asks for the refund OTP
        // again.
        btnResend.setVisibility(View.GONE);
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the sender, transaction and transfer ids captured when the dialog opened.
                activity.requestRefund(senderNo, txId, tranfId);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkState.isNetworkConnected(context)) {
                    // An empty field stops here with an error on the field; whitespace-only text
                    // counts as not empty and goes through.
                    if (editOTP.getText().toString().equals("")) {
                        editOTP.setError("Please Enter OTP");
                        editOTP.requestFocus();
                    } else {
                        activity.verifyOtp(refundId, editOTP.getText().toString());
                        refundDialog.dismiss();
                        btnSubmit.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Show the resend button after 30 seconds
        try {
            // Counts 30000 ms with 1000 ms ticks; the tick callback is empty, so only onFinish has
            // an effect.
            new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    btnResend.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        refundDialog.show();
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // tx is final so each click listener below captures this row's transaction. Each bind sets
        // text and listeners again on a possibly recycled holder.
        final TxReportPojo tx = transactions.get(position);
        holder.txtDate.setText(tx.getDate() + "," + tx.getTime());
        holder.txtStatus.setText(tx.getStatus());
        holder.txtSenderNo.setText(tx.getSenderNumber());
        holder.txtAcNo.setText(String.valueOf(tx.getBeneficiaryAccountNo()));
        holder.txtIFSC.setText(tx.getBeneficiaryIfscCode());
        holder.txtTxType.setText(tx.getTransferType());
        holder.txtTxId.setText(tx.getTransactionId());


        try {
            // Converts through String and then float, so 1500.5 shows as 1500.50. A null amount
            // becomes the text "null", parseFloat throws, and the catch prints it, so commission
            // and deduction are not set in that bind.
            holder.txtAmount.setText(String.format("%.02f", Float.parseFloat(String.valueOf(tx.getAmount()))));
            // The txtCommi view shows the closing balance.
            holder.txtCommi.setText(String.valueOf(tx.getClosingBalance()));
            holder.txtDeduct.setText(String.valueOf(tx.getDeductAmount()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An exact FAILED or FAIL shows the refund link and any other status hides it, before
            // the prefix checks below may change that. A null status throws here, and the catch
            // leaves the badge as it was.
            if (tx.getStatus().equals("FAILED") || tx.getStatus().equals("FAIL")) {
                holder.txtRefund.setVisibility(View.VISIBLE);
            } else {
                holder.txtRefund.setVisibility(View.GONE);
            }
            // Status is matched by its first letter, in order. S gives green and no refund; F
            // gives red; P or exactly WAITING gives orange; R is relabelled FAILED, turns red and
            // shows refund. For example, REFUNDED takes the last branch, while PENDING keeps the
            // refund link hidden by the check above. Other statuses leave the colours as they
            // were.
            if (tx.getStatus().startsWith("S")) {
                holder.statusBackground.setColor(Color.parseColor("#FF5BB94D"));
                holder.txtRefund.setVisibility(View.GONE);
            } else if (tx.getStatus().startsWith("F")) {
                holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
                scrollLine.setBackgroundColor(Color.parseColor("#ec1e2a"));
            } else if (tx.getStatus().startsWith("P") || tx.getStatus().equals("WAITING")) {
                holder.statusBackground.setColor(Color.parseColor("#FFFF8401"));
                scrollLine.setBackgroundColor(Color.parseColor("#FF8C00"));
            } else if (tx.getStatus().startsWith("R")) {
                holder.txtStatus.setText("FAILED");
                holder.statusBackground.setColor(Color.parseColor("#FFE63C46"));
                scrollLine.setBackgroundColor(Color.parseColor("#FFE63C46"));
                holder.txtRefund.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks for confirmation in a plain warning dialog before anything is sent; only OK moves
        // on to showRefundDialog, which at once requests the OTP.
        holder.txtRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView textDialog = dialog.findViewById(R.id.text_dialog);
                textDialog.setText("Are you sure to refund this Transaction?");
                Button btnOk = dialog.findViewById(R.id.btn_dialog);
                Button btnNo = dialog.findViewById(R.id.btnNo);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Date and time are joined here with no separator, unlike the comma used
                        // in the row.
                        showRefundDialog(tx.getSenderNumber(), tx.getDate() + tx.getTime(), tx.getBeneficiaryAccountNo(), tx.getAmount(),
                                tx.getTransactionId(), tx.getMoneyTransferId());
                        dialog.dismiss();
                    }
                });
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        holder.txtReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PayDate uses the same date,time text as the row, while Amount is the unformatted
                // value.
                Intent intent = new Intent(context, ReportReceiptActivity.class);
                Bundle bundle = new Bundle();
                // The bank and beneficiary names are sent empty. SenderName carries the sender
                // number.
                bundle.putString("TransType", tx.getTransferType());
                bundle.putString("TxId", tx.getTransactionId());
                bundle.putString("AccountNo", tx.getBeneficiaryAccountNo());
                bundle.putString("Amount", String.valueOf(tx.getAmount()));
                bundle.putString("BankName", "");
                bundle.putString("BenifName", "");
                bundle.putString("PayDate", tx.getDate() + "," + tx.getTime());
                bundle.putString("SenderName", tx.getSenderNumber());
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text carries the date but not the time, and the raw amount.
                String resultMsg = "A/c No : " + tx.getBeneficiaryAccountNo()
                        + "\nSender No : " + tx.getSenderNumber() + "\nAmount : ₹ " + tx.getAmount()
                        + "\nDate : " + tx.getDate() + "\nTx.Type : " + tx.getTransferType()
                        + "\nTx.Id : " + tx.getTransactionId() + "\nTransfer Status : " + tx.getStatus();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Transfer Status");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, resultMsg);
                // createChooser lets the user pick the target app, with the chooser title taken
                // from share_using.
                context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_txreport, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate, txtTxId, txtStatus, txtSenderNo, txtAcNo, txtIFSC, txtTxType, txtAmount, txtRefund, txtCommi,
                txtDeduct, txtReceipt;
        GradientDrawable statusBackground;
        ImageView imgShare;

        public MyViewHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtdate);
            txtTxId = view.findViewById(R.id.txtTxId);
            txtStatus = view.findViewById(R.id.txtStatu);
            txtSenderNo = view.findViewById(R.id.txtSenderNo);
            txtAcNo = view.findViewById(R.id.txtAcNo);
            txtIFSC = view.findViewById(R.id.txtIFSC);
            txtTxType = view.findViewById(R.id.txtTxType);
            // The badge colour is changed through this drawable, so the background of txtStatu in
            // the layout must be a GradientDrawable or the cast throws.
            statusBackground = (GradientDrawable) txtStatus.getBackground();
            txtAmount = view.findViewById(R.id.txtAmount);
            scrollLine = view.findViewById(R.id.Layscrollline);
            // Green is the starting strip colour; S statuses don't recolour it in
            // onBindViewHolder.
            scrollLine.setBackgroundColor(Color.parseColor("#FF4DB776"));
            txtRefund = view.findViewById(R.id.txtRefund);
            txtDeduct = view.findViewById(R.id.txtDeduct);
            txtCommi = view.findViewById(R.id.txtCommi);
            txtReceipt = view.findViewById(R.id.txtReceipt);
            imgShare = view.findViewById(R.id.imgShare);
        }
    }
}
