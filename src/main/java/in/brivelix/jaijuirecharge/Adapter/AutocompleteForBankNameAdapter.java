/*
 * Provides rows for an autocomplete dropdown listing BankNamesPojo bank names. The constructor
 * keeps two copies of the given list: allItems as the unchanging source and items as the shown
 * rows. As the user types, the Filter collects the names that contain the text, ignoring case, and
 * publishResults swaps them into items, then notifies the view. getCount, getItem and getView
 * depend on items, so they follow the latest filter. A picked entry puts its bank name into the
 * field.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.brivelix.jaijuirecharge.Json.moneyTransfer.BankNamesPojo;
import in.brivelix.jaijuirecharge.R;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteForBankNameAdapter extends ArrayAdapter<BankNamesPojo> implements Filterable {
	 private final Context context;
	 private final int itemLayoutId;
	 /**
	  * The lists are final references, but their contents change: items is cleared and refilled on
	  * each publish, and filteredItems is cleared on each filtering pass.
	  */
	 private final List<BankNamesPojo> items, allItems, filteredItems;

	 /**
	  * The list is copied, so later changes to the caller's list do not reach allItems or items.
	  */
	 public AutocompleteForBankNameAdapter(Context context, int itemLayoutId, ArrayList<BankNamesPojo> list) {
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

	 public BankNamesPojo getItem(int position) {
	     return items.get(position);
	 }
		/**
		 * Builds or reuses a row showing only the bank name. Inflation goes through the context
		 * cast to Activity. A failure, for example a row layout without autoText, is printed and
		 * convertView is returned.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			try{
				 if (convertView == null) {
				     LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
			        convertView = layoutInflater.inflate(itemLayoutId, parent, false);
				 }
			        BankNamesPojo bank =getItem(position);
				        TextView txtBankName = convertView.findViewById(R.id.autoText);
				        txtBankName.setText(bank.getBankName());
				    }
			catch (Exception e) {
				e.printStackTrace();
			}
		       
		        return convertView;
		    }

	 public Filter getFilter() {
	     return new Filter() {
	     public String convertResultToString(Object resultValue) {
	         return ((BankNamesPojo) resultValue).getBankName();
	     }

	     @Override
	     protected FilterResults performFiltering(CharSequence constraint) {
	         if(constraint != null) {
	             filteredItems.clear();
	             for(BankNamesPojo p : allItems) {
	                 // Lowercased substring match: typing "nat" keeps "National Bank" and also
	                 // "International Bank".
	                 if (p.getBankName().toLowerCase().contains(constraint.toString().toLowerCase()))
	                     filteredItems.add(p);
	             }
	             FilterResults filterResults = new FilterResults();
	             // The results hold a copy of the buffer, so the next pass can refill the buffer
	             // while publishResults copies this pass's entries into items on the UI thread.
	             filterResults.values = new ArrayList<>(filteredItems);
	             filterResults.count = filteredItems.size();
	             return filterResults;
	         } else {
	             // A count of 0 for a null constraint makes publishResults restore every bank.
	             return new FilterResults();
	         }
	     }

	     @Override
	     protected void publishResults(CharSequence constraint, FilterResults results) {
	         // A non-null constraint with no matches falls through both branches, so the dropdown
	         // is left empty.
	         items.clear();
	         if(results != null && results.count > 0) {
	             List<?> result = (List<?>) results.values;
	             for (Object object : result) {
	                 if(object instanceof BankNamesPojo) {
	                 	items.add((BankNamesPojo) object);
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
	     // A position in the filtered list serves as the id.
	     return position;
	 }
}
