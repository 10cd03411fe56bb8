/*
 * Displays balance transfer report entries as list rows. Each row shows the date, sender,
 * receiver, the amount and the opening and closing balances of one BalanceTransferReportPojo. Rows
 * alternate white and grey by position.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.Json.BalanceTransferReportPojo;
import in.brivelix.jaijuirecharge.R;

import java.util.List;

public class BalanceTransferReportadapter extends ArrayAdapter<BalanceTransferReportPojo> {
    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to that list show up
     * in the rows.
     */
    List<BalanceTransferReportPojo> reports;

    public BalanceTransferReportadapter(Context context, List<BalanceTransferReportPojo> reports) {
        super(context, R.layout.activity_balance_transfer_reportadapter, reports);
        this.context = context;
        this.reports = reports;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.activity_balance_transfer_reportadapter, parent, false);
        TextView txt_date = rowView.findViewById(R.id.txt_date);
        TextView txt_amount = rowView.findViewById(R.id.txt_amount);
        TextView txt_opBalance = rowView.findViewById(R.id.txt_opBalance);
        TextView txt_ClBalance = rowView.findViewById(R.id.txt_ClBalance);
        TextView txt_sender = rowView.findViewById(R.id.txt_sender);
        TextView txt_reciever = rowView.findViewById(R.id.txt_reciever);
        final BalanceTransferReportPojo reportPojo = new BalanceTransferReportPojo();
        final BalanceTransferReportPojo report = reports.get(position);
        // The amount's string form must parse as a float, or parseFloat throws. It is shown with
        // two decimals, for example 150 becomes "150.00".
        float amount = Float.parseFloat(String.valueOf(report.getAmount()));
        txt_amount.setText(String.format("%.02f", amount));
        txt_date.setText(report.getDoc());
        txt_sender.setText(report.getSender());
        txt_reciever.setText(report.getReceiver());
        // Balances are parsed the same way but printed through Float's own string form, so 150 is
        // shown as "150.0", not "150.00".
        float cl_bal = Float.parseFloat(String.valueOf(report.getClosingBalance()));
        txt_ClBalance.setText(String.valueOf(cl_bal));
        float op_bal = Float.parseFloat(String.valueOf(report.getOpeningBalance()));
        txt_opBalance.setText(String.valueOf(op_bal));

        // Position 0 is white, 1 is grey, 2 is white, and so on.
        if (position % 2 == 0) {
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.grey));
        }
        return rowView;
    }
}
