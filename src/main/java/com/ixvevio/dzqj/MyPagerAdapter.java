/*
 * Gives a ViewPager a fixed set of prebuilt views. Each page's key object is the view itself. The
 * view is added to the container when the pager asks for its page and removed when the pager drops
 * it. Titles come from a parallel list at the same index.
 */
package com.ixvevio.dzqj;

import java.util.ArrayList;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a ViewPager, one view and one title each.
 */
public class MyPagerAdapter extends PagerAdapter {
	/**
	 * getCount uses only viewList's size, so titleList needs at least as many entries or
	 * getPageTitle will go out of range.
	 */
	private final ArrayList<View> viewList;
	private final ArrayList<String> titleList;

	public MyPagerAdapter(ArrayList<View> viewList, ArrayList<String> titleList) {
		this.viewList = viewList;
		this.titleList = titleList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity test works because instantiateItem returns the view itself as the page
		// key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewList.get(position));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titleList.get(position);
	}
}
