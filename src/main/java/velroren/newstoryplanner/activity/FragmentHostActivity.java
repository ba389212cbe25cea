/*
 * Base screen that shows one fragment under a toolbar, with a banner ad. Subclasses supply the
 * fragment and the title. onCreate sets the shared layout, makes the toolbar the action bar, sends
 * an ad request, and adds the fragment to the container only when the container is still empty.
 */
package velroren.newstoryplanner.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import velroren.newstoryplanner.R;

public abstract class FragmentHostActivity extends androidx.appcompat.app.AppCompatActivity {

    protected abstract Fragment createFragment();

    protected abstract String getScreenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdView adView = (AdView) findViewById(R.id.adView);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getScreenTitle());

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);

        // After a configuration change the FragmentManager restores the earlier fragment into the
        // container, so creating one only when the lookup is null avoids stacking a second copy.
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
