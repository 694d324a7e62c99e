/*
 * Shows a swipeable full-screen gallery. The URL array from the launching intent backs a fragment
 * pager, each page builds one ImageDetailFragment from its URL, and the pager opens at the
 * requested index.
 */
package com.cybelor.repairhelperfactorys.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.base.BaseFragmentActivity;
import com.cybelor.repairhelperfactorys.details.activity.ImageDetailFragment;

/** The pictures of "image_urls" full screen, one a page, from the one at "image_index". */
public class ImagePagerActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		// Required: without an "image_urls" extra this is null and getCount fails.
		final String[] urls = getIntent().getStringArrayExtra("image_urls");
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// A state pager creates each page's fragment on demand from its position.
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return ImageDetailFragment.newInstance(urls[position]);
			}

			@Override
			public int getCount() {
				return urls.length;
			}
		});
		// Defaults to 0, the first picture.
		pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
	}
}
