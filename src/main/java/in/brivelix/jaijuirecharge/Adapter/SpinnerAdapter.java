/*
 * Backs a spinner whose rows each show an icon and a name from an ItemData list. getDropDownView
 * hands off to getView, so the closed spinner and its open list use the same row. getView inflates
 * the layout given to the constructor and fills its img and txt views for the position.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Recharge.ItemData;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<ItemData> {
    LayoutInflater inflater;
    int layoutId;
    ArrayList<ItemData> items;

    /**
     * The first int is the row layout that getView inflates. The second goes only to ArrayAdapter,
     * whose own row building the two overrides below replace. The list is kept by reference and
     * indexed by position.
     */
    public SpinnerAdapter(Activity activity, int textViewResourceId, int textviewId, ArrayList<ItemData> list) {
        super(activity, textviewId, list);
        items = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutId = textViewResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertview, ViewGroup parent) {
        return getView(position, convertview, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mview = inflater.inflate(layoutId, parent, false);
        ((ImageView) mview.findViewById(R.id.img)).setImageResource(items.get(position).getIcon());
        ((TextView) mview.findViewById(R.id.txt)).setText(items.get(position).getName());
        return mview;
    }
}
