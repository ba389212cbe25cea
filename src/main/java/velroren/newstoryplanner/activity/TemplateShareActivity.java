/*
 * Screen that browses shared templates on two pages, filtered by an item-type spinner and a
 * language spinner. onCreate sets the layout, toolbar and spinner adapters before calling
 * super.onCreate, because the tabbed base expects the views to be in place and its pages read the
 * type spinner. Each page is a TemplateShareFragment built from the chosen type and a sort code
 * taken from the page position. Changing either spinner rebuilds the pages. getLanguage and
 * getCategory return the current spinner choices as strings.
 */
package velroren.newstoryplanner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.firebase.client.Firebase;
import com.google.android.material.tabs.TabLayout;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.PlannerActivity;
import velroren.newstoryplanner.fragment.TemplateShareFragment;

public class TemplateShareActivity extends TabLayoutActivity implements PlannerActivity {

    Spinner languageSpinner;
    Spinner typeSpinner;
    ArrayAdapter<String> languageAdapter;
    ArrayAdapter<String> typeAdapter;

    @Override
    protected CharSequence[] getTabTitles() {
        // Two titles to match getPageCount's 2; the base adapter indexes this array by page
        // position.
        return new CharSequence[]{getResources().getString(R.string.newWord), getResources().getString(R.string.most_download)};
    }

    /**
     * Empty, because this screen sets its layout in onCreate before super.onCreate calls this
     * method.
     */
    @Override
    protected void setupHeader() {

    }

    @Override
    protected Fragment createPageFragment(int position) {

        // Position 0 maps to sort code 1 and position 1 maps to 2; any other position gets 3. Each
        // case reads the type spinner at the moment the page is built, so a rebuilt page picks up
        // the new choice.
        int orderBy;
        String itemType;

        switch (position) {

            case 0:

                orderBy = 1;
                itemType = typeSpinner.getSelectedItem().toString();
                break;

            case 1:

                orderBy = 2;
                itemType = typeSpinner.getSelectedItem().toString();
                break;

            default:

                orderBy = 3;
                itemType = typeSpinner.getSelectedItem().toString();
                break;
        }

        return TemplateShareFragment.newInstance(itemType, orderBy);
    }

    @Override
    protected int getPageCount() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setContentView must come before super.onCreate here, because the base looks up the ad
        // view, pager and tab layout without inflating a layout of its own.
        setContentView(R.layout.template_share_activity);

        typeSpinner = (Spinner) findViewById(R.id.toolbar_spinner);
        languageSpinner = (Spinner) findViewById(R.id.language_spinner);

        String[] itemTypes = getResources().getStringArray(R.array.item_type);
        String[] languages = getResources().getStringArray(R.array.language);

        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                itemTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        languageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                languages);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        typeSpinner.setAdapter(typeAdapter);
        languageSpinner.setAdapter(languageAdapter);

        languageSpinner.setSelection(0);
        typeSpinner.setSelection(0);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getResources().getString(R.string.community_template));

        super.onCreate(savedInstanceState);

        // Gives the Firebase client the Android context it needs before any Firebase reference is
        // used.
        Firebase.setAndroidContext(this);

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // A change on either spinner calls pagerAdapter.notifyDataSetChanged(). pagerAdapter is only assigned
                // inside super.onCreate above.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Rebuilds every page, as the type spinner does, even though createPageFragment
                // itself reads only the type.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Added after super.onCreate, which is where tabLayout is assigned.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // When tab.getPosition() is 1, the language spinner and its text1 label are hidden.
                // INVISIBLE keeps their space, so the surrounding layout does not shift.
                if (tab.getPosition() == 1) {

                    languageSpinner.setVisibility(View.INVISIBLE);
                    findViewById(R.id.text1).setVisibility(View.INVISIBLE);
                } else {

                    languageSpinner.setVisibility(View.VISIBLE);
                    findViewById(R.id.text1).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public String getLanguage() {

        // Throws if the spinner has no selection, because getSelectedItem then returns null.
        return languageSpinner.getSelectedItem().toString();
    }

    @Override
    public String getCategory() {
        // Returns the same type string that createPageFragment uses.
        return typeSpinner.getSelectedItem().toString();
    }
}
