/*
 * Base screen of fragment pages under a sliding tab strip, with a header photo that fades out and
 * back in each time the pager settles on a page. onCreate sets the layout, lets the subclass fill
 * its header, shows the title and loads an ad. It then attaches the adapter, the fade listener and
 * the tabs. currentPage is the state shared between the scroll listener, which writes it, and the
 * fade-out listener, which reads it and reports that page to the subclass through onPageSelected.
 */
package velroren.newstoryplanner.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.SlidingTabLayout;

public abstract class TabbedActivity extends androidx.appcompat.app.AppCompatActivity {

    protected abstract CharSequence[] getTabTitles();

    /**
     * Called with the settled page once the header photo's fade-out ends, not by the pager's own
     * page-selected event.
     */
    protected abstract void onPageSelected(int position);

    protected abstract Fragment createPageFragment(int position);

    protected abstract int getPageCount();

    protected abstract void setupHeader();

    protected abstract String getScreenTitle();

    public SlidingTabAdapter pagerAdapter;
    protected ViewPager viewPager;
    protected int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_sliding_tab);

        // Runs after setContentView so the subclass can reach views in the inflated layout, and
        // before the title and ad lookups.
        setupHeader();

        TextView title = ((TextView) findViewById(R.id.title_text));
        title.setText(getScreenTitle());

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdView adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to 16 pages on either side alive, so moving between pages does not rebuild
        // their fragments.
        viewPager.setOffscreenPageLimit(16);

        pagerAdapter = new SlidingTabAdapter(getSupportFragmentManager(), getTabTitles(), getPageCount());
        viewPager.setAdapter(pagerAdapter);

        // Loaded once and reused; the listener attached to it fires each time a fade-out run ends.
        final Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        final ImageView photoView = (ImageView) findViewById(R.id.photo_view);
        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Animation animationFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                photoView.startAnimation(animationFadeIn);
                // Inside this AnimationListener the name resolves to the activity's abstract
                // onPageSelected, not the empty pager callback below. Example: settling on page 2
                // sets currentPage to 2; when the fade-out ends, the fade-in starts and the
                // subclass receives 2.
                onPageSelected(currentPage);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The page is reported once the header photo has faded out, and only when the
                // pager has come to rest on it, not on every frame of a drag
                if (positionOffset == 0) {
                    photoView.startAnimation(animationFadeOut);
                    currentPage = position;
                }
            }

            // Left empty; page changes reach the subclass through the fade-out path instead.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tablayout);
        tabs.setDistributeEvenly(true);

        // Every tab gets the same black indicator, whatever its position.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.black);
            }
        });

        tabs.setViewPager(viewPager);
    }

    protected class SlidingTabAdapter extends FragmentStatePagerAdapter {

        CharSequence[] titles;
        int count;

        protected SlidingTabAdapter(FragmentManager fm, CharSequence[] titles, int count) {

            super(fm);
            this.titles = titles;
            this.count = count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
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
            // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged makes the pager rebuild
            // every page through createPageFragment.
            return -2;
        }
    }
}
