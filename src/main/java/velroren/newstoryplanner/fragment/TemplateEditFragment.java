/*
 * Edits one template, loaded from Realm as a Chapter plus a StoryCharacter that share the id
 * passed in the arguments by newInstance. onCreate opens the database and loads both objects;
 * onCreateView then builds the form and calls refreshTabs, which draws one tab per element up to
 * the StoryCharacter's strength. Each edit, whether typed text or a button press, is written
 * straight to Realm in its own transaction. A template whose position is 1 is treated as
 * read-only: typing is blocked and the count buttons get no listeners. The Realm instance is
 * opened in onCreate and closed in onDestroyView.
 */
package velroren.newstoryplanner.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.story.Chapter;
import velroren.newstoryplanner.story.StoryCharacter;

//Displays a UI where users can adjust information about a template
public class TemplateEditFragment extends Fragment {
	
	/**
	 * Holds the template's name (summary), description (title) and type label (notes); its
	 * position decides read-only mode.
	 */
	private Chapter template;
	/**
	 * Stores the element tabs: strength is how many tabs are shown, and tab index 0 to 7 selects
	 * one text field and one counter field on this object.
	 */
	private StoryCharacter elements;
	private ViewGroup tabLayout;
	/**
	 * Copied from the template's position in onCreate; the value 1 means read-only, and any other
	 * value allows editing.
	 */
	private int readOnly;
	
	/**
	 * Owned by this fragment from onCreate until onDestroyView; all reads and writes of template
	 * and elements go through it.
	 */
	private Realm realm;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The file name and schema version match the configuration built in TemplateListFragment,
		// so both screens open the same database.
		RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
		configBuilder.name("newStoryPlanner.realm");
		configBuilder.schemaVersion(1L);
		RealmConfiguration config = configBuilder.build();
		// If getInstance throws IllegalStateException, the catch initialises Realm with the
		// activity and retries once.
		try{
			realm = Realm.getInstance(config);
			
		}catch (IllegalStateException e){
			Realm.init(getActivity());
			realm = Realm.getInstance(config);
		}		
		
		// Both lookups use the same id argument, so the Chapter and the StoryCharacter for one
		// template share an Id; findFirst returns null when nothing matches.
		RealmQuery<Chapter> query = realm.where(Chapter.class);
		query.equalTo("Id", getArguments().getString("newStoryPlanner.arg_template_id"));
		template = query.findFirst();
		
		RealmQuery<StoryCharacter> queryChar = realm.where(StoryCharacter.class);
		queryChar.equalTo("Id", getArguments().getString("newStoryPlanner.arg_template_id"));
		elements = queryChar.findFirst();
	
		readOnly = template.getPosition();
	}

	//Called when there is a change in the element count
	//Will display the element tabs in <layout_add>
	public void refreshTabs(LayoutInflater inflater, ViewGroup container){
	
		// Rebuilds from scratch on each call, so the count buttons can call this after changing
		// strength and the number of tabs always equals strength.
		tabLayout.removeAllViews(); //remove old views from layout
		
		// Example: with strength 3 the loop builds tabs 0, 1 and 2, showing nickname with agility,
		// biography with intelligence and appearance with charisma. The plus button caps strength
		// at 8, which keeps index within the 0 to 7 cases handled below.
		for(int i = 0; i < elements.getStrength(); i++){
			// Copied into a final local so each tab's listeners act on their own element slot.
			final int index = i; 
			View view = inflater.inflate(R.layout.element_template_tab_add, container, false);
			final TextInputEditText inputElementName = (TextInputEditText) view.findViewById(R.id.input_name_of_tab);  
			Button buttonMinusElement = (Button) view.findViewById(R.id.button_minus_num_of_tab);
			final TextView textElementNum = (TextView) view.findViewById(R.id.text_num_of_tab);
			Button buttonAddElement = (Button) view.findViewById(R.id.button_plus_num_of_tab);
			Button buttonExpand = (Button) view.findViewById(R.id.button_edit_tab_element);

			if(readOnly == 1) inputElementName.setKeyListener(null); //prevents typing in editText
			// The text is set before the TextWatcher is attached, so filling the field does not
			// trigger a write back to Realm.
			inputElementName.setText(getElementText(index)); //display the [index] element's name
			textElementNum.setText(getElementCountText(index)); //display how many elements of this type
			
			//only attach editing listeners if not read-only
			if(readOnly != 1){
				inputElementName.addTextChangedListener(new TextWatcher(){
					
					@Override
					public void afterTextChanged(Editable s) {
						// Fires after every keystroke, so each character typed becomes its own
						// Realm transaction.
						updateElementText(index, s);
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}
				});
				
				buttonMinusElement.setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View v) {
						decrementElement(index);
						// The label is reread from Realm rather than computed here, so it shows
						// the clamped value even when the press changed nothing.
						textElementNum.setText(getElementCountText(index));
					}
				});
				
				buttonAddElement.setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View v) {
						incrementElement(index);
						textElementNum.setText(getElementCountText(index));
					}
				});
				
				buttonExpand.setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View v) {
						showElementDialog(index);
					}
				});
			}
			
			//Display this tab, if tab has a parent, remove it
			if(view.getParent() != null){
				((ViewGroup) view.getParent()).removeView(view);
			}
			tabLayout.addView(view);
		}	
	}
	
	/**
	 * Writes the tab's text to the StoryCharacter string field chosen by index, in the same order
	 * getElementText reads them; an index outside 0 to 7 commits an empty transaction.
	 */
	private void updateElementText(int index, Editable name){
		realm.beginTransaction(); //Begin transaction
		
		switch(index){
			case 0:
				elements.setNickname(name.toString());
			break;
			case 1:
				elements.setBiography(name.toString());
			break;
			case 2:
				elements.setAppearance(name.toString());
			break;
			case 3:
				elements.setPersonality(name.toString());
			break;
			case 4:
				elements.setGoal(name.toString());
			break;
			case 5:
				elements.setFear(name.toString());
			break;
			case 6:
				elements.setMotivation(name.toString());
			break;
			case 7:
				elements.setBackstory(name.toString());
			break;
		}
		
		realm.commitTransaction(); //End transaction
	}
	
	/**
	 * Returns null for an index outside 0 to 7.
	 */
	private String getElementText(int index){
		String name = null;
		
		switch (index) {
		case 0:
			name = elements.getNickname();
			break;
		case 1:
			name = elements.getBiography();
			break;
		case 2:
			name = elements.getAppearance();
			break;
		case 3:
			name = elements.getPersonality();
			break;
		case 4:
			name = elements.getGoal();
			break;
		case 5:
			name = elements.getFear();
			break;
		case 6:
			name = elements.getMotivation();
			break;
		case 7:
			name = elements.getBackstory();
			break;		
		}	
		
		return name;
	}
	
	/**
	 * Maps index to the counter field paired with the text field of the same index and returns it
	 * as a decimal string, such as "4"; an index outside 0 to 7 returns null.
	 */
	private String getElementCountText(int index){
		String count = null;
		int num = 0;
		
		switch (index) {
			case 0:
				num = elements.getAgility();  
			break;
			case 1:
				num = elements.getIntelligence();
			break;
			case 2:
				num = elements.getCharisma();
			break;
			case 3:
				num = elements.getLuck();
			break;
			case 4:
				num = elements.getHealth();
			break;
			case 5:
				num = elements.getMana();
			break;
			case 6:
				num = elements.getStamina();
			break;
			case 7:
				num = elements.getLevel();
			break;
			default:
				return null;
		}
		
		count = String.valueOf(num);
		return count;
	}

	/**
	 * Lowers the selected counter by one but never below 0; at 0 the transaction still opens and
	 * commits, with no change.
	 */
	private void decrementElement(int index){
		realm.beginTransaction(); //Begin transaction
		switch(index){
			case 0:
				if(elements.getAgility() > 0){
					elements.setAgility(elements.getAgility() - 1);
				}
			break;
			case 1:
				if(elements.getIntelligence() > 0){
					elements.setIntelligence(elements.getIntelligence() - 1);
				}
			break;
			case 2:
				if(elements.getCharisma() > 0){
					elements.setCharisma(elements.getCharisma() - 1);
				}
			break;
			case 3:
				if(elements.getLuck() > 0){
					elements.setLuck(elements.getLuck() - 1);
				}
				break;
			case 4:
				if(elements.getHealth() > 0){
					elements.setHealth(elements.getHealth() - 1);
				}
			break;
			case 5:
				if(elements.getMana() > 0){
					elements.setMana(elements.getMana() - 1);
				}
			break;
			case 6:
				if(elements.getStamina() > 0){
					elements.setStamina(elements.getStamina() - 1);
				}
			break;
			case 7:
				if(elements.getLevel() > 0){
					elements.setLevel(elements.getLevel() - 1);
				}
			break;
		}
		realm.commitTransaction(); //End transaction
	}
	
	/**
	 * Raises the selected counter by one up to a ceiling of 10; for example 9 becomes 10, and a
	 * further press leaves 10.
	 */
	private void incrementElement(int index){
		realm.beginTransaction(); //Begin transaction
		
		switch(index){
			case 0:
				if(elements.getAgility() < 10){
					elements.setAgility(elements.getAgility() + 1);
				}
			break;
			case 1:
				if(elements.getIntelligence() < 10){
					elements.setIntelligence(elements.getIntelligence() + 1);
				}
			break;
			case 2:
				if(elements.getCharisma() < 10){
					elements.setCharisma(elements.getCharisma() + 1);
				}
			break;
			case 3:
				if(elements.getLuck() < 10){
					elements.setLuck(elements.getLuck() + 1);
				}
				break;
			case 4:
				if(elements.getHealth() < 10){
					elements.setHealth(elements.getHealth() + 1);
				}
			break;
			case 5:
				if(elements.getMana() < 10){
					elements.setMana(elements.getMana() + 1);
				}
			break;
			case 6:
				if(elements.getStamina() < 10){
					elements.setStamina(elements.getStamina() + 1);
				}
			break;
			case 7:
				if(elements.getLevel() < 10){
					elements.setLevel(elements.getLevel() + 1);
				}
			break;
		}
		
		realm.commitTransaction(); //End transaction	
	}
	
	/**
	 * Reads the same counter as getElementCountText and opens TemplateEditDialog with a one-based
	 * element number (index 0 is passed as 1), the template id and that count. Nothing is shown
	 * while getActivity returns null.
	 */
	private void showElementDialog(int index){
		int count = 0;
		
		switch (index) {
			case 0:
				count = elements.getAgility();
			break;
			case 1:
				count = elements.getIntelligence();
			break;
			case 2:
				count = elements.getCharisma();
			break;
			case 3:
				count = elements.getLuck();
			break;
			case 4:
				count = elements.getHealth();
			break;
			case 5:
				count = elements.getMana();
			break;
			case 6:
				count = elements.getStamina();
			break;
			case 7:
				count = elements.getLevel();
			break;
		}
		
		if(getActivity() != null){
			TemplateEditDialog.newInstance(index + 1, template.getId(), count).show(getActivity().getSupportFragmentManager(), "project"); 
		}
	}
	
	/**
	 * The id is stored under the same key that onCreate reads with getString, so the two key
	 * strings must stay identical.
	 */
	public static TemplateEditFragment newInstance(String id){
			
		//Pass along the template ID
		Bundle args = new Bundle();
		args.putSerializable("newStoryPlanner.arg_template_id", id);
		TemplateEditFragment fragment = new TemplateEditFragment();
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		View v = inflater.inflate(R.layout.template_edit_fragment, container, false);
		
		// view_editable is made visible only for read-only templates; otherwise its layout
		// visibility stands.
		if(readOnly == 1){
			v.findViewById(R.id.view_editable).setVisibility(View.VISIBLE);
		}
		
		tabLayout = (ViewGroup) v.findViewById(R.id.layout_add);
		
		//Template Information
		TextView textType = (TextView) v.findViewById(R.id.text_template_type);
		final TextInputEditText inputName = (TextInputEditText) v.findViewById(R.id.input_template_name);  
		final TextInputEditText inputDescription = (TextInputEditText) v.findViewById(R.id.input_template_description);
		
		if(readOnly == 1){
			inputName.setKeyListener(null); //prevents typing in EditText box
			inputDescription.setKeyListener(null);
		}
	
		//Buttons for Number of Tabs to Display
		View buttonMinusNum = v.findViewById(R.id.button_minus_num_of_tab);
		final TextView textNum = (TextView) v.findViewById(R.id.text_num_of_tab);
		View buttonAddNum = v.findViewById(R.id.button_plus_num_of_tab);
		
		//Display Information
		textType.setText(template.getNotes());
		// Name is stored in summary and description in title; both are set before the watchers
		// below are added, so the initial fill is not saved back.
		inputName.setText(template.getSummary());
		inputDescription.setText(template.getTitle());
		textNum.setText(String.valueOf(elements.getStrength()));
		
		//Save TextViews' String on change 
		inputName.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				// Each change to the name is committed at once; in read-only mode the removed key
				// listener keeps typing from reaching this watcher.
				realm.beginTransaction(); //Begin transaction
				template.setSummary(s.toString());
				realm.commitTransaction(); //End transaction
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		
		inputDescription.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				realm.beginTransaction(); //Begin transaction
				template.setTitle(s.toString());
				realm.commitTransaction(); //End transaction
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		
		//Buttons only change the realm-saved value for editable templates
		if(readOnly != 1){
			buttonMinusNum.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					// Strength is not lowered below 0; after the commit the label and tabs are
					// redrawn, so the last tab disappears.
					int currentVal = elements.getStrength();
					if(currentVal > 0){
						realm.beginTransaction(); //Begin transaction
						elements.setStrength(currentVal - 1);
						realm.commitTransaction(); //End transaction
						
						textNum.setText(String.valueOf(elements.getStrength()));
						refreshTabs(inflater, container);
					}
				}
			});
			
			buttonAddNum.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					int currentVal = elements.getStrength();
					// Strength stops at 8, the number of element slots the index switches handle;
					// for example 7 becomes 8 and the next press does nothing.
					if(currentVal < 8){
						realm.beginTransaction(); //Begin transaction
						elements.setStrength(currentVal + 1);
						realm.commitTransaction(); //End transaction
						
						textNum.setText(String.valueOf(elements.getStrength()));
						refreshTabs(inflater, container);
					}	
				}
			}); 
		}
		
		// Draws the initial tabs; tabLayout must already be assigned above, because refreshTabs
		// clears it first.
		refreshTabs(inflater, container);
		
		return v;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the instance opened in onCreate; setting the field to null makes the check skip a
		// second close.
		if (realm != null) {
				realm.close();
				realm = null;		  
		}
	}
	
	@Override
	public void onResume() {	
		super.onResume();
	}
}
