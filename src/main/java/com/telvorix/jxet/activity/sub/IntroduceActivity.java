/*
 * Shows a module's introduction page: up to three feature icons with captions, chosen by a numeric
 * "sortId" from the launching intent. The title comes from the "moduleName" extra. All views are
 * bound in initViews, and loadData then fills or hides them in a single switch. Any slot a case
 * does not set keeps its layout default, so for the same sortId the page always looks the same.
 */
package com.telvorix.jxet.activity.sub;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvorix.jxet.R;
import com.telvorix.jxet.activity.base.BaseBussActivity;
import com.telvorix.jxet.util.StringUtils;

/**
 * <b>描述</b>：模块简介Activity类
 * <p>
 */
public class IntroduceActivity extends BaseBussActivity {
	private TextView captionOne;
	private TextView captionTwo;
	private TextView captionThree;
	/**
	 * The three slots in order. Slot one uses imageOne and captionOne, and so on. Cases fill them
	 * from the first slot onward.
	 */
	private ImageView imageOne, imageTwo, imageThree;
	private String moduleName;
	private Integer sortId;
	/**
	 * Two row containers that some cases hide. Which slots each row holds is set by the layout,
	 * not by this class.
	 */
	private LinearLayout extraRow, contentRow;

	@Override
	public final void initWindow() {
		super.initWindow();
		setContentView(R.layout.activity_introduce);
		enableTitleBar();
		activity = this;
	}

	@Override
	public final void initViews() {
		super.initViews();
		contentRow = (LinearLayout) findViewById(R.id.contentRow);
		extraRow = (LinearLayout) findViewById(R.id.extraRow);
		captionOne = (TextView) findViewById(R.id.caption_one);
		captionTwo = (TextView) findViewById(R.id.caption_two);
		captionThree = (TextView) findViewById(R.id.caption_three);
		imageOne = (ImageView) findViewById(R.id.image_one);
		imageTwo = (ImageView) findViewById(R.id.image_two);
		imageThree = (ImageView) findViewById(R.id.image_three);
	}

	@Override
	public final void loadData() {
		super.loadData();
		// Everything is local, so loading is hidden before the intent is read.
		hideLoading();
		Intent it = getIntent();
		moduleName = it.getStringExtra("moduleName");
		// With no "sortId" extra this is 0, which falls into the default branch and leaves the
		// page as the layout defines it.
		sortId = it.getIntExtra("sortId", 0);
		// If moduleName is empty, the title keeps whatever initViews or the layout set.
		if (!StringUtils.isEmpty(moduleName))
			titleView.setText(moduleName + "功能介绍");
		switch (sortId) {
			// Cases 1 to 5 fill all three slots and leave both rows visible.
			case 1 :
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_query));
				captionOne.setText(getResources().getString(R.string.query));
				imageTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_feedback));
				captionTwo.setText(getResources().getString(R.string.feedback));
				imageThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_help));
				captionThree.setText(getResources().getString(R.string.help));
				break;
			case 2 :
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_1or1));
				captionOne.setText(getResources().getString(R.string.one_online));
				imageTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_wait));
				captionTwo.setText(getResources().getString(R.string.waiting_customer));
				imageThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_remember));
				captionThree.setText(getResources().getString(R.string.memory_card));
				break;
			case 3 :
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_text_read));
				captionOne.setText(getResources().getString(R.string.text_read));
				imageTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_rside));
				captionTwo.setText(getResources().getString(R.string.rside));
				imageThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_voice));
				captionThree.setText(getResources().getString(R.string.voice));
				break;
			case 4 :
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_wstudy_wname));
				captionOne.setText(getResources().getString(R.string.wstudy_wname));
				imageTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_wstudy_moral));
				captionTwo.setText(getResources().getString(R.string.wstudy_moral));
				imageThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_wstudy_per));
				captionThree.setText(getResources().getString(R.string.wstudy_per));
				break;
			case 5 :
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_excep_child));
				captionOne.setText(getResources().getString(R.string.excep_child));
				imageTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_excep_stu));
				captionTwo.setText(getResources().getString(R.string.excep_stu));
				imageThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_excep_wise));
				captionThree.setText(getResources().getString(R.string.excep_wise));
				break;
			case 6 :
				// Case 6 fills only the first slot and hides both rows. Case 10 does the same with
				// different content.
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_enroll));
				captionOne.setText(getResources().getString(R.string.enroll));
				extraRow.setVisibility(View.GONE);
				contentRow.setVisibility(View.GONE);
				break;
			case 7 :
				// Cases 7 to 9 fill two slots and hide only contentRow, leaving extraRow shown.
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exercise));
				captionOne.setText(getResources().getString(R.string.exercise));
				imageTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exercise_rank));
				captionTwo.setText(getResources().getString(R.string.exercise_rank));
				contentRow.setVisibility(View.GONE);
				break;
			case 8 :
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam));
				captionOne.setText(getResources().getString(R.string.exam));
				imageTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_rank));
				captionTwo.setText(getResources().getString(R.string.exam_rank));
				contentRow.setVisibility(View.GONE);
				break;
			case 9 :
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_score));
				captionOne.setText(getResources().getString(R.string.score));
				imageTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_test_paper));
				captionTwo.setText(getResources().getString(R.string.testpaper));
				contentRow.setVisibility(View.GONE);
				break;
			case 10 :
				imageOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_homework));
				captionOne.setText(getResources().getString(R.string.homework));
				extraRow.setVisibility(View.GONE);
				contentRow.setVisibility(View.GONE);
				break;
			case 11 :
				// Case 11 hides the first image and keeps only its caption text. Both rows are
				// hidden.
				imageOne.setVisibility(View.GONE);
				captionOne.setText(getResources().getString(R.string.about));
				extraRow.setVisibility(View.GONE);
				contentRow.setVisibility(View.GONE);
				break;
			// Any other sortId leaves every slot as laid out.
			default :
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "IntroduceActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "IntroduceActivity");
	}
}
