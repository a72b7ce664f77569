/*
 * Binds per-recipient delivery results to list rows. Each row shows the recipient's name, phone
 * and recipient type, the platform send state and the recipient-side status text. Row views are
 * reused through a holder in the view tag. The adapter builds the display strings, and the holder
 * sets them without further checks.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.SmsReceiveBean;
import com.telvorix.jxet.util.StringUtils;

import java.util.List;

public final class SmsReceiveAdapter extends ArrayListAdapter<SmsReceiveBean> {

	public SmsReceiveAdapter(Context context,
			List<SmsReceiveBean> list) {
		super(context, list, R.layout.sms_receive_item);
	}

	@Override
	public View createView(Context context, int layoutId, int position,
			View view) {
		SmsReceiveViewHolder holder = null;
		if (view == null) {
			holder = new SmsReceiveViewHolder(this);
			view = LayoutInflater.from(context).inflate(layoutId,
					null);
			holder.findViews(view);
			view.setTag(holder);
		} else {
			holder = (SmsReceiveViewHolder) view
					.getTag();
		}

		// 获取相关数据
		SmsReceiveBean item = getItem(position);
		String userName = item.getUserName();
		Integer sendState = item.getSendState();
		String phone = item.getPhone();
		Integer receiverType = item.getReceiverType();
		String receiveDesc = item.getReceivedesc();

		// The recipient-side status gets its prefix only when present; an empty or null value is
		// passed on unchanged.
		if (!StringUtils.isEmpty(receiveDesc)) {
			receiveDesc = "用户接收状态：" + receiveDesc;
		}

		String status = null;
		// Send states 0, 1 and 2 map to three status labels; any other value leaves status null.
		if (sendState.intValue() == 0) {
			status = "平台状态:已发送";
		} else if (sendState.intValue() == 1) {
			status = "平台状态:成功";
		} else if (sendState.intValue() == 2) {
			status = "平台状态:失败";
		}

		if (!StringUtils.isEmpty(userName)) {
			userName = "接收人:" + userName;
		} else {
			userName = "接收人:暂无信息";
		}

		if (!StringUtils.isEmpty(phone)) {
			phone = "手机号:" + phone;
		} else {
			phone = "手机号:暂无信息";
		}

		// Receiver type 1 or 2 selects one of two type labels, and any other value selects the
		// no-information label. Both this value and the send state are unboxed, so each must be
		// non-null.
		String[] texts = new String[] { status, receiverType.intValue() == 1 ? "接收人类型：教师"
				: receiverType.intValue() == 2 ? "接收人类型：家长" : "接收人类型：暂无信息",
				phone, userName, receiveDesc };
		// 绑定数据到视图
		holder.bindData(texts);
		return view;
	}
}
