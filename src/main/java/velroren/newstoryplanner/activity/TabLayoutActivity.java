/*
 * Base screen of swipeable fragment pages linked to a TabLayout. onCreate does not set a content
 * view, so the subclass must set a layout holding the ad view, pager and tab layout before calling
 * super.onCreate. super.onCreate then runs setupHeader, loads the ad, attaches a TabPagerAdapter
 * built from the subclass's titles and page count, and ties the tabs to the pager. The adapter
 * builds each page by calling back into createPageFragment.
 */
package velroren.newstoryplanner.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;

import velroren.newstoryplanner.R;

public abstract class TabLayoutActivity extends androidx.appcompat.app.AppCompatActivity {

    protected abstract CharSequence[] getTabTitles();

    protected abstract Fragment createPageFragment(int position);

    protected abstract int getPageCount();

    protected abstract void setupHeader();

    /**
     * Protected so subclasses can add tab listeners once super.onCreate has assigned it.
     */
    protected TabLayout tabLayout;
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setupHeader();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdView adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to 12 pages on each side of the current one alive instead of destroying them
        // when they go off screen.
        viewPager.setOffscreenPageLimit(12);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getTabTitles(), getPageCount());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        CharSequence[] titles;
        int count;

        protected TabPagerAdapter(FragmentManager fm, CharSequence[] titles, int count) {

            super(fm);
            this.titles = titles;
            this.count = count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles needs at least count entries; otherwise this throws for the positions past
            // its end.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {

            return createPageFragment(position);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. On notifyDataSetChanged the pager drops every page
            // and calls getItem again, so pages are rebuilt from the current state.
            return -2;
        }
    }
}
