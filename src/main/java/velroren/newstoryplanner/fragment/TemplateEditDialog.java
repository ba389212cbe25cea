/*
 * Edits, inside a dialog, the rows of one stored template, where each row holds a type from 0 to
 * 5, a header string and a hint string, all kept on a Realm object picked by tab number.
 * onCreateDialog opens the Realm, reads the tab and id arguments, loads the matching object with
 * loadTemplate and then builds the rows with buildElements; the template must be loaded first
 * because every row getter and setter reads the loaded field. Each keystroke, type swipe and
 * spinner pick writes at once in its own transaction, so no edit waits for the finish button.
 * Headers with several parts are stored as one string joined by the "plann.ele_div" marker, and
 * each field's watcher rebuilds that whole string from the stored value plus its own edited part.
 * Changing a row's type blanks its header and rebuilds every row.
 */
package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.roughike.swipeselector.OnSwipeItemSelectedListener;
import com.roughike.swipeselector.SwipeItem;
import com.roughike.swipeselector.SwipeSelector;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.UUID;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.model.ElementRecord;
import velroren.newstoryplanner.story.PlannerEvent;
import velroren.newstoryplanner.story.PlannerNote;
import velroren.newstoryplanner.story.Story;
import velroren.newstoryplanner.story.StoryChapter;
import velroren.newstoryplanner.story.StoryChapter2;
import velroren.newstoryplanner.story.StoryPlan;
import velroren.newstoryplanner.story.StoryScene;
import velroren.newstoryplanner.story.StoryScene2;

//Corresponding layout: dialog_template_tab_edit.xml

public class TemplateEditDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Matched against the "Id" field of the class chosen by templateTab; read from the arguments
     * in onCreateDialog.
     */
    private String templateId;
    /**
     * Picks which of the eight template fields every getter and setter uses, from 1 to 8; any
     * other value makes the getters return null, the save methods commit empty transactions and
     * applySelectedType leave the selector as it is.
     */
    private int templateTab;
    /**
     * Gets two children per row from buildElements: the type selector, then a vertical layout
     * holding that type's fields.
     */
    private ViewGroup elementContainer;

    /**
     * Only the field matching templateTab is assigned by loadTemplate; the other seven stay null
     * for the life of the dialog.
     */
    private Story tabOneTemplate;
    private StoryChapter tabTwoTemplate;
    private StoryScene tabThreeTemplate;
    private StoryChapter2 tabFourTemplate;
    private StoryScene2 tabFiveTemplate;
    private PlannerNote tabSixTemplate;
    private PlannerEvent tabSevenTemplate;
    private StoryPlan tabEightTemplate;

    /**
     * Opened in onCreateDialog and closed in onDestroy; every query, transaction and template
     * object in this class depends on it being open.
     */
    private Realm realm;

    /**
     * For example "  " and null both give false, so a header of only spaces counts as absent and
     * the watchers below rebuild it from empty parts.
     */
    private boolean isNotBlank(String input){
        return ((input != null) && !input.trim().isEmpty()); //Checks if a string input has any non-whitespace characters
    }

    /**
     * Returns the stored header string of row pos; each template class names its accessor
     * differently, but all eight play the same role here, and an unknown tab gives null.
     */
    private String getElementHeader(int pos){
        switch(templateTab){
            case 1: return tabOneTemplate.getTextAt(pos);
            case 2: return tabTwoTemplate.getTextByIndex(pos);
            case 3: return tabThreeTemplate.getTextByIndex(pos);
            case 4: return tabFourTemplate.getBasicFieldAt(pos);
            case 5: return tabFiveTemplate.getBasicFieldAt(pos);
            case 6: return tabSixTemplate.getAttributeByIndex(pos);
            case 7: return tabSevenTemplate.getAttributeByIndex(pos);
            case 8: return tabEightTemplate.getFirstTextAt(pos);
            default: return null;
        }
    }

    /**
     * Returns the stored hint string of row pos by the same tab dispatch as getElementHeader, with
     * null for an unknown tab.
     */
    private String getElementHint(int pos){
        switch(templateTab){
            case 1: return tabOneTemplate.getLabelAt(pos);
            case 2: return tabTwoTemplate.getSecondaryByIndex(pos);
            case 3: return tabThreeTemplate.getSecondaryByIndex(pos);
            case 4: return tabFourTemplate.getExtraFieldAt(pos);
            case 5: return tabFiveTemplate.getExtraFieldAt(pos);
            case 6: return tabSixTemplate.getNoteByIndex(pos);
            case 7: return tabSevenTemplate.getNoteByIndex(pos);
            case 8: return tabEightTemplate.getSecondTextAt(pos);
            default: return null;
        }
    }

    /**
     * Clears the container and adds a selector plus an editor for each row up to the count passed
     * in the arguments. The type listener calls this method again with the same inflater, so
     * removeAllViews is what stops rows from piling up on each rebuild. With no arguments nothing
     * is built.
     */
    private void buildElements(final LayoutInflater inflater){
        elementContainer.removeAllViews();
        if(getArguments() != null) {
            // The row count comes from the arguments, not from the template; a missing count reads
            // as 0 and builds no rows.
            for (int i = 0; i < getArguments().getInt("newStoryPlanner.arg_element_num"); i++) {
                final View entry = inflater.inflate(R.layout.element_type_selector, null);
                // These values only fill the fields when the row is first shown; the listeners
                // read the store again, since these copies go stale after the first edit.
                final String existingHeader = getElementHeader(i);
                final String existingHint = getElementHint(i);
                SwipeSelector typeSelector = (SwipeSelector) entry.findViewById(R.id.swipeSelector);

                //Set askables and corresponding hints for different element types
                typeSelector.setItems(new SwipeItem(0, getResources().getString(R.string.single_question), getResources().getString(R.string.single_hint)),
                        new SwipeItem(1, getResources().getString(R.string.double_question), getResources().getString(R.string.double_hint)),
                        new SwipeItem(2, getResources().getString(R.string.slider_question), getResources().getString(R.string.slider_hint)),
                        new SwipeItem(3, getResources().getString(R.string.link_question), getResources().getString(R.string.link_hint)),
                        new SwipeItem(4, getResources().getString(R.string.timeline_question), getResources().getString(R.string.timeline_hint)),
                        new SwipeItem(5, getResources().getString(R.string.yesno_question), getResources().getString(R.string.yesno_hint)));
                applySelectedType(i, typeSelector); //Set selected item to saved value
                // A final copy of the loop index, so the anonymous listeners below can capture the
                // row they belong to.
                final int rowIndex = i;
                // The listener is attached only after the saved type has been selected, so
                // restoring the selection cannot reach this handler, which would blank the header
                // and rebuild every row.
                typeSelector.setOnItemSelectedListener(new OnSwipeItemSelectedListener() {
                    @Override
                    public void onItemSelected(SwipeItem item) { //On item selected
                        saveItemType(rowIndex, (Integer)item.value); //Save new type to database
                        // The header is read before saveElement blanks it at the end of this
                        // handler, since the id prefix used to find records would be gone
                        // afterwards.
                        String existingHeader = getElementHeader(rowIndex);
                        //If switching to a link or yesno, remove records stored under the previous header id
                        if((((Integer)item.value) == 3 || ((Integer)item.value) == 5) && existingHeader != null && existingHeader.contains("plann.ele_div")
                                && existingHeader.split("plann.ele_div", -1).length==2){
                            // A two-part header such as a timeline's, a generated UUID then the
                            // marker then a label, splits into [UUID, label], so this deletes
                            // every ElementRecord whose HeaderId equals that UUID; double and link
                            // headers also have two parts, while a four-part slider header or a
                            // plain header without the marker skips the delete.
                            RealmQuery<ElementRecord> recordsQuery = realm.where(ElementRecord.class);
                            recordsQuery.equalTo("HeaderId", existingHeader.split("plann.ele_div", -1)[0]);
                            final RealmResults<ElementRecord> records = recordsQuery.findAll();
                            // The query is built outside the write, and the matched results are
                            // removed inside one transaction that executeTransaction commits.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    records.deleteAllFromRealm();
                                }
                            });
                        }
                        //Reset element when switching type
                        saveElement(rowIndex, ""); //Saves a blank string to the now unused element
                        // A full rebuild shows the new editor for this row; applySelectedType
                        // reads the type that saveItemType stored at the start of this handler.
                        buildElements(inflater);
                    }
                });
                //Detach the selector from any existing parent before adding it
                if(entry.getParent()!=null) {
                    ((ViewGroup)entry.getParent()).removeView(entry);
                }
                elementContainer.addView(entry); //Add entry prior to adding element
                //Add element type
                final LinearLayout element = new LinearLayout(getActivity());
                element.setOrientation(LinearLayout.VERTICAL);
                final EditText headerField;
                final View view;
                EditText hintField;
                TextWatcher watcher;
                // The cases 0 to 5 match the SwipeItem values set above, so the editor follows the
                // type that applySelectedType restored from the store.
                switch ((Integer) typeSelector.getSelectedItem().value) {
                    case 0: //SINGLE
                        // Inflated without a parent so it can be added to element below.
                        view = inflater.inflate(R.layout.element_type_single, null);
                        if(view.getParent()!=null){
                            ((ViewGroup)view.getParent()).removeView(view);
                        }
                        headerField = (TextInputEditText) view.findViewById(R.id.element_header);
                        hintField = (TextInputEditText) view.findViewById(R.id.element_hint);

                        // A single row stores header and hint as plain text, with no marker.
                        headerField.setText(existingHeader);
                        hintField.setText(existingHint);
                        // Attached after setText, so filling the saved text does not write it
                        // back; each edit then stores the whole field text through saveHeader.
                        headerField.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                saveHeader(rowIndex, editable);
                            }
                        });
                        // The hint watcher is built the same way in every case and stored in the
                        // shared watcher variable before being attached.
                        watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                saveHint(rowIndex, editable);
                            }
                        };
                        hintField.addTextChangedListener(watcher);
                        element.addView(view);
                        break;
                    case 1: //DOUBLE
                        // A double row stores its header as first part, marker, second part, and
                        // its hint as plain text.
                        final View doubleview = inflater.inflate(R.layout.element_type_double, null);
                        if(doubleview.getParent() != null){
                            ((ViewGroup)doubleview.getParent()).removeView(doubleview);
                        }
                        final EditText doubleHeaderOne = (TextInputEditText) doubleview.findViewById(R.id.element_header);
                        final EditText doubleHeaderTwo = (TextInputEditText) doubleview.findViewById(R.id.element_header_2);
                        hintField = (TextInputEditText) doubleview.findViewById(R.id.element_hint);
                        if(isNotBlank(existingHeader)){
                            // The -1 limit keeps trailing empty parts: "Aplann.ele_div" splits to
                            // ["A", ""], while the default limit would give ["A"] only and index
                            // [1] would not exist.
                            doubleHeaderOne.setText(existingHeader.split("plann.ele_div", -1)[0]);
                            doubleHeaderTwo.setText(existingHeader.split("plann.ele_div", -1)[1]);
                        }
                        hintField.setText(existingHint);
                        doubleHeaderOne.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Only the first part is replaced. For example, stored
                                // "Aplann.ele_divB" with the first field now "AX" saves
                                // "AXplann.ele_divB"; with a blank store it saves
                                // "AXplann.ele_div", which keeps a second part for later splits.
                                String existingHeader = getElementHeader(rowIndex);
                                if(isNotBlank(existingHeader)) {
                                    saveElement(rowIndex, editable.toString() + "plann.ele_div"
                                            + existingHeader.split("plann.ele_div", -1)[1]);
                                }else{
                                    saveElement(rowIndex, editable.toString() + "plann.ele_div");
                                }
                            }
                        });
                        doubleHeaderTwo.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Mirrors the first-part watcher: stored "Aplann.ele_divB" with
                                // the second field now "BC" saves "Aplann.ele_divBC", and a blank
                                // store saves "plann.ele_divBC".
                                String existingHeader = getElementHeader(rowIndex);
                                if(isNotBlank(existingHeader)){
                                    saveElement(rowIndex, existingHeader.split("plann.ele_div", -1)[0]
                                            + "plann.ele_div" + editable.toString());
                                }else{
                                    saveElement(rowIndex,  "plann.ele_div" + editable.toString());
                                }
                            }
                        });
                        watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                saveHint(rowIndex, editable);
                            }
                        };
                        hintField.addTextChangedListener(watcher);
                        element.addView(doubleview);
                        break;
                    case 2: //SLIDER
                        // A slider row stores header, minimum, amount and maximum as four text
                        // parts joined by the marker; none of them is parsed as a number here.
                        final View sliderview = inflater.inflate(R.layout.element_type_slider, null);
                        if(sliderview.getParent()!=null){
                            ((ViewGroup)sliderview.getParent()).removeView(sliderview);
                        }
                        final EditText sliderheader = (TextInputEditText) sliderview.findViewById(R.id.element_header);
                        final EditText sliderMin = (TextInputEditText) sliderview.findViewById(R.id.element_min_slider);
                        final EditText sliderAmount = (TextInputEditText) sliderview.findViewById(R.id.element_amount_slider);
                        final EditText sliderMax = (TextInputEditText) sliderview.findViewById(R.id.element_max_slider);
                        hintField = (TextInputEditText) sliderview.findViewById(R.id.element_hint);
                        // A slider header must split into at least four parts, or indexes [2] and
                        // [3] do not exist. For example
                        // "Ageplann.ele_div0plann.ele_div50plann.ele_div100" restores header
                        // "Age", min 0, amount 50 and max 100. The hint is restored as for every
                        // other row type.
                        if(isNotBlank(existingHeader)) {
                            sliderheader.setText(existingHeader.split("plann.ele_div", -1)[0]);
                            sliderMin.setText(existingHeader.split("plann.ele_div", -1)[1]);
                            sliderAmount.setText(existingHeader.split("plann.ele_div", -1)[2]);
                            sliderMax.setText(existingHeader.split("plann.ele_div", -1)[3]);
                        }
                        hintField.setText(existingHint);
                        sliderheader.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                String existingHeader = getElementHeader(rowIndex);
                                if(isNotBlank(existingHeader)) {
                                    // Only part [0] is replaced and parts [1] to [3] are copied
                                    // from the store.
                                    saveElement(rowIndex, editable.toString() + "plann.ele_div"
                                            + existingHeader.split("plann.ele_div", -1)[1]
                                            + "plann.ele_div" + existingHeader.split("plann.ele_div", -1)[2]
                                            + "plann.ele_div" + existingHeader.split("plann.ele_div", -1)[3]);
                                }else{
                                    // With a blank store the three trailing markers give four
                                    // parts at once: typing "Age" saves
                                    // "Ageplann.ele_divplann.ele_divplann.ele_div", which splits
                                    // to ["Age", "", "", ""].
                                    saveElement(rowIndex,
                                            editable.toString() + "plann.ele_divplann.ele_divplann.ele_div");
                                }
                            }
                        });
                        sliderMin.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                String existingHeader = getElementHeader(rowIndex);
                                if(isNotBlank(existingHeader)) {
                                    // Replaces only part [1]; with a blank store typing "0" saves
                                    // a string that splits to ["", "0", "", ""].
                                    saveElement(rowIndex, existingHeader.split("plann.ele_div", -1)[0]
                                            + "plann.ele_div" + editable.toString()
                                            + "plann.ele_div" + existingHeader.split("plann.ele_div", -1)[2]
                                            + "plann.ele_div" + existingHeader.split("plann.ele_div", -1)[3]);
                                }else{
                                    saveElement(rowIndex, "plann.ele_div" + editable.toString() + "plann.ele_divplann.ele_div");
                                }
                            }
                        });
                        sliderAmount.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                String existingHeader = getElementHeader(rowIndex);
                                if(isNotBlank(existingHeader)) {
                                    // Replaces only part [2]; with a blank store typing "50" saves
                                    // a string that splits to ["", "", "50", ""].
                                    saveElement(rowIndex, existingHeader.split("plann.ele_div", -1)[0]
                                            + "plann.ele_div" + existingHeader.split("plann.ele_div", -1)[1]
                                            + "plann.ele_div" + editable.toString()
                                            + "plann.ele_div" + existingHeader.split("plann.ele_div", -1)[3]);
                                }else{
                                    saveElement(rowIndex, "plann.ele_divplann.ele_div"
                                            + editable.toString() + "plann.ele_div");
                                }

                            }
                        });
                        sliderMax.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                String existingHeader = getElementHeader(rowIndex);
                                if(isNotBlank(existingHeader)) {
                                    // Replaces only part [3]; with a blank store typing "100"
                                    // saves a string that splits to ["", "", "", "100"].
                                    saveElement(rowIndex, existingHeader.split("plann.ele_div", -1)[0]
                                            + "plann.ele_div" + existingHeader.split("plann.ele_div", -1)[1]
                                            + "plann.ele_div" + existingHeader.split("plann.ele_div", -1)[2]
                                            + "plann.ele_div" + editable.toString());
                                }else{
                                    saveElement(rowIndex, "plann.ele_divplann.ele_divplann.ele_div"
                                            + editable.toString());
                                }
                            }
                        });
                        watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The hint is kept apart from the four-part header and saved as
                                // plain text.
                                saveHint(rowIndex, editable);
                            }
                        };
                        hintField.addTextChangedListener(watcher);
                        element.addView(sliderview);
                        break;
                    case 3: //LINK
                        // A link row stores its header as label, marker, then the text of an item
                        // chosen from the item_type string array.
                        final View linkView = inflater.inflate(R.layout.element_type_link, null);
                        if(linkView.getParent()!=null){
                            ((ViewGroup)linkView.getParent()).removeView(linkView);
                        }
                        final EditText linkHeader = (TextInputEditText)linkView.findViewById(R.id.element_header);
                        final Spinner linkType = (Spinner) linkView.findViewById(R.id.spinner);

                        //Set up spinner (dropdown menu)
                        final String[] linkTypes = getResources().getStringArray(R.array.item_type);
                        final ArrayAdapter<String> linkAdapter = new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, linkTypes);
                        linkType.setAdapter(linkAdapter);
                        // Starts on the first item; the restore below then moves to the saved
                        // item, found by its text through getPosition.
                        linkType.setSelection(0);

                        hintField = (TextInputEditText) linkView.findViewById(R.id.element_hint);

                        if(isNotBlank(existingHeader)) { //Restore saved values from previously used slot
                            linkHeader.setText(existingHeader.split("plann.ele_div", -1)[0]);
                            linkType.setSelection(linkAdapter.getPosition(existingHeader.split("plann.ele_div", -1)[1]));
                        }
                        hintField.setText(existingHint);

                        linkHeader.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                String existingHeader = getElementHeader(rowIndex);
                                if(isNotBlank(existingHeader)){
                                    saveElement(rowIndex, editable.toString() + "plann.ele_div"
                                            + existingHeader.split("plann.ele_div", -1)[1]);
                                }else{
                                    saveElement(rowIndex, editable.toString() + "plann.ele_div");
                                }
                            }
                        });
                        // The spinner usually reports its starting selection once it is laid out,
                        // so a blank link row may be saved as the marker plus the first item's
                        // text without the user touching it.
                        linkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                String existingHeader = getElementHeader(rowIndex);
                                if(isNotBlank(existingHeader)) {
                                    // Keeps the stored label in part [0] and puts the picked
                                    // item's text in part [1].
                                    saveElement(rowIndex, existingHeader.split("plann.ele_div", -1)[0] + "plann.ele_div"
                                            + adapterView.getItemAtPosition(i));
                                }else{
                                    saveElement(rowIndex, "plann.ele_div" + adapterView.getItemAtPosition(i));
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                saveHint(rowIndex, editable);
                            }
                        };
                        hintField.addTextChangedListener(watcher);
                        element.addView(linkView);
                        break;
                    case 4: //TIMELINE
                        // A timeline row stores its header as a generated UUID, marker, then the
                        // label, and the UUID part is kept through later edits.
                        final View timelineView = inflater.inflate(R.layout.element_type_timeline, null);
                        if(timelineView.getParent()!=null){
                            ((ViewGroup)timelineView.getParent()).removeView(timelineView);
                        }
                        final EditText timelineHeader = (TextInputEditText) timelineView.findViewById(R.id.element_header);
                        hintField = (TextInputEditText) timelineView.findViewById(R.id.element_hint);
                        // A null or empty header, for instance one just blanked by a type switch,
                        // gets "<uuid>plann.ele_div" before the field is filled, so the split
                        // below finds two parts and shows an empty label.
                        if(getElementHeader(i)==null){
                            saveElement(i, UUID.randomUUID().toString() + "plann.ele_div");
                        }
                        //Replace headers with no id
                        if(getElementHeader(i)!=null && getElementHeader(i).isEmpty()){
                            saveElement(i, UUID.randomUUID().toString() + "plann.ele_div");
                        }
                        // The header is read again here, not taken from existingHeader, since the
                        // two checks above may just have written a new one.
                        timelineHeader.setText(getElementHeader(i).split("plann.ele_div", -1)[1]);
                        hintField.setText(getElementHint(i));
                        timelineHeader.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Copies the stored UUID in part [0] and replaces only the label,
                                // so the id stays the same as the user types.
                                saveElement(rowIndex, getElementHeader(rowIndex).split("plann.ele_div", -1)[0]
                                        + "plann.ele_div" + editable.toString());
                            }
                        });
                        watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                            @Override
                            public void afterTextChanged(Editable editable) {
                                saveHint(rowIndex, editable);
                            }
                        };
                        hintField.addTextChangedListener(watcher);
                        element.addView(timelineView);
                        break;
                    case 5: //YESNO
                        // A yes/no row stores header and hint as plain text, as a single row does.
                        final View yesnoView = inflater.inflate(R.layout.element_type_yesno, null);
                        if(yesnoView.getParent() != null){
                            ((ViewGroup)yesnoView.getParent()).removeView(yesnoView);
                        }
                        final EditText yesnoHeader = (TextInputEditText) yesnoView.findViewById(R.id.element_header);
                        hintField = (TextInputEditText) yesnoView.findViewById(R.id.element_hint);
                        // Reads the store directly, and both fields are filled before their
                        // watchers are attached, so filling them saves nothing.
                        yesnoHeader.setText(getElementHeader(i));
                        hintField.setText(getElementHint(i));
                        yesnoHeader.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
                            @Override
                            public void afterTextChanged(Editable editable) {
                                saveHeader(rowIndex, editable);
                            }
                        });
                        watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
                            @Override
                            public void afterTextChanged(Editable editable) {
                                saveHint(rowIndex, editable);
                            }
                        };
                        hintField.addTextChangedListener(watcher);
                        element.addView(yesnoView);
                        break;
                }
                elementContainer.addView(element);
            }
        }
    }

    /**
     * Builds the dialog for one template. tab selects the template class (tabs 1 to 8),
     * templateId is its "Id" value, and elementCount sets how many rows are built.
     */
    public static TemplateEditDialog newInstance(int tab, String templateId, int elementCount){
        // tab and elementCount are boxed to Integer here and read back with getInt; the arguments
        // bundle also lets the system rebuild the fragment with the same values.
        Bundle args = new Bundle();
        args.putSerializable("newStoryPlanner.arg_template_tab", tab);
        args.putSerializable("newStoryPlanner.arg_template_id", templateId);
        args.putSerializable("newStoryPlanner.arg_element_num", elementCount);
        TemplateEditDialog fragment = new TemplateEditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the edited text as row rowIndex's header in one transaction, through the same setters
     * as saveElement.
     */
    private void saveHeader(int rowIndex, Editable editable) {
        realm.beginTransaction();
        switch(templateTab){
            case 1: tabOneTemplate.setTextAt(rowIndex, editable.toString()); break;
            case 2: tabTwoTemplate.setTextByIndex(rowIndex, editable.toString()); break;
            case 3: tabThreeTemplate.setTextByIndex(rowIndex, editable.toString()); break;
            case 4: tabFourTemplate.setBasicFieldAt(rowIndex, editable.toString()); break;
            case 5: tabFiveTemplate.setBasicFieldAt(rowIndex, editable.toString()); break;
            case 6: tabSixTemplate.setAttributeByIndex(rowIndex, editable.toString()); break;
            case 7: tabSevenTemplate.setAttributeByIndex(rowIndex, editable.toString()); break;
            case 8: tabEightTemplate.setFirstTextAt(rowIndex, editable.toString()); break;
        }
        realm.commitTransaction();
    }

    /**
     * Writes a prepared header string, such as a joined multi-part value or a blank, as row
     * rowIndex's header in one transaction.
     */
    private void saveElement(int rowIndex, String content) {
        realm.beginTransaction();
        switch(templateTab){
            case 1: tabOneTemplate.setTextAt(rowIndex, content); break;
            case 2: tabTwoTemplate.setTextByIndex(rowIndex, content); break;
            case 3: tabThreeTemplate.setTextByIndex(rowIndex, content); break;
            case 4: tabFourTemplate.setBasicFieldAt(rowIndex, content); break;
            case 5: tabFiveTemplate.setBasicFieldAt(rowIndex, content); break;
            case 6: tabSixTemplate.setAttributeByIndex(rowIndex, content); break;
            case 7: tabSevenTemplate.setAttributeByIndex(rowIndex, content); break;
            case 8: tabEightTemplate.setFirstTextAt(rowIndex, content); break;
        }
        realm.commitTransaction();
    }

    /**
     * Writes the edited text as row rowIndex's hint in one transaction; the hint is never split or
     * joined.
     */
    private void saveHint(int rowIndex, Editable editable) {
        realm.beginTransaction();
        switch(templateTab){
            case 1: tabOneTemplate.setLabelAt(rowIndex, editable.toString()); break;
            case 2: tabTwoTemplate.setSecondaryByIndex(rowIndex, editable.toString()); break;
            case 3: tabThreeTemplate.setSecondaryByIndex(rowIndex, editable.toString()); break;
            case 4: tabFourTemplate.setExtraFieldAt(rowIndex, editable.toString()); break;
            case 5: tabFiveTemplate.setExtraFieldAt(rowIndex, editable.toString()); break;
            case 6: tabSixTemplate.setNoteByIndex(rowIndex, editable.toString()); break;
            case 7: tabSevenTemplate.setNoteByIndex(rowIndex, editable.toString()); break;
            case 8: tabEightTemplate.setSecondTextAt(rowIndex, editable.toString()); break;
        }
        realm.commitTransaction();
    }

    /**
     * The stored row type is the SwipeItem value from 0 to 5, and since the items were added with
     * values equal to their positions, selecting by position picks that type.
     */
    private void applySelectedType(int pos, SwipeSelector typeSelector) {
        int type;
        switch(templateTab){
            case 1: type = tabOneTemplate.getCountAt(pos); break;
            case 2: type = tabTwoTemplate.getIntByIndex(pos); break;
            case 3: type = tabThreeTemplate.getIntByIndex(pos); break;
            case 4: type = tabFourTemplate.getIntFieldAt(pos); break;
            case 5: type = tabFiveTemplate.getIntFieldAt(pos); break;
            case 6: type = tabSixTemplate.getNumberByIndex(pos); break;
            case 7: type = tabSevenTemplate.getNumberByIndex(pos); break;
            case 8: type = tabEightTemplate.getIntAt(pos); break;
            default: return;
        }
        typeSelector.selectItemAt(type);
    }

    /**
     * Finds the first object of the class for templateTab whose "Id" equals templateId. Realm
     * returns a live managed object, so reads after each commit see the value just written, which
     * the watchers rely on to rebuild joined headers from the store.
     */
    private void loadTemplate(){
        switch(templateTab){
            case 1:
                RealmQuery<Story> tabOneQuery = realm.where(Story.class);
                tabOneQuery.equalTo("Id", templateId);
                tabOneTemplate = tabOneQuery.findFirst();
                break;
            case 2:
                RealmQuery<StoryChapter> tabTwoQuery = realm.where(StoryChapter.class);
                tabTwoQuery.equalTo("Id", templateId);
                tabTwoTemplate = tabTwoQuery.findFirst();
                break;
            case 3:
                RealmQuery<StoryScene> tabThreeQuery = realm.where(StoryScene.class);
                tabThreeQuery.equalTo("Id", templateId);
                tabThreeTemplate = tabThreeQuery.findFirst();
                break;
            case 4:
                RealmQuery<StoryChapter2> tabFourQuery = realm.where(StoryChapter2.class);
                tabFourQuery.equalTo("Id", templateId);
                tabFourTemplate = tabFourQuery.findFirst();
                break;
            case 5:
                RealmQuery<StoryScene2> tabFiveQuery = realm.where(StoryScene2.class);
                tabFiveQuery.equalTo("Id", templateId);
                tabFiveTemplate = tabFiveQuery.findFirst();
                break;
            case 6:
                RealmQuery<PlannerNote> tabSixQuery = realm.where(PlannerNote.class);
                tabSixQuery.equalTo("Id", templateId);
                tabSixTemplate = tabSixQuery.findFirst();
                break;
            case 7:
                RealmQuery<PlannerEvent> tabSevenQuery = realm.where(PlannerEvent.class);
                tabSevenQuery.equalTo("Id", templateId);
                tabSevenTemplate = tabSevenQuery.findFirst();
                break;
            case 8:
                RealmQuery<StoryPlan> tabEightQuery = realm.where(StoryPlan.class);
                tabEightQuery.equalTo("Id", templateId);
                tabEightTemplate = tabEightQuery.findFirst();
                break;
        }
    }

    /**
     * Stores the row's new type in its own transaction; the type listener calls this before it
     * deletes records and blanks the header.
     */
    private void saveItemType(int pos, int type) {
        realm.beginTransaction();
        switch(templateTab){
            case 1: tabOneTemplate.setCountAt(pos, type); break;
            case 2: tabTwoTemplate.setIntByIndex(pos, type); break;
            case 3: tabThreeTemplate.setIntByIndex(pos, type); break;
            case 4: tabFourTemplate.setIntFieldAt(pos, type); break;
            case 5: tabFiveTemplate.setIntFieldAt(pos, type); break;
            case 6: tabSixTemplate.setNumberByIndex(pos, type); break;
            case 7: tabSevenTemplate.setNumberByIndex(pos, type); break;
            case 8: tabEightTemplate.setIntAt(pos, type); break;
        }
        realm.commitTransaction();
    }

    /**
     * Closing the Realm makes the loaded template objects unusable; clearing the field lets a
     * second call skip the close.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(realm != null){
            realm.close();
            realm = null;
        }
    }

    /**
     * Only passes the cancel on; every edit has already been committed by its listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Only passes the dismiss on; no saving is needed here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated without a parent because AlertDialog.Builder attaches it through setView below.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_template_tab_edit, null);

        // The file name and schema version 1 must match how the rest of the app opens this Realm.
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        configBuilder.name("newStoryPlanner.realm");
        configBuilder.schemaVersion(1L);
        final RealmConfiguration config = configBuilder.build();
        // getInstance throws IllegalStateException when Realm.init has not yet been called in the
        // process, so the catch runs init and tries once more.
        try {
            realm = Realm.getInstance(config);
        } catch (IllegalStateException e) {
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        // Without arguments templateId stays null and templateTab stays 0, so loadTemplate loads
        // nothing and buildElements builds no rows.
        if(getArguments()!=null) {
            templateId = getArguments().getString("newStoryPlanner.arg_template_id");
            templateTab = getArguments().getInt("newStoryPlanner.arg_template_tab");
        }

        // The container must be found before buildElements, which fills it, and loadTemplate must
        // run before buildElements, whose row getters read the loaded object.
        elementContainer = (ViewGroup) view.findViewById(R.id.layout_add);
        loadTemplate();
        buildElements(getActivity().getLayoutInflater());

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.template));
        builder.setView(view);
        // The finish button reports to this fragment's onClick.
        builder.setPositiveButton(R.string.finish, this);

        return builder.create();
    }

    /**
     * Called for the finish button; it writes nothing, as each field and type has already been
     * saved by its own listener.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //finish button pressed
    }
}
