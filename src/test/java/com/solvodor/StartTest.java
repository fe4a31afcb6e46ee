package com.solvodor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TabHost;

import com.solvodor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ShopTestBase {

	@Test
	public void mainWindowShowsFiveTabs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost host = main.getTabHost();
		assertEquals(5, host.getTabWidget().getTabCount());
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		System.out.println("current=" + home + " content children=" + host.getTabContentView().getChildCount());
	}
}
