/*
 * Lists the scripts of one project as cards and opens ScriptEditActivity for the tapped one.
 * onCreateView opens the project Realm and sets up the RecyclerView, onStart queries Script rows
 * whose ProjectId equals the project id from the arguments and installs a new ScriptAdapter, and
 * onDestroyView closes the Realm. Each card shows the script's name and, if it has been opened, a
 * relative "Last opened" time taken from the date ScriptEditFragment sets.
 */
package velroren.newstoryplanner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import velroren.newstoryplanner.activity.ScriptEditActivity;
import velroren.newstoryplanner.model.Script;

public class ScriptListFragment extends Fragment {
    private Realm realm;
    RecyclerView recyclerView;

    /**
     * This fragment uses the key "extra_project_id", not "arg_project_id" as in the tab fragments;
     * onStart reads it back with the same key.
     */
    public static ScriptListFragment newInstance(String p_projectId) {
        Bundle args = new Bundle();
        args.putSerializable("newStoryPlanner.extra_project_id", p_projectId);
        ScriptListFragment fragment = new ScriptListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.base_fragment_list, container, false);
        RealmConfiguration.Builder config_builder = new RealmConfiguration.Builder();
        config_builder.name("newStoryPlanner.realm");
        config_builder.schemaVersion(1);
        RealmConfiguration config = config_builder.build();
        // Realm.getInstance throws IllegalStateException before Realm.init has run; the catch
        // initialises with the activity and retries once.
        try
        {
            realm = Realm.getInstance(config);
        } catch(IllegalStateException e)
        {
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        recyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (realm != null)
        {
            realm.close();
            realm = null;
        }
    }

    protected int getItemLayoutId() {
        return R.layout.card_script;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running the query on every start means dates set while editing appear on return.
        RealmQuery <Script> query = realm.where(Script.class);
        // Exact match on ProjectId; with no matching scripts the adapter gets an empty list and no
        // cards show.
        query.equalTo("ProjectId", getArguments().getString("newStoryPlanner.extra_project_id"));
        RealmResults scripts = query.findAll();
        recyclerView.setAdapter(new ScriptAdapter(scripts));
    }

    private class ScriptViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Script script;
        private TextView titleView;
        private TextView descriptionView;

        private ScriptViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            titleView = (TextView) v.findViewById(R.id.label);
            descriptionView = (TextView) v.findViewById(R.id.desc);
        }

        /**
         * The description is cleared before the date check so a recycled card never keeps the
         * previous script's date.
         */
        private void bind(Script p_script) {
            script = p_script;
            titleView.setText(script.getName());
            // A script never opened has no date, and its card shows no description.
            descriptionView.setText("");
            if(script.getLastOpened() != null) {
                // With a minute minimum and a week transition, a time within the last week shows
                // as relative plus the time of day, for example "5 minutes ago" followed by the
                // time; older dates show as an absolute date and time.
                String lastUsed = "Last opened : " + DateUtils.getRelativeDateTimeString(getActivity(), script.getLastOpened().getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0);
                descriptionView.setText(lastUsed);
            }

        }

        @Override
        public void onClick(View v) {
            // Opens the editor for the id of the Script last bound to this card.
            Intent intent = ScriptEditActivity.createIntent(getActivity(), script.getId());
            startActivity(intent);
        }
    }

    private class ScriptAdapter extends RecyclerView.Adapter<ScriptViewHolder> {
        private List<Script> scripts;

        private ScriptAdapter(List<Script> scripts) {
            this.scripts = scripts;
        }

        @Override
        public int getItemCount() {
            return scripts.size();
        }

        /**
         * The default returns 0 for every position, so all cards use the one card_script layout.
         */
        @Override
        public int getItemViewType(int position){
            return super.getItemViewType(position);
        }


        @Override
        public void onBindViewHolder(ScriptViewHolder p_holder, int p_position) {
            p_holder.bind(scripts.get(p_position));
        }

        @Override
        public ScriptViewHolder onCreateViewHolder(ViewGroup p_parent, int p_viewType) {
            // Inflated with the parent for layout params but not attached, since RecyclerView adds
            // the card itself.
            View view = LayoutInflater.from(getActivity()).inflate(getItemLayoutId(), p_parent, false);
            return new ScriptViewHolder(view);
        }
    }
}
