/*
 * Builds the home-screen panel according to the role in UserInfo.userType. Admin and distributor
 * get balance transfer, reverse, report and downline list. Retailer gets recharge, wallet, bill,
 * report, commission and money-transfer entries, and an API user gets reports only. Each button
 * starts an activity, and some pass the fragment's "type" argument plus recharge details in a
 * Bundle. Roles are compared ignoring case, in a fixed order, and the first match wins.
 */
package in.brivelix.jaijuirecharge.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg.BalanceReverse;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.BalanceTransfer;
import in.brivelix.jaijuirecharge.BalanceTransfer.ComissionStructurepkg.CommissionStructureActivity;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Recharge.electricity.ElectricityActivity;
import in.brivelix.jaijuirecharge.Rechargepkg.RechargeActivity;
import in.brivelix.jaijuirecharge.Report.BalanceReportpkg.BalanceTransferReportActivity;
import in.brivelix.jaijuirecharge.Report.DayReportpkg.DayReportActivity;
import in.brivelix.jaijuirecharge.Report.DownlineReportpkg.DownlineListActivity;
import in.brivelix.jaijuirecharge.Report.LastRechargepkg.Last10TransactionReport;
import in.brivelix.jaijuirecharge.WalletTransferpkg.WalletTransferActivity;
import in.brivelix.jaijuirecharge.databinding.AllReportLayoutBinding;
import in.brivelix.jaijuirecharge.databinding.DistributerLayoutBinding;
import in.brivelix.jaijuirecharge.databinding.OwnerLayoutBinding;
import in.brivelix.jaijuirecharge.databinding.RetailerLayoutBinding;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.GetSenderDetailsFragment;

public class RechargeFragment extends Fragment {
    /**
     * Looked up with findViewById rather than through the binding, and only in the retailer
     * branch, so it stays null for every other role.
     */
    ImageView moneyTransferButton;
/**
 * Only the binding for the current role is inflated; the others stay null.
 */
OwnerLayoutBinding ownerBinding;
RetailerLayoutBinding retailerBinding;
DistributerLayoutBinding distributerBinding;
AllReportLayoutBinding reportBinding;

/**
 * Returned from onCreateView. If userType matches no role, it keeps its earlier value, which is
 * null on first creation, and the fragment then has no view.
 */
View rootView;
   /**
    * Read from the arguments key "type"; a missing key gives null, which is forwarded unchanged in
    * the retailer recharge bundles and the API-user report bundles.
    */
   String type;

    AllMessages messages = new AllMessages();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        type = getArguments().getString("type");
        // getArguments() above must be non-null, and a null userType throws NullPointerException
        // on this comparison. Role names come from AllMessages, so renaming a role there changes
        // which branch runs.
        if (UserInfo.userType.equalsIgnoreCase(messages.roleAdmin)) {
            //InflerVies bindining
            ownerBinding= DataBindingUtil.inflate(inflater,R.layout.owner_layout,container,false);
            // Root of the admin layout; the listeners below are attached before it is returned.
            rootView=ownerBinding.getRoot();
            // The admin and distributor branches open the same four activities with no extras.
            ownerBinding.btnBalanceTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), BalanceTransfer.class);
                    startActivity(intent);

                }
            });
            ownerBinding.btnBalanceReverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BalanceReverse.class);
                    startActivity(intent);

                }
            });
            ownerBinding.btnBalanceReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BalanceTransferReportActivity.class);
                    startActivity(intent);

                }
            });
            ownerBinding.btnDownlineList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), DownlineListActivity.class);
                    startActivity(intent);


                }
            });


        } else if (UserInfo.userType.equalsIgnoreCase(messages.roleDistributor)) {
            //InflerVies bindining
            distributerBinding= DataBindingUtil.inflate(inflater,R.layout.distributer_layout,container,false);
            rootView=distributerBinding.getRoot();
            distributerBinding.btnBalanceTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), BalanceTransfer.class);
                    startActivity(intent);

                }
            });
            distributerBinding.btnBalanceReverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BalanceReverse.class);
                    startActivity(intent);

                }
            });
            // The distributor layout names its report button balanceReport rather than
            // btnBalanceReport, so the binding field differs from the other branches.
            distributerBinding.balanceReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BalanceTransferReportActivity.class);
                    startActivity(intent);

                }
            });
            distributerBinding.btnDownlineList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), DownlineListActivity.class);
                    startActivity(intent);

                }
            });

        } else if (UserInfo.userType.equalsIgnoreCase(messages.roleRetailer)) {
            //InflerVies bindining
            retailerBinding= DataBindingUtil.inflate(inflater,R.layout.retailer_layout,container,false);
            rootView=retailerBinding.getRoot();
            // R.id.btnMoneyTransfer must exist in retailer_layout; otherwise this is null and the
            // setOnClickListener call below throws.
            moneyTransferButton = rootView.findViewById(R.id.btnMoneyTransfer);
            retailerBinding.btnBalanceReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BalanceTransferReportActivity.class);
                    startActivity(intent);
                }
            });
            retailerBinding.btnMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mobile, postpaid, DTH and datacard all open RechargeActivity with the keys
                    // type, buttonname and rechargetype. The rechargetype codes are M, P, D, and D
                    // again for datacard.
                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("buttonname", "Mobile");
                    bundle.putString("rechargetype", "M");
                    intent.putExtras(bundle);
                    startActivity(intent);


                }
            });
            retailerBinding.btnPostpaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("buttonname", "Postpaid");
                    bundle.putString("rechargetype", "P");
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });

            retailerBinding.btnDth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("buttonname", "DTH");
                    bundle.putString("rechargetype", "D");
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });
            // Wallet transfer, electricity, last transactions, commission and balance report open
            // without extras, unlike the API-user report buttons.
            retailerBinding.btnWalletTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WalletTransferActivity.class);
                    startActivity(intent);
                }
            });

            retailerBinding.btnDatacard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("buttonname", "Datacard");
                    bundle.putString("rechargetype", "D");
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });

            retailerBinding.btnElectricity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ElectricityActivity.class);
                    startActivity(intent);

                }
            });
            retailerBinding.btnLastTransactions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Last10TransactionReport.class);
                    startActivity(intent);
                }
            });
            retailerBinding.btnCommission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CommissionStructureActivity.class);
                    startActivity(intent);
                }
            });


            // Wired through the findViewById reference instead of retailerBinding, with the same
            // start-activity pattern.
            moneyTransferButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), GetSenderDetailsFragment.class);
                    startActivity(intent);
                }
            });

        } else if (UserInfo.userType.equalsIgnoreCase(messages.roleApiUser)) {
             rootView = inflater.inflate(R.layout.all_report_layout, container, false);
            reportBinding=DataBindingUtil.inflate(inflater,R.layout.all_report_layout,container,false);
            rootView=reportBinding.getRoot();
            // Each API-user report button passes only the type value in its bundle.
            reportBinding.btnLastTransactions .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Last10TransactionReport.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            reportBinding.btnDayReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), DayReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            reportBinding.btnBalanceReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BalanceTransferReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        }

        // Returned without being attached, since every inflate above passes false for attachToRoot
        // and leaves attachment to the fragment host.
        return rootView;
    }


}
