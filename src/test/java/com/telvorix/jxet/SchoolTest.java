package com.telvorix.jxet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.widget.ListView;

import com.telvorix.jxet.activity.main.MainActivity;

/** Homework (send, query, receipts) and exam scores, from the main menu against the backend stand-in. */
public class SchoolTest extends AppTestBase {

	@Test
	public void explore() {
		MainActivity main = signIn(ADMIN, PASSWORD);
		Activity q = openModule(main, "QWorkActivity");
		idle();
		ListView list = q.findViewById(R.id.homeWorkList);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		System.out.println("QWORK " + texts(q.getWindow().getDecorView()));
		Activity s = openModule(main, "SendWorkActivity");
		System.out.println("SEND " + texts(s.getWindow().getDecorView()));
		Activity e = openModule(main, "QExamActivity");
		System.out.println("EXAM " + texts(e.getWindow().getDecorView()));
	}
}
