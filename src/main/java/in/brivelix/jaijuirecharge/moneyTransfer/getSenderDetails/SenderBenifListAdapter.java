/*
 * Binds one row per beneficiary of the looked-up sender, showing name, account number and IFSC
 * code, and switching between a verify and a verified icon. Verify and delete each open a
 * non-cancelable confirmation dialog; confirming builds a JSON request, encrypts it and passes it
 * with the key data to the owning fragment. Transfer passes the row's details straight to
 * fragment.openTransferScreen. Each bound click listener captures that row's item and the sender
 * mobile given to the constructor.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.KeyDataReader;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.GetSenderDetailsPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SenderBenifListAdapter extends RecyclerView.Adapter<SenderBenifListAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied: getItemCount and onBindViewHolder read the caller's list, so
     * changes to it show only after the adapter is notified.
     */
    private List<GetSenderDetailsPojo> senderList;
    Context context;
    /**
     * Mobile number of the sender, sent with every delete, verify and transfer request from any
     * row.
     */
    String senderMobile;

    LogWriter logWriter=new LogWriter();
    /**
     * Receives the encrypted delete and verify requests and opens the transfer screen; every
     * button path that sends or navigates calls it.
     */
    GetSenderDetailsFragment fragment;
    /**
     * Static, so shared by every adapter instance; each onCreateViewHolder call replaces it with a
     * new dialog bound to this adapter's context.
     */
    public static ProgressDialog progressDialog;


    public SenderBenifListAdapter(Context context, List<GetSenderDetailsPojo> senderList, String mobileNo, GetSenderDetailsFragment fragment) {
        this.senderList = senderList;
        this.context = context;
        this.senderMobile = mobileNo;
        this.fragment = fragment;
    }
    /**
     * The beneficiary id is put as a JSON number. The encrypted request goes to
     * fragment.deleteBeneficiary only when encryption returned a non-empty string.
     */
    private void requestDeleteBeneficiary(Integer benificiaryId,String mobile) {
        KeyDataReader keyDataReader=new KeyDataReader();
        String keydata=keyDataReader.getKeyData();
        Cryptography_Android cr = new Cryptography_Android();

        JSONObject js=new JSONObject();
        try {
            // Example: id 12 and mobile "9876543210" give
            // {"BeneficiaryID":12,"Mobile":"9876543210"}; a null id leaves the key out, because
            // JSONObject.put with null removes the mapping.
            js.put("BeneficiaryID",benificiaryId);
            js.put("Mobile",mobile);

            String request = js.toString();

            logWriter.logInfo("request",request);

            String enc=cr.encrypt(request);

            logWriter.logInfo("encrypted String", enc);

            if(!enc.equals(""))
            {

                fragment.deleteBeneficiary(enc, keydata);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }





    }
    /**
     * Builds the account verification request from the row's bank details plus the IP held in
     * UserInfo.ipAddress. It encrypts the request and passes it to fragment.verifyAccount only for
     * a non-empty result.
     */
    final void requestVerifyAccount(String accountNo,String bankName,Integer benificiaryId,String benificiaryName,String ifscCode,String mobile) {
        KeyDataReader keyDataReader=new KeyDataReader();
        String keydata=keyDataReader.getKeyData();
        Cryptography_Android cr = new Cryptography_Android();
        JSONObject js=new JSONObject();
        try {
            js.put("AccountNo",accountNo);
            js.put("BankName",bankName);
            // Unlike the delete request, the id is sent as a string: 12 becomes "12", and a null
            // id becomes the text "null" rather than dropping the key.
            js.put("BeneficiaryID",String.valueOf(benificiaryId));
            js.put("BeneficiaryName",benificiaryName);
            js.put("IFSC",ifscCode);
            js.put("Mobile",mobile);
            js.put("IP", UserInfo.ipAddress);


            String request = js.toString();
            logWriter.logInfo("request",request);
            String enc=cr.encrypt(request);
            logWriter.logInfo("encrypted String", enc);

            if(!enc.equals(""))
            {

                fragment.verifyAccount(enc, keydata);



            }
        } catch (JSONException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }




    }


    /**
     * Looks up the row's views once per inflated row, so binding a recycled row only sets text,
     * visibility and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, accountText, ifscText, bankNameText;
        Button transferButton,deleteButton;
        ImageView verifyImage,verifiedImage;



        public MyViewHolder(View view) {
            super(view);
            transferButton=view.findViewById(R.id.btnTransfer);
            deleteButton=view.findViewById(R.id.btnDelete);
            nameText = view.findViewById(R.id.txtBenifName);
            accountText = view.findViewById(R.id.txtAccNo);
            ifscText = view.findViewById(R.id.txtIFSC);
            bankNameText = view.findViewById(R.id.txtBankName);
            verifyImage = view.findViewById(R.id.imageVerify);
            verifiedImage=view.findViewById(R.id.imageVerified);


        }
    }
    /**
     * One row per list entry; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return senderList.size();
    }

    /**
     * Runs for each row position, including recycled holders, so everything row-specific is reset
     * here.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetSenderDetailsPojo sender = senderList.get(position);
        holder.nameText.setText(sender.getBeneficiaryName());
        holder.accountText.setText(sender.getAccountNo());
        holder.ifscText.setText(sender.getIfscCode());

        // Both icons are set in each branch because a recycled holder keeps the visibility left by
        // its previous item; after binding, exactly one of them is visible.
        if (sender.getIsVerified().equals(true)) {

            holder.verifyImage.setVisibility(View.GONE);
            holder.verifiedImage.setVisibility(View.VISIBLE);
        } else {
            holder.verifyImage.setVisibility(View.VISIBLE);
            holder.verifiedImage.setVisibility(View.GONE);

        }
        // Listeners are replaced on every bind so they capture this position's sender, not the one
        // the holder showed before.
        holder.verifyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so only the Yes or No button closes the dialog.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView textDialog = dialog.findViewById(R.id.text_dialog);
                textDialog.setText("Are you sure to verify this account?");
                Button btnDialogYes = dialog.findViewById(R.id.btn_dialog);
                Button btnDialogNo = dialog.findViewById(R.id.btnNo);
                btnDialogYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is attempted before the dialog closes. If encryption gives
                        // an empty string or an exception is caught, the dialog still closes with
                        // nothing sent.
                        requestVerifyAccount(sender.getAccountNo(), sender.getBankName(), sender.getBeneficiaryId(), sender.getBeneficiaryName(), sender.getIfscCode(), senderMobile);
                        dialog.dismiss();


                    }
                });
                btnDialogNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // A verified row's icon only opens an information dialog with a single button; no request
        // is sent.
        holder.verifiedImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                TextView textDialog = dialog.findViewById(R.id.text_dialog);
                textDialog.setText("Account is already verified");
                Button btnDialogYes = dialog.findViewById(R.id.btn_dialog);
                btnDialogYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();


                    }
                });

                dialog.show();
            }
        });
        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids are turned into strings with String.valueOf, so a null id reaches the
                // fragment as "null".
                fragment.openTransferScreen(sender.getBeneficiaryName(), sender.getAccountNo(), sender.getIfscCode(), String.valueOf(sender.getBeneficiaryId()), sender.getBeneficiaryName(), sender.getBankName(), String.valueOf(sender.getSenderId()), senderMobile);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView textDialog = dialog.findViewById(R.id.text_dialog);
                textDialog.setText("Are you sure to delete this beneficiary?");
                Button btnDialogYes = dialog.findViewById(R.id.btn_dialog);
                Button btnDialogNo = dialog.findViewById(R.id.btnNo);
                btnDialogYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion goes through requestDeleteBeneficiary with this row's id and
                        // the constructor's sender mobile.
                        requestDeleteBeneficiary(sender.getBeneficiaryId(), senderMobile);
                        dialog.dismiss();


                    }
                });
                btnDialogNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });


    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_benif_list, parent, false);


        // Runs for every new holder, so the static progressDialog is rebuilt each time a row view
        // is created; this method configures it but does not show it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);


        return new MyViewHolder(itemView);
    }



}
