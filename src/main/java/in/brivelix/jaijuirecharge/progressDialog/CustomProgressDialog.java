/*
 * Wraps one platform ProgressDialog built up front in the constructor. It is indeterminate, shows
 * "Please Wait" with the launcher icon as its spinner, and cannot be cancelled, so it stays up
 * until dismissDialog runs; showDialog and dismissDialog just forward to it.
 */
package in.brivelix.jaijuirecharge.progressDialog;

import android.app.ProgressDialog;
import android.content.Context;

import in.brivelix.jaijuirecharge.R;

public class CustomProgressDialog implements IPDialog {
    Context context;
    ProgressDialog dialog;

    public CustomProgressDialog(Context context) {
        this.context = context;

        dialog = new ProgressDialog(context);
        dialog.setMessage("Please Wait");
        dialog.setIndeterminate(true);
        dialog.setIndeterminateDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
        dialog.setCancelable(false);
    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }


}
