/*
 * Wraps the app's dialogs: the constructor builds a non-cancelable indeterminate progress dialog,
 * and the show methods pop SweetAlert error or success boxes whose text has every double quote
 * removed.
 */
package in.brivelix.jaijuirecharge.CustomDialog;

import android.app.ProgressDialog;
import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.brivelix.jaijuirecharge.R;

public class CustomDialog {
    Context context;
    ProgressDialog progressDialog;
    SweetAlertDialog alertDialog;
    /**
     * The progress dialog is only prepared here, not shown. Because setCancelable(false) blocks
     * back-press and outside taps, the dialog can only close through hideProgressDialog.
     */
    public CustomDialog(Context context) {
    this.context=context;
    progressDialog=new ProgressDialog(context);
    progressDialog.setMessage("Please Wait....");
    progressDialog.setIndeterminate(true);
    progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
    progressDialog.setCancelable(false);



    }
    public void hideProgressDialog (Context context){
        this.context=context;
        progressDialog.dismiss();


    }

    public void showErrorDialog(Context context,String message){
        this.context=context;
        alertDialog=new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        alertDialog.setTitleText("Error");
        // Removes every double quote, so a server string "\"Invalid PIN\"" displays as Invalid
        // PIN. A null message throws NullPointerException here before anything is shown.
        alertDialog.setContentText(message.replace("\"",""));
        alertDialog.show();
    }

    public void showSuccessDialog(Context context,String message){
        this.context=context;
        // Each call builds a new dialog and overwrites alertDialog, so the field only references
        // the most recent popup.
        alertDialog=new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        alertDialog.setTitleText("Success");
        alertDialog.setContentText(message.replace("\"",""));
        alertDialog.show();
    }
}
