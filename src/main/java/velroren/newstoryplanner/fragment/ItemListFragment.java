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

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.activity.ItemActivity;
import velroren.newstoryplanner.model.item.Item;

/**
 * Lists the items of one project and one type, sorted by name; a tap opens ItemActivity.
 */
public class ItemListFragment extends Fragment
{
    private Realm realm;
    private RecyclerView recyclerView;
    private String type;
    private ProgressDialog progressDialog;

    /**
     * The project id and type are stored as arguments so they survive when the fragment is
     * recreated.
     */
    public static ItemListFragment newInstance(String projectId, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newStoryPlanner.extra_project_id", projectId);
        bundle.putSerializable("newStoryPlanner.extra_type", type);
        ItemListFragment fragment = new ItemListFragment();
        fragment.h1(bundle);

        return fragment;
    }

    @Override
    public void b0(Bundle savedInstanceState) {
        if (m() != null) {
            // The type is cached here because bind switches on it for every row.
            type = m().getString("newStoryPlanner.extra_type");
        }

        super.b0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.b0(savedInstanceState);
        View view = inflater.inflate(R.layout.base_fragment_list, container, false);

        // Elements setup
        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(h()));

        // *******************************
        // Realm Setup
        // *******************************
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.e("newStoryPlanner.realm");
        builder.f(1L);
        RealmConfiguration config = builder.b();
        try {
            // Same opening and retry rule as the dialogs: Realm.init is called only when the first
            // getInstance throws IllegalStateException.
            realm = Realm.getInstance(config);
        } catch (IllegalStateException ex) {
            // initialize Realm, then try again
            Realm.init(h());
            realm = Realm.getInstance(config);
        }

        return view;
    }

    @Override
    public void i0() {
        super.i0();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void w0()
    {
        // The query runs on every resume, so the list is rebuilt after returning from
        // ItemActivity.
        super.w0();

        if (m() != null) {

            RealmQuery<Item> query = realm.where(Item.class);
            query.e("ProjectId", m().getString("newStoryPlanner.extra_project_id"));
            query.e("Type", type);
            query.o("Name");
            // The results come from the Realm opened in onCreateView and are only valid until i0
            // closes it.
            RealmResults<Item> items = query.i();

            recyclerView.setAdapter(new ItemAdapter(items));
            // Dismisses the loading dialog shown by a row tap once the list has been rebuilt on
            // return.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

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
            Item item = items.get(position);
            holder.bind(item);
        }

        @Override
        public ItemListFragment.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(h()).inflate(getLayoutResId(), parent, false);
            return new ItemListFragment.ItemViewHolder(v);
        }
    }

    // ViewHolder
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private Item item;
        private TextView label;
        private ImageView image;

        private ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            label = view.findViewById(R.id.label);
            image = view.findViewById(R.id.image_project);
        }

        private void bind(Item nextItem) {
            item = nextItem;
            label.setText(item.getLabel());

            // With no host activity the image loads are skipped and only the label is set.
            if (h() == null) {
                return;
            }

            // The type chooses a default icon; an item with its own image replaces it in the step
            // below.
            switch(type) {
                case "Character":
                    d.a.a.c.u(h()).o(R.drawable.ic_character).o(image);
                    break;
                case "Relation":
                    d.a.a.c.u(h()).o(R.drawable.ic_relation).o(image);
                    break;
                case "Group":
                    d.a.a.c.u(h()).o(R.drawable.ic_group).o(image);
                    break;
                case "Place":
                    d.a.a.c.u(h()).o(R.drawable.ic_place).o(image);
                    break;
                case "Race":
                    d.a.a.c.u(h()).o(R.drawable.ic_race).o(image);
                    break;
                case "Item":
                    d.a.a.c.u(h()).o(R.drawable.ic_artifact).o(image);
                    break;
                case "Creature":
                    d.a.a.c.u(h()).o(R.drawable.ic_creature).o(image);
                    break;
                case "Flora":
                    d.a.a.c.u(h()).o(R.drawable.ic_flora).o(image);
                    break;
                case "Deities":
                    d.a.a.c.u(h()).o(R.drawable.ic_deities).o(image);
                    break;
                case "Magic":
                    d.a.a.c.u(h()).o(R.drawable.ic_magic).o(image);
                    break;
                case "Scene":
                    d.a.a.c.u(h()).o(R.drawable.ic_scene).o(image);
                    break;
            }

            if (item.getImage() != null) {
                d.a.a.c.u(h()).p(item.getImage()).o(image);
            }
        }

        @Override
        public void onClick(View v)
        {
            if (m() != null) {
                Intent intent;

                // A dialog that cannot be cancelled covers the screen while ItemActivity starts,
                // and is closed in w0.
                progressDialog = new ProgressDialog(h());
                progressDialog.setTitle("Loading...");
                progressDialog.setMessage(item.getLabel());
                progressDialog.setCancelable(false);
                progressDialog.show();

                intent = ItemActivity.createIntent(h(), item.getId(), item.getName(), m().getString("newStoryPlanner.extra_type"),
                        m().getString("newStoryPlanner.extra_project_id"));
                startActivity(intent);
            }
        }
    }
}
