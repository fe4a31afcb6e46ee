package com.solvodor.common.widget;

import android.support.v4.view.ViewPager;

/**
 * Indicator that follows a ViewPager's page changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void notifyDataSetChanged();
	
	void setViewPager(ViewPager view);

	/**
	 * Same as setViewPager(view), but also starts at the given page.
	 */
	void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     *
     * This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).
     *
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
