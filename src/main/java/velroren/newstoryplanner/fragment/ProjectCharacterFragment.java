/*
 * Shows a project's character tab and opens ItemListActivity for the same project when one of its
 * three tiles is tapped, passing "Character", "Relation" or "Group" as the category. The project
 * id goes from the argument bundle built in newInstance to each click handler, which reads it back
 * when tapped.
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

public class ProjectCharacterFragment extends Fragment {
    /**
     * Stores the id under the same key the click handlers read, so a change to this key must be
     * made in all four places or the handlers get null.
     */
    public static ProjectCharacterFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        args.putSerializable("newStoryPlanner.arg_project_id", projectId);
        ProjectCharacterFragment fragment = new ProjectCharacterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.project_character_tab, container, false);
        // Without arguments the layout is returned with no listeners, so the tiles do nothing.
        if(getArguments() != null) {
            view.findViewById(R.id.image_text_character).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from the arguments at tap time rather than captured here;
                    // only the category label differs between the three handlers.
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Character");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.image_text_relation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Relation");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.image_text_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Group");
                    startActivity(intent);
                }
            });
        }
        return view;
    }
}
