/*
 * Lists installed packages by their application label and icon, each with a checkbox whose state
 * is kept in checkedState by position. Rows are recycled through ViewHolder tags. Because of that,
 * every getView call restores the check from the array and rebinds the click listener to the
 * current position.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.R;

import java.util.List;

public class ListAdapter extends BaseAdapter {
    List<PackageInfo> packages;
    PackageManager packageManager;
    Activity activity;
    /**
     * Parallel to packages: entry i holds the check for packages.get(i), so the array must be at
     * least as long as that list.
     */
    boolean[] checkedState;

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        final ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.textView1);
            holder.checkBox = convertView.findViewById(R.id.checkBox1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PackageInfo packageInfo = (PackageInfo) getItem(position);
        Drawable appIcon = packageManager.getApplicationIcon(packageInfo.applicationInfo);
        String appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();

        // setCompoundDrawables draws the icon using the drawable's own bounds, so those bounds are
        // set explicitly to 40 by 40 pixels.
        appIcon.setBounds(0, 0, 40, 40);
        holder.title.setCompoundDrawables(appIcon, null, null, null); // set left side icon
        holder.title.setCompoundDrawablePadding(15);
        holder.title.setText(appName);
        holder.checkBox.setChecked(false); // default
        // A recycled checkbox still shows the previous row's state, so it is set here from the
        // stored state for this position.
        if (checkedState[position])
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);
        // The listener is replaced on every bind so that a recycled checkbox writes to its current
        // position. It reads the box's state after the click has toggled it.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked())
                    checkedState[position] = true;
                else
                    checkedState[position] = false;
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        CheckBox checkBox;
    }
}
