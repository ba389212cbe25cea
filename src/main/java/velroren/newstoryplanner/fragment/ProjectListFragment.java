/*
 * Lists every Category stored in the "newStoryPlanner.realm" database as a card and opens
 * ProjectActivity for the tapped one. onCreateView sets up the RecyclerView and opens the Realm,
 * onStart queries all Category rows and installs a new ProjectAdapter over them, and onDestroyView
 * closes the Realm. The query therefore needs onCreateView to have run first. ProjectViewHolder
 * binds one Category per card, showing its name and loading an image from its summary field with
 * Glide.
 */
package velroren.newstoryplanner.fragment;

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
import velroren.newstoryplanner.activity.ProjectActivity;
import velroren.newstoryplanner.entity.Category;

public class ProjectListFragment extends Fragment {
    /**
     * Opened in onCreateView and closed and nulled in onDestroyView; the results held by the
     * adapter are read from it, so it stays open while the list is shown.
     */
    private Realm realm;
    private RecyclerView recyclerView;

    public static ProjectListFragment newInstance() {
        return new ProjectListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.base_fragment_list, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Named file with schema version 1; the script fragments build the same configuration, so
        // all of them open one database file.
        RealmConfiguration.Builder config_builder = new RealmConfiguration.Builder();
        config_builder.name("newStoryPlanner.realm");
        config_builder.schemaVersion(1);
        RealmConfiguration config = config_builder.build();
        // Realm.getInstance throws IllegalStateException when Realm.init has not yet run in this
        // process; the catch initialises Realm with the activity and retries once, and a second
        // failure propagates.
        try
        {
            realm = Realm.getInstance(config);
        } catch(IllegalStateException e)
        {
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }
        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null)
        {
            realm.close();
            realm = null;
        }
    }

    /**
     * Layout inflated for every card; a replacement layout needs views with ids label and
     * image_project for the holder to find.
     */
    protected int getItemLayoutId() {
        return R.layout.card_project_list;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so coming back from ProjectActivity rebuilds the adapter from a new
        // query; there is no filter, so every Category row gets a card.
        RealmQuery <Category> query = realm.where(Category.class);
        // The raw RealmResults is handed to an adapter that takes List<Category>; RealmResults
        // implements List, so size and get read straight from the query result.
        RealmResults projects = query.findAll();
        recyclerView.setAdapter(new ProjectAdapter(projects));
    }

    /**
     * The holder is its own click listener and keeps the last bound Category so onClick knows
     * which id to open.
     */
    private class ProjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Category project;
        private TextView titleView;
        private ImageView imageView;

        private ProjectViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);

            titleView = (TextView) v.findViewById(R.id.label);
            imageView = (ImageView) v.findViewById(R.id.image_project);
        }

        /**
         * Called by onBindViewHolder for each visible position; a recycled holder gets its project
         * replaced, so a click always uses the latest one bound.
         */
        private void bind(Category project) {
            this.project = project;
            titleView.setText(project.getName());
            // Cards without an image path keep whatever the layout shows, and the load is skipped
            // while getActivity() is null.
            if(this.project.getSummary() != null) {
                if(getActivity() != null){
                    // load the project image into the card
                    com.bumptech.glide.Glide.with(getActivity()).load(this.project.getSummary()).into(imageView);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Opens ProjectActivity for the id of the Category bound to this card.
            Intent intent = ProjectActivity.createIntent(getActivity(), project.getId());
            startActivity(intent);
        }
    }

    private class ProjectAdapter extends RecyclerView.Adapter<ProjectViewHolder> {
        private List<Category> projects;

        private ProjectAdapter(List<Category> projects) {
            this.projects = projects;
        }

        @Override
        public int getItemCount() {
            return projects.size();
        }

        /**
         * Delegates to the default, which returns 0 for every position, so there is one view type
         * and onCreateViewHolder ignores p_viewType.
         */
        @Override
        public int getItemViewType(int position){
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(ProjectViewHolder p_holder, int p_position) {
            p_holder.bind(projects.get(p_position));
        }

        @Override
        public ProjectViewHolder onCreateViewHolder(ViewGroup p_parent, int p_viewType) {
            // Passing the parent with false lets the parent's layout params apply while leaving it
            // to RecyclerView to attach the card.
            View view = LayoutInflater.from(getActivity()).inflate(getItemLayoutId(), p_parent, false);
            return new ProjectViewHolder(view);
        }
    }
}
