/*
 * Lists templates stored in Realm as Chapter objects, filtered by a type chosen in a spinner whose
 * position is remembered in shared preferences. Choosing a type, and each resume, runs a Realm
 * query on the Type field, or takes every Chapter when "All" is chosen, and installs a fresh
 * TemplateAdapter with the results. Each row shows the template's summary, a lock for read-only
 * templates and an icon picked from its notes; tapping a row opens the edit screen for its id. A
 * separate image opens the sharing screen.
 */
package velroren.newstoryplanner.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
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
import velroren.newstoryplanner.activity.TemplateEditActivity;
import velroren.newstoryplanner.activity.TemplateShareActivity;
import velroren.newstoryplanner.story.Chapter;

//Displays the list of templates, filtered by type
public class TemplateListFragment extends Fragment {
	
	/**
	 * Read by onResume to repeat the current filter; it must be non-null before onResume runs,
	 * because equals is called on it.
	 */
	public String selectedType;
	
	private RecyclerView templateList;
	private Spinner typeSpinner;
	/**
	 * Opened in onCreateView and closed in onDestroyView, so queries work only while the view
	 * exists.
	 */
	private Realm realm;
	
	public static TemplateListFragment newInstance(){
		return new TemplateListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.base_fragment_list_template, container, false);
		
		// Uses the same file name and schema version as TemplateEditFragment, so both screens see
		// the same templates.
		RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
		configBuilder.name("newStoryPlanner.realm");
		configBuilder.schemaVersion(1L);
		RealmConfiguration config = configBuilder.build();
		try{
			realm = Realm.getInstance(config);
		}catch (IllegalStateException e){//Realm not initialized yet
			Realm.init(getActivity());
			realm = Realm.getInstance(config);
		}
		
		//Remember what type was last selected
		final SharedPreferences prefs = getActivity().getSharedPreferences("layout_pref", 0);
		// The editor is kept for the spinner listener, which stores the selected position under
		// template_type.
		final SharedPreferences.Editor editor = prefs.edit();
		
		templateList = (RecyclerView) v.findViewById(R.id.my_recycler_view);
		templateList.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		typeSpinner = (Spinner) v.findViewById(R.id.spinner);
		
		String[] items =  getResources().getStringArray(R.array.item_type_with_all); 
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items); 
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		typeSpinner.setAdapter(spinnerArrayAdapter);
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id){
				// apply writes the preference asynchronously, so changing the selection does not
				// block the UI thread.
				editor.putInt("template_type", position);
				editor.apply();
				
				selectedType = typeSpinner.getSelectedItem().toString();
				
				RealmQuery<Chapter> query = realm.where(Chapter.class);
				// Example: choosing "Place" keeps only Chapters whose Type equals "Place"; the
				// match is on the exact string shown in the spinner.
				query.equalTo("Type", selectedType);
				
				RealmResults<Chapter> queryResults = query.findAll();
				
				//Query will return nothing if looking for 'all' type
				queryResults = selectedType.equals("All") ? realm.where(Chapter.class).findAll() : queryResults;
				templateList.setAdapter(new TemplateAdapter(queryResults));
			}
			
			//unimplemented
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Restores the last chosen position, defaulting to 0, the first entry of the array, when
		// nothing was saved.
		int value = prefs.getInt("template_type", 0); //last type selected
		typeSpinner.setSelection(value);
		
		// Read right after setSelection so selectedType is set before onResume's query, without
		// waiting for the listener.
		selectedType = typeSpinner.getSelectedItem().toString();
		
		v.findViewById(R.id.image_text_template).setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TemplateShareActivity.class);
				startActivity(intent);
			}
		});
		
		return v;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (realm != null) {
				realm.close();
				realm = null;		  
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Repeats the spinner's query so the list shows changes made elsewhere each time this
		// fragment returns to the foreground.
		RealmQuery<Chapter> query = realm.where(Chapter.class);
		query.equalTo("Type", selectedType);
		
		RealmResults<Chapter> queryResults = query.findAll();
		
		//Query will return nothing if looking for 'all' type
		queryResults = selectedType.equals("All") ? realm.where(Chapter.class).findAll() : queryResults;
		templateList.setAdapter(new TemplateAdapter(queryResults));
	}
	
	/**
	 * Layout inflated for each row in onCreateViewHolder.
	 */
	protected int getCardLayoutId() {
		return R.layout.card_template_list;
	}
	
	//Each ViewHolder holds references to the views of one template item
	private class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		
		/**
		 * Set in bind and read by onClick, so a click opens the template most recently bound to
		 * this holder.
		 */
		private Chapter template;	
		private TextView labelView;
		private ImageView iconView;
		private ImageView lockView;
		
		private TemplateViewHolder(final View v){
			super(v);
			v.setOnClickListener(this);
			
			labelView = (TextView) v.findViewById(R.id.label);
			iconView = (ImageView) v.findViewById(R.id.icon_template_list);
			lockView = (ImageView) v.findViewById(R.id.lock_template_list);
		}
		
		private void bind(Chapter template){
			this.template = template;
		
			labelView.setText(template.getSummary());
			
			int position = this.template.getPosition();
			// Position 1 is the same read-only value that TemplateEditFragment checks.
			lockView.setVisibility(position == 1 ? View.VISIBLE : View.GONE); //visible if read-only lock
			
			//Pick the icon from the template type if not null
			if(this.template.getNotes() != null){
				String key = this.template.getNotes();
				
				// The notes string is mapped to a number and the number to a drawable; an
				// unmatched string gives -1, and neither -1 nor null notes set any image.
				int icon;
				switch(key){
					case "Character":
						icon = 0;
						break;
					case "Relation":
						icon = 1;
						break;
					case "Group":
						icon = 2;
						break;
					case "Place":
						icon = 3;
						break;
					case "Race":
						icon = 4;
						break;
					case "Item":
						icon = 5;
						break;
					case "Creature":
						icon = 6;
						break;
					case "Flora":
						icon = 7;
						break;
					case "Deities":
						icon = 8;
						break;
					case "Magic":
						icon = 9;
						break;
					case "Scene":
						icon = 10;
						break;
					default:
						icon = -1;
						break;
				}
			
				switch(icon){
					case 0:
						iconView.setImageResource(R.drawable.ic_character);
						break;
					case 1:
						iconView.setImageResource(R.drawable.ic_relation);
						break;
					case 2:
						iconView.setImageResource(R.drawable.ic_group);
						break;
					case 3:
						iconView.setImageResource(R.drawable.ic_place);
						break;
					case 4:
						iconView.setImageResource(R.drawable.ic_race);
						break;
					case 5:
						iconView.setImageResource(R.drawable.ic_artifact);
						break;
					case 6:
						iconView.setImageResource(R.drawable.ic_creature);
						break;
					case 7:
						iconView.setImageResource(R.drawable.ic_flora);
						break;
					case 8:
						iconView.setImageResource(R.drawable.ic_deities);
						break;
					case 9:
						iconView.setImageResource(R.drawable.ic_magic);
						break;
					case 10:
						iconView.setImageResource(R.drawable.ic_scene);
						break;
				}
			}	
		}
		
		//display new screen based on user clicking the item
		@Override
		public void onClick(View v){
			// Passes only the template id to the edit activity.
			Intent intent = TemplateEditActivity.createIntent(getActivity(), template.getId());
			startActivity(intent);
		}
	}
	
	//"Display template list to the user" and allow this class to create new 'viewHolders' if necessary
	private class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {
		
		/**
		 * Holds the query results passed in; RealmResults is a List, so size and items are read
		 * from it at each call.
		 */
		private List<Chapter> templates;
		
		private TemplateAdapter(List<Chapter> list){
			templates = list; //templates to be displayed
		}
		
		@Override
		public int getItemCount(){
			return templates.size(); //how many templates to display
		}

		@Override
		public int getItemViewType(int position) {
			// Delegates to the default, so every row has the same view type and layout.
			return super.getItemViewType(position);
		}
		
		//called when RecyclerView needs a new view holder
		@Override
		public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
			View v = LayoutInflater.from(getActivity())
					.inflate(getCardLayoutId(), parent, false);
			return new TemplateViewHolder(v);
		}
		
		//called to bind views from the view holder to a position in the array of template
		@Override
		public void onBindViewHolder(TemplateViewHolder holder, int position){
			Chapter template = templates.get(position);
			holder.bind(template);
		}
	}
}
