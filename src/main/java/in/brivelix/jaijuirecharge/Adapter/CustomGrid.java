/*
 * Fills a grid with cells, each showing a text label and an icon. labels and icons are parallel
 * arrays: the cell at a given position takes the label and the icon at that same index.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.R;

public class CustomGrid extends BaseAdapter {
    private Context context;
    private String[] labels;
    private int[] icons;

    public CustomGrid(Context context, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count comes from labels alone, so icons must hold at least as many entries, or
        // getView throws for the extra positions.
        return labels.length;
    }

    /**
     * No item object is exposed; callers that need the data for a cell must use the position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        if (convertView == null) {
            grid = new View(context);
            // Inflating with a null parent means the layout parameters from the cell's root layout
            // are not applied.
            grid = inflater.inflate(R.layout.grid_single, null);
        } else {
            grid = convertView;
        }
        // Set on a recycled cell too. A cell's label and icon both come from the same index.
        final TextView textView = grid.findViewById(R.id.grid_text);
        ImageView imageView = grid.findViewById(R.id.grid_image);
        textView.setText(labels[position]);
        imageView.setImageResource(icons[position]);

        return grid;
    }
}
