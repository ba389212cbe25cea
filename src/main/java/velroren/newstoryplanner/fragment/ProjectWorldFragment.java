/*
 * Shows a project's world tab, where seven tiles each open ItemListActivity for the same project
 * with a different category label: Place, Race, Item, Creature, Flora, Deities or Magic. The
 * project id goes from the bundle built in newInstance to each handler, which reads it when
 * tapped. Listeners are attached without checking for arguments, so the fragment has to be created
 * through newInstance.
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

public class ProjectWorldFragment extends Fragment {

        /**
         * putSerializable puts the String into the same bundle map that getString reads from, so
         * the handlers get it back as a String under this key.
         */
        public static ProjectWorldFragment newInstance(String projectId) {
            Bundle args = new Bundle();
            args.putSerializable("newStoryPlanner.arg_project_id", projectId);
            ProjectWorldFragment fragment = new ProjectWorldFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = inflater.inflate(R.layout.project_world_tab, container, false);
            // Each handler differs only in its view id and the label passed as the third argument;
            // a new tile needs a matching view id in project_world_tab and one more handler of
            // this shape.
            view.findViewById(R.id.image_text_place).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Place");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.image_text_race).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Race");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.image_text_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Item");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.image_text_creature).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Creature");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.image_text_flora).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Flora");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.image_text_deities).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Deities");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.image_text_magic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ItemListActivity.createIntent(getActivity(), getArguments().getString("newStoryPlanner.arg_project_id"), "Magic");
                    startActivity(intent);
                }
            });
            // Only listeners are set up here; the view has no state of its own to restore.
            return view;
        }
}
