/*
 * A timer task that clears LoginActivity's static backPressedOnce flag when it fires; it touches
 * no other state.
 */
package com.telvorix.jxet.activity.main;

import java.util.TimerTask;

final class LoginTimeoutTask extends TimerTask {
	final LoginActivity activity;

	LoginTimeoutTask(LoginActivity loginactivity)
	{
		activity = loginactivity;
	}

	@Override
	public final void run()
	{
		LoginActivity.backPressedOnce = false;
	}
}
