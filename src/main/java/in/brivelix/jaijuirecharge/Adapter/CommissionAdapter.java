/*
 * Shows commission structure entries as list rows using the down_listitem data binding. Each row
 * gives the service, the operator name, the retailer commission and the distributor commission.
 * When the static user type is "Retailer", the distributor column is hidden. Rows alternate white
 * and faint blue by position.
 */
package in.brivelix.jaijuirecharge.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.Json.CommissionStructurePojo;
import in.brivelix.jaijuirecharge.R;
import in.brivelix.jaijuirecharge.databinding.DownListitemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommissionAdapter extends ArrayAdapter<CommissionStructurePojo> {
	private final Context context;
	List<CommissionStructurePojo> items;
	/**
	 * binding and rootView are overwritten on every getView call, so they only ever refer to the
	 * most recently built row.
	 */
	DownListitemBinding binding;
	View rootView;
	
	public CommissionAdapter(Context context, ArrayList<CommissionStructurePojo> items) {
		super(context, R.layout.down_listitem, items);
		this.context = context;
		this.items = items;
	}
	/**
	 * Inflates a fresh bound row for each position and ignores convertView.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate( layoutInflater, R.layout.down_listitem, parent, false);
		rootView =  binding.getRoot();
		 CommissionStructurePojo commissionStructurePojo=new CommissionStructurePojo();
		 commissionStructurePojo =  items.get(position);		  	
			
			// The comparison ignores case, so "retailer" also hides the distributor column.
			if(UserInfo.userType.equalsIgnoreCase("Retailer")){
				binding.txtDistributer.setVisibility(View.GONE);
			}
			ArrayList<HashMap<String, String>> stringArrayList = new ArrayList<HashMap<String, String>>();

			binding.txtServices.setText(commissionStructurePojo.getServiceName());
			binding.txtOperatorName.setText(commissionStructurePojo.getOperatorName());

			// A missing distributor commission is displayed as the literal text "null".
			if(commissionStructurePojo.getDistCommission() == null){
				binding.txtDistributer.setText("null");
			}
			else{
				binding.txtDistributer.setText(commissionStructurePojo.getDistCommission());
			}

			binding.txtRetailer.setText(commissionStructurePojo.getRetailerCommission());
		
			// Even positions are white and odd positions are faint blue.
			if(position % 2 == 0){
				rootView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
			}else{
				rootView.setBackgroundColor(getContext().getResources().getColor(R.color.faintBlue));
			}
			
		return rootView;
			
		
	}
	
}
