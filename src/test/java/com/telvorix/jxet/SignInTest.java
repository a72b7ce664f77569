package com.telvorix.jxet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telvorix.jxet.activity.main.MainActivity;
import com.telvorix.jxet.dao.AuthDao;

/** Sign-in, main menu and the app-wide jobs, from the launcher against the backend stand-in. */
public class SignInTest extends AppTestBase {

	@Test
	public void signInStoresTheTeacherAndShowsHisModules() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		assertTrue(texts(main.getWindow().getDecorView()).contains("张三"));
		assertEquals(11, new AuthDao(main).queryModules().size());
		openModule(main, "PointsRecordActivity");
	}
}
