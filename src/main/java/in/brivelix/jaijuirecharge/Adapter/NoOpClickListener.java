/*
 * Dialog click listener with an empty body, for buttons that need no action of their own.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
