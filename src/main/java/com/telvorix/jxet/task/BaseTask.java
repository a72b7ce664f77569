/*
 * Base Runnable for background work. Subclasses override doWork, and run wraps it so any Exception
 * is printed and swallowed instead of ending the thread. Each task builds its own ApiRequestClient
 * from the URL, and teacher starts as null.
 */
package com.telvorix.jxet.task;

import android.content.Context;
import android.os.Handler;

import com.telvorix.jxet.bean.response.LoginTeacher;
import com.telvorix.jxet.util.ApiRequestClient;

public class BaseTask implements Runnable
{
	protected Context context;

	protected Handler handler;

	protected LoginTeacher teacher;

	protected ApiRequestClient requestHelper;

	public BaseTask(Context context, Handler handler, String url)
	{
		this.context = context;
		this.teacher = null;

		this.handler = handler;
		this.requestHelper = new ApiRequestClient(url);
	}

	protected void doWork() {}

	@Override
	public void run()
	{
		try
		{
			doWork();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
