/*
 * Receives search input suggestions. When the result code is 0, it shows their names in the
 * activity's tipsInputView through a new ArrayAdapter that uses the route_inputs row layout. Any
 * other result code leaves the current list as it was.
 */
package com.ixreno;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

class InputTipsListener implements Inputtips.InputtipsListener
{
	final MainMapActivity activity;
	
	InputTipsListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onGetInputtips(List<Tip> tipList, int resultcode)
	{
		if (resultcode == 0)//返回正常
		{
			List<String> listString = new ArrayList<String>();
			for (int i = 0; i < tipList.size(); i++)
			{
				listString.add(tipList.get(i).getName());
			}
			ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(activity
                    .getApplicationContext(),R.layout.route_inputs, listString);
			activity.tipsInputView.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();//刷新提示列表
		}
		
	}	
}
