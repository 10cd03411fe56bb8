/*
 * Shows a message in a dialog built from R.layout.dialog with no title bar. Both methods follow
 * the same steps: build the dialog, put the text in text_dialog, make btn_dialog dismiss it, and
 * show it.
 */
package in.brivelix.jaijuirecharge.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.R;

public class AlertImpl implements IAlert {
    /**
     * May be null, and then neither method shows anything.
     */
    Context context;

    public AlertImpl(Context context) {
        this.context = context;
    }

    public void showAlert(String message) {
        if (context != null) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside taps leave it open and only the button
            // closes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);

            TextView textView = dialog.findViewById(R.id.text_dialog);
            textView.setText(message);

            Button button = dialog.findViewById(R.id.btn_dialog);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Same steps and layout as showAlert.
     */
    public void showMessage(String message) {
        if (context != null) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);

            TextView textView = dialog.findViewById(R.id.text_dialog);
            textView.setText(message);

            Button button = dialog.findViewById(R.id.btn_dialog);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
