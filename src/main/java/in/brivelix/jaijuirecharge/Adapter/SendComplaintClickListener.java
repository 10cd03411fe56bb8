/*
 * Dialog button listener that submits a complaint through the given day-report adapter on each
 * click, whichever button it is attached to.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.content.DialogInterface;

class SendComplaintClickListener implements DialogInterface.OnClickListener {
    DayReportAdapterList adapter;

    public SendComplaintClickListener(DayReportAdapterList adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.sendComplaint();
    }
}
