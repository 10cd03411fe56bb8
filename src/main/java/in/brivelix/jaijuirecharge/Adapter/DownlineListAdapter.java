/*
 * Builds each downline row through data binding. It fills in the user id, name, two-decimal
 * balance and mobile number from the item at the position, and alternates the background color
 * from row to row. The rowView and binding fields are overwritten on every getView call, so they
 * hold only the most recently built row.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.DownListitemBinding;

import java.util.List;

public class DownlineListAdapter extends ArrayAdapter<DownlineListPojo> {

    private final Context context;
    View rowView;
    List<DownlineListPojo> downlines;
    DownListitemBinding binding;
    public DownlineListAdapter(Context context, List<DownlineListPojo> downlines) {
        super(context, R.layout.down_listitem, downlines);
        this.context = context;
        this.downlines = downlines;
    }


    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        rowView = inflater.inflate(R.layout.down_listitem, parent, false);
        binding = DataBindingUtil.inflate(inflater, R.layout.down_listitem, parent, false);
        // the bound layout's root replaces the plainly inflated row
        rowView = binding.getRoot();
        DownlineListPojo model = new DownlineListPojo();
        model = downlines.get(position);

        binding.txtUserId.setText(String.valueOf(model.getUserId()));
        binding.txtUserName.setText(model.getUserName());
        // The balance must be non-null because doubleValue is called on it. %.02f rounds to two
        // places, so 7.456 is shown as 7.46.
        binding.txtBalance.setText(String.format("%.02f", model.getCurrentBalance().doubleValue()));
        binding.txtMobile.setText(model.getMobileNumber());
        // Even positions get white and odd positions faintBlue, so row 0 is white, row 1 faintBlue
        // and row 2 white again.
        if (position % 2 == 0)
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        else
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.faintBlue));
        return rowView;
    }

}
