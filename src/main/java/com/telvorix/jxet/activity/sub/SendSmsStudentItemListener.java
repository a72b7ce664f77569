package com.telvorix.jxet.activity.sub;

import android.view.View;
import android.widget.AdapterView;

import com.telvorix.jxet.util.CommonUtils;

import java.util.Collection;
import java.util.Set;

/**
 * Item handler for the student list. It toggles the student in userAdapter and stores the
 * selection as the recipients.
 */
final class SendSmsStudentItemListener implements AdapterView.OnItemClickListener{

	/** 外部类对象 */
	final SendSMSActivity activity;

	/**
	 * 链接外部类的构造方法
	 */
	SendSmsStudentItemListener(SendSMSActivity outer) {
		activity = outer;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		if(activity.userAdapter!=null){
			activity.userAdapter.toggleItem(position);
			activity.selectedMap = activity.userAdapter.getCheckedItems();
			
			
			String TKey=null;
			// On an empty selection, level3Ids and level3Names become null, so no student is left
			// as a recipient and the confirm button falls back to the units.
			if(activity.selectedMap!=null&&!activity.selectedMap.isEmpty()){
				Set<String> keys = activity.selectedMap.keySet();
				Collection<String> values=activity.selectedMap.values();
				TKey = CommonUtils.join(",",keys);
				activity.level3Ids = TKey;
				activity.level3Names=CommonUtils.join(",", values);
			}else{
				activity.level3Ids = null;
				activity.level3Names = null;
			}
			activity.selectedIds = CommonUtils.splitToList(",", activity.level3Ids);
		
			activity.selectedValue.setText(activity.level3Names);
			
			
			// A non-null pickedStudentIds makes the confirm button use the level3 ids and names.
			activity.pickedStudentIds = activity.level3Ids;
			
			activity.recipientIds.put("studentId", activity.pickedStudentIds);
			
		}
	}
}
