/*
 * Supplies a ViewPager with pages from a list of fragments, where page index equals list index.
 * The two-argument constructor keeps the caller's list reference. The one-argument constructor
 * leaves the list empty, which gives zero pages.
 */
package com.meltetro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments = new ArrayList<>();
	
	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}


	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
