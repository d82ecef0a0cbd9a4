package dorlelor.app.com.yesmadamservices.views.adapter;

/**
 * Lets a looping pager report how many distinct pages it really holds.
 */
public interface LoopingPagerAdapter {

  /**
   * Used to calculate the actual count of indices this PagerAdapter can have without it being a
   * looping ViewPager
   */
  int getRealCount();
}
