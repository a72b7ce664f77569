/*
 * Lists per-subject exam statistics and lets the user edit each subject's full, excellence and
 * pass scores. Each row's setting view gets an OpenScoreDialogListener that calls showScoreDialog.
 * That dialog's save button uses SaveScoreListener, which reads the shared loadingDialog from this
 * adapter, and its cancel button uses DismissDialogListener.
 */
package com.telvorix.jxet.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.adapter.base.ArrayListAdapter;
import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.bean.response.RExamSubBean;

import java.util.List;

public final class SubjectScoreAdapter extends
		ArrayListAdapter<RExamSubBean> {
	LoginTeacher teacher;
	/**
	 * May be null when passed in; SaveScoreListener then creates it on the first save and stores
	 * it here.
	 */
	public Dialog loadingDialog;
	public Dialog getLoadingDialog() {
		return loadingDialog;
	}
	public SubjectScoreAdapter(Context context, List<RExamSubBean> data,
			LoginTeacher teacher, Dialog loadingDialog) {
		super(context, data, R.layout.activity_subject_score);
		this.teacher = teacher;
		this.loadingDialog = loadingDialog;
	}
	
	/**
	 * The context must be an Activity, because the dialog width comes from its window manager; any
	 * other context fails at that cast after the dialog is already shown. The three fields are
	 * prefilled with the subject's current scores, or left empty where a score is null.
	 */
	public Dialog showScoreDialog(final Context context, String title,
			final RExamSubBean subject, final LoginTeacher teacher) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context,R.style.Dialog_Fullscreen);
		View view = inflater.inflate(R.layout.part_alert_setscore, null);
		((TextView) view.findViewById(R.id.setscore_title)).setText(title);
		EditText full = (EditText) view.findViewById(R.id.setscore_fullscore);
		full.setText(subject.getFull() == null ? "" : ""
				+ subject.getFull());
		EditText excellence = (EditText) view
				.findViewById(R.id.setscore_excellencescore);
		excellence.setText(subject.getExcellence() == null ? "" : ""
				+ subject.getExcellence());
		EditText pass = (EditText) view
				.findViewById(R.id.setscore_passscore);
		pass.setText(subject.getPass() == null ? "" : ""
				+ subject.getPass());
		Button saveBtn = (Button) view.findViewById(R.id.setscore_save);
		Button cancelBtn = (Button) view
				.findViewById(R.id.setscore_cancel);
		saveBtn.setOnClickListener(new SaveScoreListener(this,full, context, excellence, pass,
				dialog, teacher, subject));
		cancelBtn.setVisibility(View.VISIBLE);
		cancelBtn.setOnClickListener(new DismissDialogListener(this,dialog));
		dialog.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(view);
		dialog.show();
		// 对话框宽度比屏幕窄50像素
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// The width is changed after show(); on a display 720 px wide the dialog becomes 670 px.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = display.getWidth() - 50;
		dialog.getWindow().setAttributes(params);
		return dialog;
	}

	@Override
	public View createView(Context context, int itemResource, int position,
			View view) {
		SubjectScoreHolder holder;
		if (view == null) {
			holder = new SubjectScoreHolder(this);
			view = LayoutInflater.from(context).inflate(itemResource, null);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (SubjectScoreHolder) view.getTag();
		}
		RExamSubBean subScore = getItem(position);
		// The order is subject, average, highest, lowest, excellence count, excellence percent,
		// pass count, pass percent, matching SubjectScoreHolder.setValues; null counts become
		// empty text.
		holder.setValues(new String[] { subScore.getSubjectName(),
				subScore.getAverage() + "", subScore.getHighest() + "",
				subScore.getLowest() + "",
				subScore.getExcellenceNum() == null ? "" : subScore
						.getExcellenceNum() + "", subScore.getExcePercent(),
				subScore.getPassNum() == null ? "" : subScore.getPassNum()
						+ "", subScore.getPassPercent() });
		// Set on every bind, because a recycled row must open the dialog for its current subject,
		// not the one it showed before.
		holder.settingView.setOnClickListener(new OpenScoreDialogListener(this,context, subScore));
		return view;
	}
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
