/*
 * Turns each HomeWorkDetailBean into five labelled status lines for one receiver: name, finish
 * state, attachment state, finish time and send state. Each field maps to its label text, with a
 * "no information yet" text when the value is null or empty. The five strings go to
 * HomeWorkDetailViewHolder in a fixed order.
 */
package com.telvorix.jxet.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.HomeWorkDetailBean;
import com.telvorix.jxet.util.StringUtils;

import java.util.List;

/**
 * 作业详情Adapter
 */
public final class HomeWorkDetailAdapter extends
		ArrayListAdapter<HomeWorkDetailBean> {

	@Override
	public View createView(Context context, int layoutID, int position,
			View convertView) {
		HomeWorkDetailViewHolder holder = null;

		if (convertView == null) {
			holder = new HomeWorkDetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(layoutID, null);
			holder.initView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HomeWorkDetailViewHolder) convertView.getTag();
		}

		HomeWorkDetailBean bean = getItem(position);

		String userName = bean.getUserName();
		Integer sendState = bean.getSendState();
		Integer isFinish = bean.getIsFinish();
		String finishTime = bean.getFinishTime();
		Integer isDown = bean.getIsDown();

		// 发送状态
		String sendStateText = null;
		// A null value gives the no-information text, and 0, 1 and 2 give sent, succeeded and
		// failed; any other code leaves sendStateText null.
		if (sendState != null) {
			if (sendState == 0) {
				sendStateText = "发送状态:已发送";
			} else if (sendState == 1) {
				sendStateText = "发送状态:成功";
			} else if (sendState == 2) {
				sendStateText = "发送状态:失败";
			}
		} else {
			sendStateText = "发送状态:暂无信息";
		}

		// 接收人
		String userNameText = null;
		if (!StringUtils.isEmpty(userName)) {
			userNameText = "接收人:" + userName;
		} else {
			userNameText = "接收人:暂无信息";
		}
		// 完成时间
		String finishTimeText = null;
		if (!StringUtils.isEmpty(finishTime)) {
			finishTimeText = "完成时间:" + finishTime;
		} else {
			finishTimeText = "完成时间:暂无信息";
		}

		// 未完成 完成
		String isFinishText = null;
		// Only 0 (unfinished) and 1 (finished) have texts here, and other non-null codes leave the
		// text null; isDown below follows the same rule with none and present.
		if (isFinish != null) {
			if (isFinish == 0) {
				isFinishText = "完成情况:未完成";
			} else if (isFinish == 1) {
				isFinishText = "完成情况:完成";
			}
		} else {
			isFinishText = "完成情况:暂无信息";
		}
		// 是否有附件
		String isDownText = null;
		if (isDown != null) {
			if (isDown == 0) {
				isDownText = "附件状态:无";
			} else if (isDown == 1) {
				isDownText = "附件状态:有";
			}
		} else {
			isDownText = "附件状态:暂无信息";
		}

		// The array order must match the indices read in HomeWorkDetailViewHolder.bindData: name,
		// finish state, attachment, finish time, send state.
		holder.bindData(new String[] { userNameText, isFinishText,
				isDownText, finishTimeText, sendStateText });
		return convertView;
	}

	public HomeWorkDetailAdapter(Context context, List<HomeWorkDetailBean> data) {
		super(context, data, R.layout.sec_homework_detail_item);
	}

}
