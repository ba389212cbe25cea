/*
 * Fills a GridView from a Realm query over the ItemImage records whose ItemId equals the id given
 * to newInstance. The Realm is opened in onCreateView and closed in onDestroyView, so the adapter
 * and the cell click listener work only while the view exists. The add button passes the activity
 * and the request code 124 to FileUtils.pickPhoto. Tapping a cell opens PhotoDialog with that
 * photo's id.
 */
package velroren.newstoryplanner.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import velroren.newstoryplanner.FileUtils;
import velroren.newstoryplanner.R;
import velroren.newstoryplanner.model.ItemImage;

/**
 * Grid of the photos stored for one item id, with a button that starts photo picking.
 */
public class PhotoGridFragment extends Fragment
{
    /**
     * Opened in onCreateView and closed in onDestroyView; the grid's results depend on it.
     */
    private Realm realm;

    public static PhotoGridFragment newInstance(String itemId) {
        Bundle bundle = new Bundle();
        // The key says project id, but it holds the item id that onCreateView matches against
        // ItemId.
        bundle.putSerializable("newStoryPlanner.arg_project_id", itemId);
        PhotoGridFragment fragment = new PhotoGridFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_photo, container, false);

        // *******************************
        // Realm Setup
        // *******************************
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Same name and schema version as the other screens, so they all open one database file.
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);
        RealmConfiguration config = builder.build();

        // Realm.init runs only when getInstance reports that Realm was not initialised; a second
        // failure propagates.
        try {
            realm = Realm.getInstance(config);
        } catch (IllegalStateException ex) {
            // initialize Realm, then try again
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        // The button only starts picking; nothing in this fragment stores the chosen photo.
        rootView.findViewById(R.id.button_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.pickPhoto(getActivity(), 124);
            }
        });

        GridView gridView = rootView.findViewById(R.id.grid_view_photo);
        RealmQuery<ItemImage> imageQuery = realm.where(ItemImage.class);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        imageQuery.equalTo("ItemId", getArguments().getString("newStoryPlanner.arg_project_id"));

        // The results are live, so a grid position maps to the photo the adapter shows there
        // now, also after photos were added or removed.
        final RealmResults<ItemImage> photos = imageQuery.findAll();

        gridView.setAdapter(new PhotoAdapter(getActivity(), photos));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogFragment dialog;
                // Only the id is passed; PhotoDialog loads the record again from its own Realm
                // instance.
                dialog = PhotoDialog.newInstance(photos.get(position).getId());
                // Shown on the activity's support fragment manager under the tag "photo".
                dialog.show((getActivity()).getSupportFragmentManager(), "photo");
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing invalidates photos, which the adapter and the click listener both read.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    public class PhotoAdapter extends BaseAdapter
    {
        /**
         * Used to create the ImageViews and as the context for Glide.
         */
        private Context context;
        private List<ItemImage> photos;

        public PhotoAdapter(Context c, List<ItemImage> photos) {
            context = c;
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0; the click listener uses the position, not this id.
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView;
            // New cells get 300 by 300 pixel layout params, centre cropping and 8 pixel padding;
            // recycled cells keep these settings and only their image changes.
            if (convertView == null) {
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;
            }

            // Loading into a recycled ImageView replaces that view's earlier Glide request, so a
            // cell does not end up showing the image of a previous position.
            Glide.with(context).load(photos.get(position).getPath()).into(imageView);

            return imageView;
        }
    }
}
