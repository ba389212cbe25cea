/*
 * Shows a story project's dated events as a vertical list of cards, grouped under year, month and
 * day labels. newInstance stores the project id in the arguments, onCreateView opens the Realm and
 * sets up the list, and each onResume queries the project's events and installs a fresh adapter.
 * The adapter and its view holders share the fragment's lastYear, lastMonth and lastDay fields.
 * onBindViewHolder loads those fields with the previous row's date just before bind compares the
 * current row against them. The Realm opened in onCreateView is closed in onDestroyView.
 */
package velroren.newstoryplanner.fragment;

import android.os.Bundle;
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

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.model.ElementRecord;

import java.util.ArrayList;
import java.util.List;

public class TimelineFragment extends Fragment {
    private Realm realm;
    private RecyclerView recyclerView;
    /**
     * These starting values are not numbers, so they never match a real date and force the first
     * card to show all three labels.
     */
    private String lastYear = "a";
    private String lastMonth = "b";
    private String lastDay = "c";
    private String headerText;

    public static TimelineFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        // loadEvents reads the id back under this same key with getString.
        args.putSerializable("newStoryPlanner.extra_project_id", projectId);
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected int getItemLayoutId() {
        return R.layout.card_timeline;
    }

    /**
     * Queries the records whose ProjectId matches the argument, sorts them by Day, then Month,
     * then Year, and copies only those with a year above zero into a new list, so undated events
     * are left off the timeline.
     */
    protected List<ElementRecord> loadEvents() {
        List<ElementRecord> events = new ArrayList<>();

        RealmQuery<ElementRecord> query = this.realm.where(ElementRecord.class);
        query.equalTo("ProjectId", getArguments().getString("newStoryPlanner.extra_project_id"));
        RealmResults<ElementRecord> results = query.findAll().sort("Day").sort("Month").sort("Year");

        for (ElementRecord event : results) {
            if (event.getYear() > 0)//Only add events w/ a date
                events.add(event);
        }

        return events;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.base_fragment_list, container, false);

        RealmConfiguration.Builder config_builder = new RealmConfiguration.Builder();
        config_builder.name("newStoryPlanner.realm");
        config_builder.schemaVersion(1L);
        RealmConfiguration config = config_builder.build();

        try {
            this.realm = Realm.getInstance(config);
        } catch (IllegalStateException e) {
            // Realm was not initialised yet
            Realm.init(getActivity());
            this.realm = Realm.getInstance(config);
        }

        this.recyclerView = view.findViewById(R.id.my_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the field after closing keeps a later call from using the closed instance.
        if (this.realm != null) {
            this.realm.close();
            this.realm = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is queried again every time the fragment resumes, not only once when the view
        // is created.
        List<ElementRecord> events = loadEvents();
        TimelineAdapter adapter = new TimelineAdapter(events);
        this.recyclerView.setAdapter(adapter);
    }

    private class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView labelView, yearView, monthView, dayView, headerView;
        private ElementRecord event;

        private EventViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            this.labelView = view.findViewById(R.id.label);
            this.yearView = view.findViewById(R.id.text_year);
            this.monthView = view.findViewById(R.id.text_month);
            this.dayView = view.findViewById(R.id.text_day);
            this.headerView = view.findViewById(R.id.text_header);
        }

        private void bind(ElementRecord event) {
            this.event = event;

            this.labelView.setText(this.event.getValue());
            // A recycled card drops the headers of the row it showed before.
            this.yearView.setText("");
            this.monthView.setText("");
            this.dayView.setText("");

            // Only writes yearView when the year differs from the row above, so the year label
            // shows on the first card of each year.
            if (this.event.getYear() != 0 && !lastYear.equals(Integer.toString(this.event.getYear()))) {
                String text = "Year " + this.event.getYear();
                lastYear = Integer.toString(this.event.getYear());
                this.yearView.setText(text);
                // Resetting the month to its starting value makes a new year always show its month
                // label, even when the month number equals the row above.
                lastMonth = "b";
            }

            // A month or day of zero never gets a label and leaves the stored last value
            // unchanged.
            if (this.event.getMonth() != 0 && !lastMonth.equals(Integer.toString(this.event.getMonth()))) {
                String text = "Month " + this.event.getMonth();
                lastMonth = Integer.toString(this.event.getMonth());
                this.monthView.setText(text);
                lastDay = "c";
            }

            if (this.event.getDay() != 0 && !lastDay.equals(Integer.toString(this.event.getDay()))) {
                String text = "Day " + this.event.getDay();
                lastDay = Integer.toString(this.event.getDay());
                this.dayView.setText(text);
            }

            // headerText is a fragment field that every bind overwrites, so it only holds the text
            // of the most recently bound card.
            headerText = this.event.getStoryTitle() + " - " + this.event.getHint();
            this.headerView.setText(headerText);
        }

        @Override
        public void onClick(View view) {
        }
    }

    private class TimelineAdapter extends RecyclerView.Adapter<EventViewHolder> {
        private List<ElementRecord> events;

        private TimelineAdapter(List<ElementRecord> events) {
            this.events = events;
        }

        @Override
        public EventViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
            // The card layout comes from getItemLayoutId, which a subclass can override.
            View view = LayoutInflater.from(getActivity()).inflate(getItemLayoutId(), container, false);
            return new EventViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EventViewHolder holder, int position) {
            ElementRecord event = events.get(position);
            // The headers compare with the row above, whatever order the rows are bound in.
            ElementRecord above = position > 0 ? events.get(position - 1) : null;
            // For rows dated 2/3/1, 2/3/5 and 2/4/5: row 0 sees the starting values and shows Year
            // 2, Month 3 and Day 1. Row 1 gets 2, 3 and 1, so it shows only Day 5. Row 2 gets 2, 3
            // and 5 and shows Month 4, which resets the day, so Day 5 shows again.
            lastYear = above != null ? Integer.toString(above.getYear()) : "a";
            lastMonth = above != null ? Integer.toString(above.getMonth()) : "b";
            lastDay = above != null ? Integer.toString(above.getDay()) : "c";
            holder.bind(event);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return this.events.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so an event's id changes when rows shift.
            return position;
        }
    }
}
