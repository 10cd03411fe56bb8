/*
 * Backs an autocomplete dropdown over BalTransDownlinePojo entries. The constructor copies the
 * list twice: allItems stays the full source, and items is what the dropdown shows. Each time text
 * is typed, the Filter rebuilds items from allItems, keeping entries whose getRegId starts with
 * that text, ignoring case. getCount, getItem and getView all read items, so they reflect the last
 * published filter. Picking a row writes its getRegId value into the text field.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.Json.BalTransDownlinePojo;
import in.brivelix.jaijuirecharge.R;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteCustomAdapter extends ArrayAdapter<BalTransDownlinePojo>{
	 private  Context context;
	    private  int itemLayoutId;
	    /**
	     * items is the visible list and is replaced on each publish; allItems never changes after
	     * construction; filteredItems is a scratch buffer that is refilled on every filtering
	     * pass.
	     */
	    private  List<BalTransDownlinePojo> items, allItems, filteredItems;

	 public AutocompleteCustomAdapter(Context context, int itemLayoutId, List<BalTransDownlinePojo> list) {
	     super(context, itemLayoutId, list);
	     this.context = context;
	     this.itemLayoutId = itemLayoutId;
	     this.items = new ArrayList<>(list);
	     this.allItems = new ArrayList<>(list);
	     this.filteredItems = new ArrayList<>();
	 }

	 public int getCount() {
	     return items.size();
	 }

	 public BalTransDownlinePojo getItem(int position) {
	     return items.get(position);
	 }
		/**
		 * Reuses convertView when one is passed, otherwise inflates itemLayoutId through the
		 * context cast to Activity, so the context must be an Activity. A row reads
		 * "regId-mobile", for example "R12-9876543210". Any exception, such as a failed cast, is
		 * printed, and the possibly null convertView is returned.
		 */
		@SuppressWarnings({ "deprecation" })
	public View getView(final int position, View convertView, ViewGroup parent) {
		try{
			 if (convertView == null) {
			     LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
		        convertView = layoutInflater.inflate(itemLayoutId, parent, false);
			 }
		        BalTransDownlinePojo member = getItem(position);
			        TextView txtMember = convertView.findViewById(R.id.autoText);
			        txtMember.setText(member.getRegId() + "-"+member.getMobileNumber());
	}
		catch (Exception e) {
			e.printStackTrace();
		}
	       
	        return convertView;
	    }

	 public Filter getFilter() {
	     return new Filter() {
	     public String convertResultToString(Object resultValue) {
	         return ((BalTransDownlinePojo) resultValue).getRegId();
	     }

	     @Override
	     protected FilterResults performFiltering(CharSequence constraint) {
	         if(constraint != null) {
	             filteredItems.clear();
	             for(BalTransDownlinePojo p : allItems) {
	                 // This is a prefix match with both sides lowercased: "r1" matches "R12" but
	                 // not "AR12". An empty constraint matches every entry.
	                 if (p.getRegId().toLowerCase().startsWith(constraint.toString().toLowerCase()))
	                     filteredItems.add(p);
	             }
	             FilterResults filterResults = new FilterResults();
	             // A copy, so the next pass can refill the buffer while publishResults reads this one.
	             filterResults.values = new ArrayList<>(filteredItems);
	             filterResults.count = filteredItems.size();
	             return filterResults;
	         } else {
	             // A null constraint yields a count of 0, and publishResults then restores the
	             // full list.
	             return new FilterResults();
	         }
	     }

	     @Override
	     protected void publishResults(CharSequence constraint, FilterResults results) {
	         // If the count is 0 and the constraint is not null, items stays empty and the
	         // dropdown shows nothing.
	         items.clear();
	         if(results != null && results.count > 0) {
	             List<?> result = (List<?>) results.values;
	             for (Object object : result) {
	                 if(object instanceof BalTransDownlinePojo) {
	                 	items.add((BalTransDownlinePojo) object);
	                 }
	             }
	         } else if(constraint == null) {  
	             // no filter, add entire original list back in
	             items.addAll(allItems);    
	          }
	         notifyDataSetChanged();
	     }
	     };
	 }

	 @Override
	 public long getItemId(int position) {
	     // Ids are positions in the current filtered list, so the same entry can get a different
	     // id after each filter.
	     return position;
	 }
}
