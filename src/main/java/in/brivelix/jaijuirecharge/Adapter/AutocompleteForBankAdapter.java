/*
 * Backs an autocomplete dropdown of bank Item entries. allItems keeps the full list given to the
 * constructor, and items holds the rows currently shown. When text is typed, the Filter keeps the
 * entries whose bank name or short name contains that text, ignoring case, and publishResults
 * copies them into items. getCount, getItem and getView read items. Choosing a row fills the field
 * with the full bank name.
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

import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.moneyTransfer.Item;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteForBankAdapter extends ArrayAdapter<Item> implements Filterable {
	private  Context context;
    private  int itemLayoutId;
    /**
     * allItems is the fixed source, items is the visible subset, and filteredItems is a reusable
     * buffer for the filtering pass.
     */
    private  List<Item> items, allItems, filteredItems;

 public AutocompleteForBankAdapter(Context context, int itemLayoutId, List<Item> list) {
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

 public Item getItem(int position) {
     return items.get(position);
 }
	/**
	 * Inflates a row only when convertView is null, using the context cast to Activity. The row
	 * text has the form "name - (short)", for example "First Bank - (FB)". Exceptions are printed
	 * and convertView is returned as it stands.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		try{
			 if (convertView == null) {
			     LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
		        convertView = layoutInflater.inflate(itemLayoutId, parent, false);
			 }
		        Item bank =getItem(position);
			        TextView txtBank = convertView.findViewById(R.id.autoText);
			        txtBank.setText(bank.getBankName() + " - (" + bank.getBankSortName() + ")");
			    }
		catch (Exception e) {
			e.printStackTrace();
		}
	       
	        return convertView;
	    }

 public Filter getFilter() {
     return new Filter() {
     @Override
     public String convertResultToString(Object resultValue) {
         // The text placed into the field after a pick is the bank name, not the displayed "name -
         // (short)" string.
         return ((Item) resultValue).getBankName();
     }

     @Override
     protected FilterResults performFiltering(CharSequence constraint) {
         if(constraint != null) {
             filteredItems.clear();
             for(Item p : allItems) {
                 // This is a substring test on either field: typing "ank" matches any name
                 // containing "bank", and typing "fb" matches a short name "FB". Both sides are
                 // lowercased first.
                 if (p.getBankName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                         p.getBankSortName().toLowerCase().contains(constraint.toString().toLowerCase()))
                     filteredItems.add(p);
             }
             FilterResults filterResults = new FilterResults();
             // A copy, so the next pass can refill the buffer while publishResults reads this one.
             filterResults.values = new ArrayList<>(filteredItems);
             filterResults.count = filteredItems.size();
             return filterResults;
         } else {
             // A null constraint returns a count of 0, and publishResults reacts by refilling
             // items with all entries.
             return new FilterResults();
         }
     }

     @Override
     protected void publishResults(CharSequence constraint, FilterResults results) {
         // items is cleared before refilling, so a constraint that matches nothing leaves the
         // dropdown empty.
         items.clear();
         if(results != null && results.count > 0) {
             List<?> result = (List<?>) results.values;
             for (Object object : result) {
                 if(object instanceof Item) {
                 	items.add((Item) object);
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
     // Ids are positions in the filtered list, not stable identifiers.
     return position;
 }
}
