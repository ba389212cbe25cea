package velroren.newstoryplanner.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.o;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.m;

import velroren.newstoryplanner.R;

/**
 * Host with a toolbar, a banner ad and one fragment container. Subclasses supply the fragment and
 * the title.
 */
public abstract class FragmentHostActivity extends androidx.appcompat.app.c_2 {

    protected abstract Fragment createFragment();

    protected abstract String getScreenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);

        m.a(this, "YOUR_ADMOB_APP_ID");

        AdView adView = (AdView) findViewById(R.id.adView);

        N((Toolbar) findViewById(R.id.toolbar));
        setTitle(getScreenTitle());

        e_2 adRequest = new e_2.a().d();
        adView.b(adRequest);

        i fragmentManager = x();
        Fragment fragment = fragmentManager.c(R.id.fragment_container);

        // createFragment runs only when fragment_container is still empty. A host recreated with
        // its fragment already in place keeps that fragment instead of adding a second.
        if (fragment == null) {
            fragment = createFragment();
            o fragmentTransaction = fragmentManager.a();
            fragmentTransaction.b(R.id.fragment_container, fragment);
            fragmentTransaction.e();
        }
    }
}
