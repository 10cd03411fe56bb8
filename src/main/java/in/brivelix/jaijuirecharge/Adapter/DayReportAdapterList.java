/*
 * Renders each day-report entry as a row whose top bar and status text are colored by the entry's
 * status. The same adapter also receives the results of complaint submissions. sendComplaint
 * starts a ComplaintAsync with this adapter as its status listener, and the first returned status
 * comes back through onStatusLoaded, which shows it in an alert. The complaint fields are shared
 * state that sendComplaint reads when it runs, so they must hold the complaint's values before it
 * is called. SendComplaintClickListener calls it from a dialog button.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.ComplaintAsync;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Json.DayReportPojo;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.R;

import java.util.ArrayList;
import java.util.List;

public class DayReportAdapterList extends ArrayAdapter<DayReportPojo> implements IStatusResponce {
    private Context context;
    private List<DayReportPojo> reportList;
    /**
     * Complaint parameters that sendComplaint reads at call time, passing them in the order it
     * lists them, together with the stored user id and password.
     */
    private String complaintType, operatorName, mobileNumber, amount, toDate, fromDate, transactionId;
    /**
     * Optional dialog that is closed together with the result alert in onStatusLoaded; a null
     * value is skipped there.
     */
    private Dialog dialog;

    public DayReportAdapterList(Context context, List<DayReportPojo> reportList) {
        // The superclass gets the same list, so getCount and getItem follow reportList.
        super(context, R.layout.message_list_choice, reportList);
        this.context = context;
        this.reportList = reportList;
    }

    @Override
    public void showFailure(String message) {

    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so no colors or text
        // carry over from a recycled row.
        View rowView = inflater.inflate(R.layout.message_list_choice, parent, false);

        final TextView operator, date, time, amount, transId, balance, mob, status;


        date = rowView.findViewById(R.id.txtdate);
        time = rowView.findViewById(R.id.txttime);
        operator = rowView.findViewById(R.id.txtoperator);
        amount = rowView.findViewById(R.id.txtamount);
        transId = rowView.findViewById(R.id.txttransid);
        balance = rowView.findViewById(R.id.txtbalance);
        mob = rowView.findViewById(R.id.txtmobno);
        status = rowView.findViewById(R.id.imgsuccess);

        ImageView operatorImage = rowView.findViewById(R.id.imgoperator);

        LinearLayout topBarBackgroundColor = rowView.findViewById(R.id.lintop);
        Button btndispute = rowView.findViewById(R.id.btn_dispute);


        int color = Color.WHITE;

        // The four value fields get a white background whatever the status is.
        mob.setBackgroundColor(Color.WHITE);
        transId.setBackgroundColor(Color.WHITE);
        amount.setBackgroundColor(Color.WHITE);
        balance.setBackgroundColor(Color.WHITE);

        DayReportPojo model = new DayReportPojo();
        model = reportList.get(position);

        int textColor;

        // Matching ignores case, so "success" and "Success" both take this branch. The status must
        // be non-null because equalsIgnoreCase is called on it. A status outside the three groups
        // leaves the top bar with the background set in the layout.
        if (model.getStatus().equalsIgnoreCase("SUCCESS") || model.getStatus().equalsIgnoreCase("CREDIT")) {
            color = Color.parseColor("#367113");
            topBarBackgroundColor.setBackgroundColor(color);

        } else if (model.getStatus().equalsIgnoreCase("FAIL") || model.getStatus().equalsIgnoreCase("WRONG NUMBER") || model.getStatus().equalsIgnoreCase("REFUND") || model.getStatus().equalsIgnoreCase("DEBIT") || model.getStatus().equalsIgnoreCase("FAILURE")) {
            color = Color.parseColor("#f50300");
            topBarBackgroundColor.setBackgroundColor(color);


        } else if (model.getStatus().equalsIgnoreCase("PROCESS")) {
            color = Color.parseColor("#2196F3");
            topBarBackgroundColor.setBackgroundColor(color);
        }

        // Uses the same three status groups as above, with separate colors for the status text. An
        // unmatched status keeps the layout's text color.
        if (model.getStatus().equalsIgnoreCase("SUCCESS") || model.getStatus().equalsIgnoreCase("CREDIT")) {
            textColor = Color.parseColor("#0f9b12");

            status.setTextColor(textColor);


        } else if (model.getStatus().equalsIgnoreCase("FAIL") || model.getStatus().equalsIgnoreCase("WRONG NUMBER") || model.getStatus().equalsIgnoreCase("REFUND") || model.getStatus().equalsIgnoreCase("DEBIT") || model.getStatus().equalsIgnoreCase("FAILURE")) {
            textColor = Color.parseColor("#ff0000");
            status.setTextColor(textColor);

        } else if (model.getStatus().equalsIgnoreCase("PROCESS")) {
            textColor = Color.parseColor("#2196F3");
            status.setTextColor(textColor);
        }

        return rowView;
    }

    public void sendComplaint() {

        // statusListener is set before execute, so the result is delivered to this adapter's
        // onStatusLoaded.
        ComplaintAsync complaintGen = new ComplaintAsync();
        complaintGen.statusListener = this;
        // The user id and password come from UserInfo's static fields, and the last argument fixes
        // the category. execute receives the values by position, so reordering them changes what
        // each one means.
        complaintGen.execute(UserInfo.userId, complaintType, operatorName, fromDate, toDate, transactionId, mobileNumber, amount, UserInfo.password, "Recharge");
    }

    @Override
    public void onStatusLoaded(ArrayList<StatusResponcePojo> response) {
        // An empty list leaves the alert with no status.
        StatusResponcePojo statusPojo = response.isEmpty()
                ? new StatusResponcePojo() : response.get(0);
        // Shows the complaint result. Its button closes this alert and the adapter's dialog, if any.
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(("Complaint Details"))
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(statusPojo.getStatus())
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .show();


    }

    @Override
    public void onStatusMessage(String message) {

    }
}
