/*
 * Serves a fixed set of fragments to a ViewPager, returning each page by index from the supplied
 * fragment list and titling it from the parallel title list. The page count follows the fragment
 * list, so the title list needs an entry for every fragment index.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public  class OrderViewPagerAdapter extends FragmentPagerAdapter {
  private final List<String> mTitle;
  private final List<Fragment> fragmentList;

  public OrderViewPagerAdapter(FragmentManager supportFragmentManager,List<String> mTitle ,List<Fragment> fragmentList) {
    super(supportFragmentManager);
    this.fragmentList=fragmentList;
    this.mTitle=mTitle;
  }

  @Override
  public int getCount() {
    return fragmentList.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mTitle.get(position);
  }

  @Override
  public Fragment getItem(int position) {
    return fragmentList.get(position);
  }
}
