/*
 * Keeps FavoriteViewActivity's search item and pages in step with the selected tab. Tab 1 hides
 * search and tells the list fragment it was left and the tab fragment it was entered; any other
 * tab shows search again. The pager always follows the tab.
 */
package dordelin.alldict.com.base.ui.activity;

import com.google.android.material.tabs.TabLayout;

class FavoriteTabListener implements TabLayout.OnTabSelectedListener {
	
	final FavoriteViewActivity activity;

	FavoriteTabListener(FavoriteViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();

		if(position == 1) {

			// Each of these activity fields may still be null, so each is checked before use.
			if(this.activity.searchItem != null) {
				this.activity.searchItem.setVisible(false);
			}

			if(this.activity.searchView != null) {
				this.activity.searchView.clearFocus();
			}

			if(this.activity.listFragment != null) {
				this.activity.listFragment.onPageLeft();
			}

			if(this.activity.tabFragment != null) {
				this.activity.tabFragment.onPageEntered();
			}
		} else {
			if(this.activity.searchItem != null) {
				this.activity.searchItem.setVisible(true);
			}
		}

		this.activity.viewPager.setCurrentItem(position);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// none
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// none
	}
}
