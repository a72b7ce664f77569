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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(activity.userAdapter!=null){
			activity.userAdapter.toggleItem(position);
			activity.selectedMap = activity.userAdapter.getCheckedItems();
			
			
			// On an empty selection, checkedStudentIds and checkedStudentNames become null, so no
			// student is left as a recipient and the confirm button falls back to the units.
			if(activity.selectedMap!=null&&!activity.selectedMap.isEmpty()){
				Set<String> keys = activity.selectedMap.keySet();
				Collection<String> values=activity.selectedMap.values();
				activity.checkedStudentIds = CommonUtils.join(",",keys);
				activity.checkedStudentNames=CommonUtils.join(",", values);
			}else{
				activity.checkedStudentIds = null;
				activity.checkedStudentNames = null;
			}
			activity.selectedIds = CommonUtils.splitToList(",", activity.checkedStudentIds);
		
			activity.selectedValue.setText(activity.checkedStudentNames);
			
			
			// A non-null studentRecipientIds makes the confirm button use the checked students.
			activity.studentRecipientIds = activity.checkedStudentIds;
			
			activity.recipientIds.put("studentId", activity.studentRecipientIds);
			
		}
	}
}
