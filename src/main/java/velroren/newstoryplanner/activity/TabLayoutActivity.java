package velroren.newstoryplanner.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.n;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.m;
import com.google.android.material.tabs.TabLayout;

import velroren.newstoryplanner.R;

/**
 * This base never calls setContentView. Subclasses must set a layout containing adView, pager and
 * tablayout before calling super.onCreate.
 */
public abstract class TabLayoutActivity extends androidx.appcompat.app.c_2 {

    protected abstract CharSequence[] getTabTitles();

    protected abstract Fragment createPageFragment(int position);

    protected abstract int getPageCount();

    protected abstract void setupHeader();

    protected TabLayout tabLayout;
    /**
     * Package-private so subclasses in this package can call it when their filters change.
     */
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setupHeader();

        m.a(this, "YOUR_ADMOB_APP_ID");

        AdView adView = (AdView) findViewById(R.id.adView);

        e_2 adRequest = new e_2.a().d();
        adView.b(adRequest);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to 12 pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(12);

        pagerAdapter = new TabPagerAdapter(x(), getTabTitles(), getPageCount());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    public class TabPagerAdapter extends n {

        CharSequence[] titles;
        int count;

        protected TabPagerAdapter(i fm, CharSequence[] titles, int count) {

            super(fm);
            this.titles = titles;
            this.count = count;
        }

        @Override
        public CharSequence i(int position) {
            // titles must have at least count entries, or this index fails.
            return titles[position];
        }

        @Override
        public Fragment w(int position) {

            return createPageFragment(position);
        }

        @Override
        public int g() {
            return count;
        }

        @Override
        public int h(Object object) {
            return -2;
        }
    }
}
