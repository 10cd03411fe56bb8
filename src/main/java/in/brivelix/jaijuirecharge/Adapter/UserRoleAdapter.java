/*
 * Backs a spinner of text-only rows built from a list of Data items. getDropDownView hands off to
 * getView, so the closed spinner and its open list look the same. getView inflates the layout
 * given to the constructor and writes the item's name into its txt view.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.Recharge.Data;

import java.util.ArrayList;

public class UserRoleAdapter extends ArrayAdapter<Data> {
    LayoutInflater inflater;
    int layoutId;
    ArrayList<Data> items;

    /**
     * The first int is the inflated row layout; the second goes only to ArrayAdapter, whose row
     * building the overrides replace.
     */
    public UserRoleAdapter(Activity activity, int textViewResourceId, int textviewId, ArrayList<Data> list) {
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
        ((TextView) mview.findViewById(R.id.txt)).setText(items.get(position).getName());
        return mview;
    }
}
