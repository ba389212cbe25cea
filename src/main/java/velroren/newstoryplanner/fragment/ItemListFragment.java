/*
 * Shows the items of one project and one type as a sorted RecyclerView list and opens ItemActivity
 * when a row is tapped. newInstance stores the project id and the type in the arguments. onCreate
 * copies the type into a field, onCreateView opens a Realm and sets up the list, and onResume
 * queries the items and attaches a fresh adapter each time the fragment comes back to the front.
 * The inner adapter and view holder read the type field to pick a row icon. A row click shows a
 * progress dialog that the next onResume dismisses.
 */
package velroren.newstoryplanner.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.activity.ItemActivity;
import velroren.newstoryplanner.model.item.Item;

public class ItemListFragment extends Fragment
{
    /**
     * Opened in onCreateView and closed in onDestroyView; onResume queries it without a null
     * check, so it relies on onCreateView having run first.
     */
    private Realm realm;
    private RecyclerView recyclerView;
    /**
     * Read from the arguments in onCreate; it filters the query in onResume and selects the
     * default icon in bind.
     */
    private String type;
    /**
     * Set only by a row click; the field keeps the dialog after it is dismissed, so each later
     * onResume calls dismiss on it again.
     */
    private ProgressDialog progressDialog;

    /**
     * The keys must match the ones read back with getString in onCreate, onResume and onClick; the
     * values are Strings stored through putSerializable.
     */
    public static ItemListFragment newInstance(String projectId, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newStoryPlanner.extra_project_id", projectId);
        bundle.putSerializable("newStoryPlanner.extra_type", type);
        ItemListFragment fragment = new ItemListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the type stays null, and onResume then skips the query, so no adapter
        // is attached.
        if (getArguments() != null) {
            type = getArguments().getString("newStoryPlanner.extra_type");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.base_fragment_list, container, false);

        // Elements setup
        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // *******************************
        // Realm Setup
        // *******************************
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // The name and schema version match the configuration built in PhotoDialog,
        // PhotoGridFragment and TemplateAddDialog, so all four screens open the same database
        // file.
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);
        RealmConfiguration config = builder.build();
        // getInstance throws IllegalStateException when Realm.init has not been called yet in this
        // process; the catch initialises Realm with the activity and retries once, and a second
        // failure propagates.
        try {
            realm = Realm.getInstance(config);
        } catch (IllegalStateException ex) {
            // initialize Realm, then try again
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here invalidates the RealmResults held by the adapter; setting the field to null
        // makes a repeated call skip the close.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (getArguments() != null) {

            // Realm matches field names case-sensitively, so "ProjectId", "Type" and "Name" must
            // match the Item model exactly; the sort is ascending, Realm's default.
            RealmQuery<Item> query = realm.where(Item.class);
            query.equalTo("ProjectId", getArguments().getString("newStoryPlanner.extra_project_id"));
            query.equalTo("Type", type);
            query.sort("Name");
            // The results come from the Realm opened in onCreateView and are only valid until onDestroyView
            // closes it.
            RealmResults<Item> items = query.findAll();

            // A new adapter is built on every resume, so the list is queried again after returning
            // from ItemActivity.
            recyclerView.setAdapter(new ItemAdapter(items));
            // Closes the dialog from a row click once this fragment is back in front after
            // ItemActivity.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Row layout that ItemAdapter inflates for each view holder; it is protected, so a subclass
     * can return another card layout.
     */
    protected int getLayoutResId() {
        return R.layout.card_character_list;
    }


    // ******************************************************************
    // My Item Viewholder, adapter and class declarations
    // ******************************************************************
    // Adapter
    private class ItemAdapter extends RecyclerView.Adapter<ItemListFragment.ItemViewHolder>
    {
        private List<Item> items;

        /**
         * The list is kept by reference without copying, so a RealmResults passed in keeps
         * following the database until the Realm is closed.
         */
        private ItemAdapter(List<Item> items) {
            this.items = items;

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }


        @Override
        public void onBindViewHolder(ItemListFragment.ItemViewHolder holder, int position) {
            // RecyclerView passes positions below getItemCount, which is items.size().
            Item item = items.get(position);
            holder.bind(item);
        }

        @Override
        public ItemListFragment.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // and RecyclerView adds the view itself.
            View v = LayoutInflater.from(getActivity()).inflate(getLayoutResId(), parent, false);
            return new ItemListFragment.ItemViewHolder(v);
        }
    }

    // ViewHolder
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Replaced on every bind, so after a view is recycled onClick opens the item that is shown
         * now.
         */
        private Item item;
        private TextView label;
        private ImageView image;

        private ItemViewHolder(View view) {
            super(view);
            // The holder itself listens for clicks on the whole row.
            view.setOnClickListener(this);

            label = view.findViewById(R.id.label);
            image = view.findViewById(R.id.image_project);
        }

        private void bind(Item nextItem) {
            item = nextItem;
            label.setText(item.getName());

            // Glide needs a context; once the fragment is detached, getActivity returns null, so
            // only the name is set and no image is loaded.
            if (getActivity() == null) {
                return;
            }

            // Draws the default icon for the list's type; for example, type "Place" loads
            // ic_place. A type with no case here leaves the ImageView untouched.
            switch(type) {
                case "Character":
                    Glide.with(getActivity()).load(R.drawable.ic_character).into(image);
                    break;
                case "Relation":
                    Glide.with(getActivity()).load(R.drawable.ic_relation).into(image);
                    break;
                case "Group":
                    Glide.with(getActivity()).load(R.drawable.ic_group).into(image);
                    break;
                case "Place":
                    Glide.with(getActivity()).load(R.drawable.ic_place).into(image);
                    break;
                case "Race":
                    Glide.with(getActivity()).load(R.drawable.ic_race).into(image);
                    break;
                case "Item":
                    Glide.with(getActivity()).load(R.drawable.ic_artifact).into(image);
                    break;
                case "Creature":
                    Glide.with(getActivity()).load(R.drawable.ic_creature).into(image);
                    break;
                case "Flora":
                    Glide.with(getActivity()).load(R.drawable.ic_flora).into(image);
                    break;
                case "Deities":
                    Glide.with(getActivity()).load(R.drawable.ic_deities).into(image);
                    break;
                case "Magic":
                    Glide.with(getActivity()).load(R.drawable.ic_magic).into(image);
                    break;
                case "Scene":
                    Glide.with(getActivity()).load(R.drawable.ic_scene).into(image);
                    break;
            }

            // A stored image path replaces the type icon; Glide cancels the earlier request on the
            // same view, so the path load wins.
            if (item.getImagePath() != null) {
                Glide.with(getActivity()).load(item.getImagePath()).into(image);
            }
        }

        @Override
        public void onClick(View v)
        {
            // Without arguments there is no project id or type to pass on, so the click does
            // nothing.
            if (getArguments() != null) {
                Intent intent;

                // A dialog that cannot be cancelled covers the screen while ItemActivity starts,
                // and is closed in onResume.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setTitle("Loading...");
                progressDialog.setMessage(item.getName());
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The type is read from the arguments here, the same value onCreate stored in the
                // type field.
                intent = ItemActivity.createIntent(getActivity(), item.getId(), item.getTemplateId(), getArguments().getString("newStoryPlanner.extra_type"),
                        getArguments().getString("newStoryPlanner.extra_project_id"));
                startActivity(intent);
            }
        }
    }
}
