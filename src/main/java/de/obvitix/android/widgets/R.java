package de.obvitix.android.widgets;

public final class R {
	public static final class attr {
		public static final int animate_alpha = 0x7f010018;
		public static final int overscroll_animation_duration = 0x7f010017;
		public static final int overscroll_rotation = 0x7f010013;
		public static final int overscroll_translation = 0x7f010014;
		public static final int swipe_rotation = 0x7f010015;
		public static final int swipe_translation = 0x7f010016;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f020041;
		public static final int page_background = 0x7f0200b6;
	}
	public static final class string {
		public static final int app_name = 0x7f08005a;
		public static final int hello = 0x7f080059;
		public static final int page_text = 0x7f08005b;
	}
	public static final class styleable {
		public static final int[] ViewPager3D = {
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
			0x7f010017, 0x7f010018
		};
		public static final int ViewPager3D_animate_alpha = 5;
		public static final int ViewPager3D_overscroll_animation_duration = 4;
		public static final int ViewPager3D_overscroll_rotation = 0;
		public static final int ViewPager3D_overscroll_translation = 1;
		public static final int ViewPager3D_swipe_rotation = 2;
		public static final int ViewPager3D_swipe_translation = 3;
	}
}
