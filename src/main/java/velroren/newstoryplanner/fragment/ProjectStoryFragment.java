/*
 * Shows a project's story tab and opens one of three screens for that project: TimelineActivity,
 * ItemListActivity with category "Scene", or ScriptListActivity. The project id goes from the
 * bundle built in newInstance to each handler, which reads it at tap time. Listeners are attached
 * whether or not there are arguments, so this fragment has to be created through newInstance.
 */
package velroren.newstoryplanner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.activity.ItemListActivity;
import velroren.newstoryplanner.activity.ScriptListActivity;
import velroren.newstoryplanner.activity.TimelineActivity;

public class ProjectStoryFragment extends Fragment {
    public static ProjectStoryFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        // Key shared with the three handlers below; each reads it back with getString.
        args.putSerializable("newStoryPlanner.arg_project_id", projectId);
        ProjectStoryFragment fragment = new ProjectStoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.project_story_tab, container, false);
        view.findViewById(R.id.image_text_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TimelineActivity and ScriptListActivity take only the project id, while scenes
                // go through the generic ItemListActivity with a category label.
                Intent intent = TimelineActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.image_text_scene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Scene");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.image_text_script).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ScriptListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"));
                startActivity(intent);
            }
        });
        return view;
    }
}
