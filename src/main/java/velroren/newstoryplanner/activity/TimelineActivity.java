/*
 * Opens the timeline screen for one project. createIntent stores the project id as an extra, and
 * createFragment reads it back to build a TimelineFragment inside the single-fragment host.
 */
package velroren.newstoryplanner.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.fragment.TimelineFragment;

public class TimelineActivity extends FragmentHostActivity {

    public static Intent createIntent(Context context, String projectId) {

        Intent intent = new Intent(context, TimelineActivity.class);
        intent.putExtra("newStoryPlanner.extra_project_id", projectId);

        return intent;
    }

    @Override
    protected Fragment createFragment() {

        // Null when the intent lacks the extra; the value is passed on as it is.
        String id = (String) getIntent().getSerializableExtra("newStoryPlanner.extra_project_id");

        return TimelineFragment.newInstance(id);
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.timeline);
    }
}
