/*
 * Binds a list of downline members into RecyclerView rows that show name, mobile number, user id
 * and balance. onCreateViewHolder inflates each row, and MyViewHolder caches its four text views.
 * onBindViewHolder then fills those views from the item at the given position.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.R;

import java.util.List;

public class DownLineSearchMemAdapter extends RecyclerView.Adapter<DownLineSearchMemAdapter.MyViewHolder> {
    Context context;
    private List<DownlineListPojo> downlines;

    public DownLineSearchMemAdapter(Context context,List<DownlineListPojo>downlines) {
        this.context=context;
        this.downlines = downlines;

    }

    @Override
    public int getItemCount() {
        return downlines.size();
    }

    @Override
    public void onBindViewHolder(DownLineSearchMemAdapter.MyViewHolder holder, int position) {
        DownlineListPojo pojo = downlines.get(position);
        holder.name.setText(pojo.getUserName());
        holder.mobile.setText(pojo.getMobileNumber());
        // Converted to a String so that setText treats it as text, not as a resource id.
        holder.id.setText((String.valueOf(pojo.getUserId())));

        // The font is loaded from assets on every bind. Only name, mobile and balance receive it;
        // the id keeps the layout's font.
        Typeface myCustomFont = Typeface.createFromAsset(context.getAssets(), "font/Muli.ttf");
        holder.name.setTypeface(myCustomFont);
        holder.mobile.setTypeface(myCustomFont);
        // The balance goes through its string form before parsing, so 12.5 is shown as "12.50". If
        // parsing fails, the exception is only logged, and the balance view keeps whatever text
        // and typeface it already had.
        try {
            float rs = Float.parseFloat(String.valueOf(pojo.getCurrentBalance()));
            holder.balance.setText(String.format("%.02f", rs));
            holder.balance.setTypeface(myCustomFont);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public  DownLineSearchMemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_downline_list, parent, false);

        return new DownLineSearchMemAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name, mobile, balance, id;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txtName);
            mobile = view.findViewById(R.id.txtMobile);
            id = view.findViewById(R.id.txtId);
            balance = view.findViewById(R.id.txtBalance);
        }
    }
}
