/*
 * Fills a ListView with ten identical rows, each holding the contact drawable, "标题", "副标题" and a
 * "checked" flag set to true. The rows are bound through CheckableAddressAdapter to the
 * lineaddress row layout by pairing each key with the view id at the same position. Row clicks go
 * to AddressItemClickListener.
 */
package com.ixnora;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAddressBook extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address);
		
		ListView list = (ListView) findViewById(R.id.ListView01);
		String key[] = { "img", "title1", "title2" };
		int id[] = { R.id.img, R.id.title1, R.id.title2 };
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 10; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put(key[0], R.drawable.contact);
			item.put(key[1], "标题");
			item.put(key[2], "副标题");
			// "checked" is not in key, so SimpleAdapter's own key-to-view binding does not use it.
			item.put("checked",true);//标识哪些项被选中
			data.add(item);
		}
		SimpleAdapter adp = new CheckableAddressAdapter(this,this, data,
				R.layout.lineaddress, key, id);//创建适配器
		list.setAdapter(adp);//加载ListView
		list.setOnItemClickListener(new AddressItemClickListener(this));//响应触屏事件
	}
}
