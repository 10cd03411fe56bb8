/*
 * Builds the report menu screen through data binding and turns each button press into the launch
 * of one report Activity. The "type" argument given to the fragment is read once in onCreateView
 * and passed on unchanged, under the same "type" key, to whichever report Activity is opened. For
 * admin and distributor users the day-report and last-transactions buttons are hidden.
 */
package in.brivelix.jaijuirecharge.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Report.BalanceReportpkg.BalanceTransferReportActivity;
import in.brivelix.jaijuirecharge.Report.DayReportpkg.DayReportActivity;
import in.brivelix.jaijuirecharge.Report.LastRechargepkg.Last10TransactionReport;
import in.brivelix.jaijuirecharge.databinding.AllReportLayoutBinding;

public class ReportFragment extends Fragment {

    AllReportLayoutBinding binding;
    View rootView;
    AllMessages messages = new AllMessages();
    String reportType;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.all_report_layout, container, false);
        binding = DataBindingUtil.inflate(inflater, R.layout.all_report_layout, container, false);
        rootView = binding.getRoot();
        // Kept in a field so the click listeners, which run later, forward this same value; the
        // fragment must have been created with an arguments Bundle.
        this.reportType = getArguments().getString("type");

        // The role match ignores case, and the balance report button is never hidden, so it is the
        // only report these two roles can open.
        if (UserInfo.userType.equalsIgnoreCase(messages.roleAdmin)||UserInfo.userType.equalsIgnoreCase(messages.roleDistributor)){
            binding.btnDayReport.setVisibility(View.GONE);
            binding.btnLastTransactions.setVisibility(View.GONE);
        }
        // Each of the three listeners builds a Bundle holding only the "type" entry and starts its
        // report Activity from the hosting Activity.
        binding.btnLastTransactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Last10TransactionReport.class);
                Bundle bundle = new Bundle();
                bundle.putString("type",reportType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        binding.btnDayReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), DayReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type",reportType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        binding.btnBalanceReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BalanceTransferReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type",reportType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
