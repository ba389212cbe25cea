/*
 * Base list screen that works like the single-fragment host, but its layout has a title TextView
 * and a floating action button. The subclass supplies the fragment, the title text and what a FAB
 * tap does. onCreate wires these in, loads a banner ad, and adds the fragment only once.
 */
package velroren.newstoryplanner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velroren.newstoryplanner.R;

public abstract class ListHostActivity extends androidx.appcompat.app.AppCompatActivity {

    protected abstract Fragment createFragment();

    protected abstract String getScreenTitle();

    protected abstract void onFabClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_with_recycler_with_fab);

        // The title goes into the layout's own TextView rather than through setTitle, because no
        // toolbar is made the action bar here.
        TextView title = ((TextView) findViewById(R.id.title_text));
        title.setText(getScreenTitle());

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdView adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        // The listener only forwards to onFabClick, so each subclass decides the action without
        // touching the view.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFabClick();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);

        // This is null only on first creation; a restored fragment is kept as it is.
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
