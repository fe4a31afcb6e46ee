/*
 * Host stand-in: Robolectric fakes TabHost, TabActivity, ActivityGroup and ViewAnimator, so a tab's
 * activity never starts and a switcher fills one child while showing the other. These shadows hand
 * those classes back to the framework's own code and do the device's part of LocalActivityManager: a
 * tab's activity is started by Robolectric as a child of the main window, its window shown in the tab,
 * the tab left is paused and the one shown resumed. An activity's current focus is its window's.
 */
package com.solvodor.stub;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.ViewAnimator;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

public class RealTabs {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ViewAnimator.class)
	public static class RealViewAnimator extends ShadowViewGroup {
	}

	@Implements(Activity.class)
	public static class WindowFocus extends ShadowActivity {
		@Implementation
		protected View getCurrentFocus() {
			return realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
		}
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends WindowFocus {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends WindowFocus {
	}

	@Implements(LocalActivityManager.class)
	public static class HostedActivities {
		@RealObject
		private LocalActivityManager manager;
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<String, ActivityController<? extends Activity>>();
		private ActivityController<? extends Activity> current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// An id already started gets its old activity back whatever the intent, unlike the
			// framework's manager, which can restart it or call onNewIntent.
			ActivityController<? extends Activity> shown = started.get(id);
			if (shown != current) {
				dispatchPause(false);
			}
			if (shown == null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				shown = Robolectric.buildActivity(type, intent);
				// the tab's activity is a child of the main window, as on a device
				Activity parent = ReflectionHelpers.getField(manager, "mParent");
				ReflectionHelpers.setField(Activity.class, shown.get(), "mParent", parent);
				((ShadowActivity) Shadow.extract(shown.get())).setParent(parent);
				shown.create().start().postCreate(null);
				started.put(id, shown);
			}
			current = shown;
			dispatchResume();
			return current.get().getWindow();
		}

		@Implementation
		protected void dispatchResume() {
			if (current != null && !current.get().isResumed()) {
				current.resume();
			}
		}

		/**
		 * The finishing flag is ignored here, unlike the framework's manager, which records it.
		 */
		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (current != null && current.get().isResumed()) {
				current.pause();
			}
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.containsKey(id) ? started.get(id).get() : null;
		}
	}
}
