/*
 * Feeds an autocomplete dropdown of DownlineListPojo members. A member matches the typed text
 * through any one of three fields: user name, mobile number or user id. allItems keeps the
 * constructor's list, and items holds what is currently shown. performFiltering builds the matches
 * into filteredItems and hands back a copy. publishResults replaces items with that copy and
 * notifies the view, and getCount, getItem and getView read items. Picking a row fills the field
 * with the member's user name.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.R;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteTextAdapter extends ArrayAdapter<DownlineListPojo> implements Filterable {
	  
	    private final Context context;
	    private final int itemLayoutId;
	    /**
	     * items is the shown subset, allItems is the full copy made at construction, and
	     * filteredItems is the scratch buffer reused by each filtering pass.
	     */
	    private final List<DownlineListPojo> items, allItems, filteredItems;
	 
	    /**
	     * itemLayoutId is used as the row layout, which must contain a TextView with id
	     * autoText.
	     */
	    public AutocompleteTextAdapter(Context context,
				int itemLayoutId,
				List<DownlineListPojo> downline) {
	    	   super(context, itemLayoutId, downline);
	           this.context        = context;
	           this.itemLayoutId   = itemLayoutId;
	           this.items          = new ArrayList<>(downline);
	        this.allItems       = new ArrayList<>(downline);
	        this.filteredItems  = new ArrayList<>();
		}
 
		public int getCount() {
	        return items.size();
	    }
	 
	    public DownlineListPojo getItem(int position) {
	        return items.get(position);
	    }
		/**
		 * Reuses convertView or inflates itemLayoutId through the context cast to Activity. The
		 * row finally reads "userName-mobile", for example "ravi-9876543210". Exceptions are
		 * printed and convertView is returned.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			try{
				 if (convertView == null) {
				     LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
			        convertView = layoutInflater.inflate(itemLayoutId, parent, false);
				 }
			        DownlineListPojo member =getItem(position);
				        TextView txtMember = convertView.findViewById(R.id.autoText);
				        txtMember.setText(member.getMobileNumber().toString());
				        txtMember.setText(member.getUserName().toString()+"-"+member.getMobileNumber().toString());
				    }
			catch (Exception e) {
				e.printStackTrace();
			}
		       
		        return convertView;
		    }
	    @Override
	    public Filter getFilter() {
	        return new Filter() {
	        @Override
	        public String convertResultToString(Object resultValue) {
	            // The field receives the user name, although the row also shows the mobile number.
	            return ((DownlineListPojo) resultValue).getUserName();
	        }
	 
	        @Override
	        protected FilterResults performFiltering(CharSequence constraint) {	        		        	
	           
	            Log.d("Filter Downline",constraint.toString());
	        	if(constraint != null) {
	                filteredItems.clear();
	                for(DownlineListPojo p : allItems) {
	                	String userlName = p.getUserName();
	            		String mobileNo =  p.getMobileNumber();
	            		// The numeric user id is turned into text so it can be matched by
	            		// substring like the other two fields.
	            		String regId = String.valueOf(p.getUserId());	            		
	                    // Only the user name is compared without case. Mobile number and id are
	                    // plain substring tests: typing "98" matches mobile "9876543210" and also
	                    // user id 1980.
	                    if (userlName.toLowerCase().contains(constraint.toString().toLowerCase()) ||
	                    		mobileNo.contains(constraint.toString()) ||
	                    		regId.contains(constraint.toString()))	                    		
	                        filteredItems.add(p);
	                }
	                FilterResults filterResults = new FilterResults();
	                // The results hold a copy of the buffer, so the next pass can refill the buffer
	                // while publishResults copies this pass's entries into items on the UI thread.
	                filterResults.values = new ArrayList<>(filteredItems);
	                filterResults.count = filteredItems.size();
	                return filterResults;
	            } else {
	                return new FilterResults();
	            }
	        }
	 
	        @Override
	        protected void publishResults(CharSequence constraint, FilterResults results) {
	            // items is emptied first, so a constraint with no matches shows an empty dropdown.
	            items.clear();
	            if(results != null && results.count > 0) {
	                List<?> result = (List<?>) results.values;
	                for (Object object : result) {
	                    if(object instanceof DownlineListPojo) {
	                    	items.add((DownlineListPojo) object);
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
	        // Ids follow positions in the filtered list and change when the filter changes.
	        return position;
	    }
}
