package velroren.newstoryplanner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.o;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.m;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velroren.newstoryplanner.R;

/**
 * Like FragmentHostActivity, but with a floating action button, and the title goes into title_text
 * rather than the toolbar.
 */
public abstract class ListHostActivity extends androidx.appcompat.app.c_2 {

    protected abstract Fragment createFragment();

    protected abstract String getScreenTitle();

    protected abstract void onFabClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_with_recycler_with_fab);

        TextView title = ((TextView) findViewById(R.id.title_text));
        title.setText(getScreenTitle());

        m.a(this, "YOUR_ADMOB_APP_ID");

        AdView adView = (AdView) findViewById(R.id.adView);

        e_2 adRequest = new e_2.a().d();
        adView.b(adRequest);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        // Every click calls onFabClick, and subclasses decide what it does.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFabClick();
            }
        });

        i fragmentManager = x();
        Fragment fragment = fragmentManager.c(R.id.fragment_container);

        // createFragment runs only when fragment_container is empty. A recreated host keeps its
        // existing fragment instead of stacking another.
        if (fragment == null) {
            fragment = createFragment();
            o fragmentTransaction = fragmentManager.a();
            fragmentTransaction.b(R.id.fragment_container, fragment);
            fragmentTransaction.e();
        }
    }
}
