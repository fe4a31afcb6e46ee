package com.solvodor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solvodor.activity.ShoppingCartActivity;
import com.solvodor.stub.ShopServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts a fresh service stand-in on loopback for each test and waits for the app's answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

	@Before
	public void startService() {
		// each test starts like a new process: no cart loaded yet
		ShoppingCartActivity.shoppingCart = null;
		ShopServer.start();
	}

	@After
	public void stopService() {
		ShopServer.stop();
	}

	/** Adds to the cart and lets the flying-picture animation end (the cart is written then). */
	public static void addToCart(Activity a) {
		a.findViewById(R.id.btn_addToShoppingCart).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Runs the main looper until the condition holds (the http handlers answer on the main looper). */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 8000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
