/*
 * Checks on a worker thread for an app update and reports the outcome to a Handler as a message.
 * Only a successful response with a version bean reports TH_VERSION_SUCC, and the bean is attached
 * to the message.
 */
package com.telvorix.jxet.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telvorix.jxet.bean.response.VersionUpdateAndroidData;
import com.telvorix.jxet.common.Constants;
import com.telvorix.jxet.util.GsonUtil;

public final class VersionUpdateTask extends BaseTask
{
	private String param;

	public VersionUpdateTask(
		Context context,
		Handler handler,
		String param,
		String url)
	{
		super(context, handler,url);
		this.param = param;
	}

	@Override
	protected final void doWork()
	{
		super.doWork();

		Message msg = handler.obtainMessage();
		// The message starts as failure, so a failed request, an unknown rtnCode, or success
		// without a bean all report TH_VERSION_FAILD.
		msg.what = Constants.TH_VERSION_FAILD;

		if (requestHelper.updateVersion(param))
		{
			String val = requestHelper.getResponse();

			VersionUpdateAndroidData res = GsonUtil.getInstance().fromJson(val, VersionUpdateAndroidData.class);

			int rtnCode = res.getRtnCode();
			if (rtnCode == Constants.TH_SUCC)
			{
				if (res.getVersionUpdateBean() != null)
				{
					Bundle data = new Bundle();
					data.putSerializable(Constants.BUNDLE_KEY_TAndroidVersion, res.getVersionUpdateBean());
					msg.setData(data);
					msg.what = Constants.TH_VERSION_SUCC;
				}
			}
			else if (rtnCode == Constants.TH_EMPTY)
			{
				// TH_EMPTY means the server answered but has no newer version.
				msg.what = Constants.TH_NO_VERSION;
			}
		}

		// If anything above throws, BaseTask.run catches it and this send is skipped, so the
		// handler gets no message at all.
		handler.sendMessage(msg);
	}
}
