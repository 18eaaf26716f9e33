/*
 * Confirm-button handler of the rename dialog. It rejects an empty title or a title already used
 * by another point. Otherwise it renames the selected list row and updates its stored record.
 */
package com.selnevio.points;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnora.R;

import java.util.HashMap;

class RenamePointListener implements android.content.DialogInterface.OnClickListener {

    RenamePointListener(final GisPointManager manager, final EditText titleEditText) {
        super();
        this.manager = manager;
        this.titleEditText = titleEditText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String newTitle = titleEditText.getText().toString();
        if (titleEditText.getText().length() < 1){
        	//警告输入字符长度
        	Toast toast = Toast.makeText(manager.context, R.string.toast7, Toast.LENGTH_LONG);
        	toast.show();
        }else{
	        // Keeping the current title is allowed: renaming A to A passes, because a duplicate
	        // only counts when it differs from currentTitle.
	        if (manager.titleExists(newTitle) && !newTitle.equals(manager.currentTitle)){
	        	//标题重复
	        	Toast toast = Toast.makeText(manager.context, R.string.toast14, Toast.LENGTH_LONG);
        		toast.show();
	        }else{
	        	// selectedCount is the row position EditItemClickListener stored. updateRecord
	        	// receives the old title, still held in currentTitle, to find the record.
	        	HashMap item = (HashMap)manager.adapter.getItem(manager.selectedCount);    	
	        	item.put("title", newTitle);
	        	manager.adapter.notifyDataSetChanged();
	        	manager.updateRecord(item,manager.currentTitle);
	        }
        }
    }
    final GisPointManager manager;
    private final EditText titleEditText;
}
