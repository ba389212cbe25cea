/*
 * Builds an editing screen for one story item on one of eight tabs and writes every edit straight
 * back to a Realm database. onCreateView opens Realm, reads the item id, template id, tab number
 * and project id from the arguments, then loads the template definition and the one
 * value-and-template pair that matches the tab. addItemViews then makes one row per template
 * field, picking a layout from the field's type code. Each row's listeners save changes to the
 * tab's value object through saveItemValue or saveEditedValue. Timeline rows also keep a separate
 * ElementRecord in step, and onDestroyView closes the Realm instance.
 */
package velroren.newstoryplanner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.UUID;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.activity.ItemActivity;
import velroren.newstoryplanner.model.ElementRecord;
import velroren.newstoryplanner.model.item.Item;
import velroren.newstoryplanner.model.item.ItemTab1;
import velroren.newstoryplanner.model.item.ItemTab2;
import velroren.newstoryplanner.model.item.ItemTab3;
import velroren.newstoryplanner.model.item.ItemTab4;
import velroren.newstoryplanner.model.item.ItemTab5;
import velroren.newstoryplanner.model.item.ItemTab6;
import velroren.newstoryplanner.model.item.ItemTab7;
import velroren.newstoryplanner.model.item.ItemTab8;
import velroren.newstoryplanner.story.Chapter;
import velroren.newstoryplanner.story.StoryChapter2;
import velroren.newstoryplanner.story.PlannerEvent;
import velroren.newstoryplanner.story.PlannerNote;
import velroren.newstoryplanner.story.StoryScene;
import velroren.newstoryplanner.story.StoryScene2;
import velroren.newstoryplanner.story.Story;
import velroren.newstoryplanner.story.StoryCharacter;
import velroren.newstoryplanner.story.StoryPlan;
import velroren.newstoryplanner.story.StoryChapter;

/**
 * A fragment that shows one tab of an item. Build it with newInstance so that the four arguments
 * onCreateView reads are present, and treat the Realm-backed fields as valid only between
 * onCreateView and onDestroyView.
 */
public class StoryItemFragment extends Fragment {
    /**
     * Tab number from the arguments, expected to be 1 to 8. Every switch in this class branches on
     * it to choose the value object, the template object and the count getter.
     */
    private int tab;
    /**
     * Opened in onCreateView and closed in onDestroyView. Every query, transaction and
     * managed-object access in this class goes through it, so none of them can run once the view
     * is destroyed.
     */
    private Realm realm;
    /**
     * Container found in the inflated layout. addItemViews clears it and fills it with one wrapper
     * row per template field.
     */
    private ViewGroup mainLayout;
    /**
     * Used as the Id for the Item, for the ItemTabN value row and for new timeline records, and
     * passed on to the link selector.
     */
    private String itemId;
    /**
     * Looked up as the Id of both the StoryCharacter definition and the tab-specific template.
     */
    private String templateId;
    /**
     * Copied into timeline records and passed to both the link selector and ItemActivity.
     */
    private String projectId;
    /**
     * Name of the Item found in loadRealmObjects, copied into each timeline record. It stays null
     * when no Item matches itemId.
     */
    private String storyTitle;
    /**
     * These come from findFirst, so they are Realm objects tied to the open instance. Their
     * setValue calls only happen inside the transactions opened by saveItemValue and
     * saveEditedValue.
     */
    private ItemTab1 tabOneValue;
    private ItemTab2 tabTwoValue;
    private ItemTab3 tabThreeValue;
    private ItemTab4 tabFourValue;
    private ItemTab5 tabFiveValue;
    private ItemTab6 tabSixValue;
    private ItemTab7 tabSevenValue;
    private ItemTab8 tabEightValue;
    /**
     * The tabNValue fields hold the item's stored values, and the tabNTemplate fields hold the
     * labels, help text and field types. Only the pair that matches tab is loaded, and the others
     * stay null.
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
     * Its eight count getters set how many fields each tab has; addItemViews reads the one that
     * matches tab.
     */
    private StoryCharacter templateDefinition;

    /**
     * Whitespace-only strings count as empty, so a stored value of "   " goes through the same
     * paths as null or "".
     */
    private boolean hasText(String s){
        return s != null && !s.trim().isEmpty();
    }

    /**
     * Needs templateDefinition and the tab's value and template objects to be loaded first. Field
     * index z ties the label, help, type and stored value together, because each getter reads
     * position z of its own object. Before showing a row, each case repairs stored values whose
     * shape does not fit the field type.
     */
    private void addItemViews(LayoutInflater inflater, final ViewGroup container){
        //Clear previous views
        mainLayout.removeAllViews();
        int addCount = 0;

        //Get Totals for each tab
        switch (tab){
            // For example, if the definition's intelligence count is 3, tab 2 gets three rows for
            // indexes 0, 1 and 2.
            case 1: addCount = templateDefinition.getAgility(); break;
            case 2: addCount = templateDefinition.getIntelligence(); break;
            case 3: addCount = templateDefinition.getCharisma(); break;
            case 4: addCount = templateDefinition.getLuck(); break;
            case 5: addCount = templateDefinition.getHealth(); break;
            case 6: addCount = templateDefinition.getMana(); break;
            case 7: addCount = templateDefinition.getStamina(); break;
            case 8: addCount = templateDefinition.getLevel(); break;
            // A tab outside 1 to 8 still takes its count from the agility getter.
            default: addCount = templateDefinition.getAgility(); break;
        }

        // Each branch of the switch below adds eleLayout to mainLayout exactly once, so mainLayout
        // ends up with addCount children, even for unknown type codes.
        for (int z = 0; z < addCount; z++) {
            // A vertical wrapper per field, so that every row, known or not, takes one slot in
            // mainLayout.
            final LinearLayout eleLayout = new LinearLayout(getActivity());
            eleLayout.setOrientation(LinearLayout.VERTICAL);
            // The type code for index z picks the branch. Codes 0 to 5 have layouts, and any other
            // code falls to default.
            switch (getItemType(z)) {
                //0 as single_input
                case 0:
                    //Inflate the view
                    final View singleView = inflater.inflate(R.layout.item_type_single, container, false);
                    if (singleView.getParent() != null) {
                        ((ViewGroup) singleView.getParent()).removeView(singleView);
                    }
                    final TextInputLayout singleHeader = (TextInputLayout) singleView.findViewById(R.id.element_header);
                    final EditText singleValue = (TextInputEditText) singleView.findViewById(R.id.element_input);
                    final ImageButton singleHint = (ImageButton) singleView.findViewById(R.id.button_hint);
                    // One plain string per field. Other field types pack several parts into it,
                    // joined by the plann.ele_div separator.
                    String singleContent = getItemValue(z);
                    String singleLabel = getItemLabel(z);

                    //Check that the stored value isn't for a timeline
                    if (hasText(singleContent) && singleContent.contains("plann.ele_div")) {
                        saveItemValue(z, "");
                        singleContent = "";
                    }

                    //Load values into fields
                    singleHeader.setHint(singleLabel);
                    // The text is set before the watcher is attached, so loading the stored value
                    // does not trigger a save.
                    singleValue.setText(singleContent);

                    //React to field edits
                    final int eleSingleZ = z;
                    // Each text change writes the whole field text, so every keystroke is a
                    // separate Realm transaction.
                    singleValue.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            saveEditedValue(eleSingleZ, s);
                        }
                    });

                    singleHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The hint click can arrive after the fragment has left its activity.
                            // Without an activity there is no context for the dialog, so the click
                            // does nothing.
                            if (getActivity() != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getItemHelp(eleSingleZ));
                                builder.setPositiveButton("Close", null);
                                builder.show();
                            }
                        }
                    });

                    //Place view
                    eleLayout.addView(singleView);
                    mainLayout.addView(eleLayout);
                    break;
                //1 as double_input
                case 1:
                    //Inflate the view
                    final View doubleView = inflater.inflate(R.layout.item_type_double, container, false);
                    if (doubleView.getParent() != null) {
                        ((ViewGroup) doubleView.getParent()).removeView(doubleView);
                    }
                    final TextInputLayout doubleHeader1 = (TextInputLayout) doubleView.findViewById(R.id.element_header);
                    final EditText doubleValue1 = (TextInputEditText) doubleView.findViewById(R.id.element_input);
                    final TextInputLayout doubleHeader2 = (TextInputLayout) doubleView.findViewById(R.id.element_header_2);
                    final EditText doubleValue2 = (TextInputEditText) doubleView.findViewById(R.id.element_input_2);
                    final ImageButton doubleHint = (ImageButton) doubleView.findViewById(R.id.button_hint);
                    String doubleContent = getItemValue(z);
                    String doubleLabel = getItemLabel(z);

                    //Check that the stored value isn't for a single input
                    if (hasText(doubleContent) && !doubleContent.contains("plann.ele_div")) {
                        saveItemValue(z, "");
                        doubleContent = "";
                    }

                    //Check for corruption
                    if (hasText(doubleContent) && doubleContent.contains("plann.ele_div") && doubleContent.split("plann.ele_div", -1).length != 2) {
                        saveItemValue(z, "");
                        doubleContent = "";
                    }

                    //Break up contents
                    if (hasText(doubleLabel)) {
                        doubleHeader1.setHint(doubleLabel.split("plann.ele_div", -1)[0]);
                        doubleHeader2.setHint(doubleLabel.split("plann.ele_div", -1)[1]);
                    }

                    //Load values into fields
                    if (hasText(doubleContent)) {
                        // After the checks above, non-empty content has exactly two parts, so both
                        // indexes exist.
                        doubleValue1.setText(doubleContent.split("plann.ele_div", -1)[0]);
                        doubleValue2.setText(doubleContent.split("plann.ele_div", -1)[1]);
                    }

                    //React to field edits
                    final int eleDoubleZ = z;
                    doubleValue1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The stored value is read again on each edit so that the other box's
                            // half survives. For example, stored "Aplann.ele_divB" plus new top
                            // text "AX" saves "AXplann.ele_divB".
                            String storedValue = getItemValue(eleDoubleZ);
                            if (hasText(storedValue)) {
                                saveItemValue(eleDoubleZ, s.toString() + "plann.ele_div" + storedValue.split("plann.ele_div", -1)[1]);
                            } else {
                                // With nothing stored yet, the saved value still ends with the
                                // separator, keeping its two-part shape for the next read.
                                saveItemValue(eleDoubleZ, s.toString() + "plann.ele_div");
                            }
                        }
                    });
                    doubleValue2.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String storedValue = getItemValue(eleDoubleZ);
                            if (hasText(storedValue)) {
                                // The same rebuild, mirrored: part 0 is kept and part 1 is
                                // replaced with the bottom box text.
                                saveItemValue(eleDoubleZ, storedValue.split("plann.ele_div", -1)[0] + "plann.ele_div" + s.toString());
                            } else {
                                saveItemValue(eleDoubleZ, "plann.ele_div" + s.toString());
                            }
                        }
                    });

                    //Add hint button and action
                    doubleHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getItemHelp(eleDoubleZ));
                                builder.setPositiveButton("Close", null);
                                builder.show();
                            }
                        }
                    });

                    //Place view
                    eleLayout.addView(doubleView);
                    mainLayout.addView(eleLayout);
                    break;
                //2 as slider
                case 2:
                    //Inflate the view
                    final View sliderView = inflater.inflate(R.layout.item_type_slider, container, false);
                    if (sliderView.getParent() != null) {
                        ((ViewGroup) sliderView.getParent()).removeView(sliderView);
                    }
                    final TextView sliderNumber = (TextView) sliderView.findViewById(R.id.slider_number_text);
                    final TextView sliderHeader = (TextView) sliderView.findViewById(R.id.text_header);
                    final TextView leftHeader = (TextView) sliderView.findViewById(R.id.min_header_text);
                    final TextView rightHeader = (TextView) sliderView.findViewById(R.id.max_header_text);
                    final SeekBar slider = (SeekBar) sliderView.findViewById(R.id.seekbar);
                    final ImageButton sliderHint = (ImageButton) sliderView.findViewById(R.id.button_hint);
                    String sliderContent = getItemValue(z);
                    String sliderLabel = getItemLabel(z);

                    // A slider label has four parts: header text, left caption, the maximum as
                    // text, and right caption.
                    if (hasText(sliderLabel)) {
                        sliderHeader.setText(sliderLabel.split("plann.ele_div", -1)[0]);
                        leftHeader.setHint(sliderLabel.split("plann.ele_div", -1)[1]);
                        String tempSlider = sliderLabel.split("plann.ele_div", -1)[2];
                        // Anything longer than four characters is replaced by 1000 before any
                        // number is parsed, so "50000" becomes "1000" and can't overflow
                        // Integer.valueOf.
                        if(tempSlider.length() > 4){
                            tempSlider = "1000";
                        }
                        // A four-digit value above the cap is clamped too, so "2500" becomes
                        // "1000". A non-numeric value such as "abc" passes through both checks
                        // unchanged.
                        if(isDigitsOnly(tempSlider) && Integer.valueOf(tempSlider) > 1000){
                            tempSlider = "1000";
                        }
                        sliderNumber.setHint(tempSlider);
                        rightHeader.setHint(sliderLabel.split("plann.ele_div", -1)[3]);
                        // Only a numeric maximum sets the seek bar. A non-numeric one is shown as
                        // a hint but leaves the bar's own range alone.
                        if(isDigitsOnly(tempSlider)) {
                            slider.setProgress(Integer.valueOf(tempSlider));
                            slider.setMax(Integer.valueOf(tempSlider));
                        }
                    }

                    //Check that the stored value isn't corrupted
                    if (hasText(sliderContent)) {
                        // A slider stores a plain number, so a multi-part value is cleared in the
                        // database and on screen.
                        if(sliderContent.contains("plann.ele_div")){
                            saveItemValue(z, "");
                            sliderContent = "";
                        }
                        // The stored number is shown only if it is all digits. For example, "1500"
                        // is clamped to "1000" on screen, while the stored value stays "1500"
                        // until the next save.
                        if(isDigitsOnly(sliderContent)) {
                            if(Integer.valueOf(sliderContent) > 1000){
                                sliderContent = "1000";
                            }
                            sliderNumber.setText(sliderContent);
                            slider.setProgress(Integer.valueOf(sliderContent));
                        }
                    }

                    //React to slider movement
                    final int eleSliderZ = z;
                    // Attached after the stored progress is applied above, so loading the stored
                    // value does not save anything.
                    slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // The number label follows the thumb on every change, but the database
                            // is written only when the drag ends.
                            sliderNumber.setText(String.valueOf(progress));
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // One transaction per drag: the final progress is saved as a decimal
                            // string, for example "42".
                            saveItemValue(eleSliderZ, Integer.toString(seekBar.getProgress()));
                        }
                    });

                    sliderHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getItemHelp(eleSliderZ));
                                builder.setPositiveButton("Close", null);
                                builder.show();
                            }
                        }
                    });

                    //Place view
                    eleLayout.addView(sliderView);
                    mainLayout.addView(eleLayout);
                    break;
                //3 as link
                case 3:
                    //Inflate the view
                    final View linkView = inflater.inflate(R.layout.item_type_link, container, false);
                    if (linkView.getParent() != null) {
                        ((ViewGroup) linkView.getParent()).removeView(linkView);
                    }
                    final TextView linkHeader = (TextView) linkView.findViewById(R.id.text_header);
                    final TextView linkType = (TextView) linkView.findViewById(R.id.text_type);
                    final TextView linkName = (TextView) linkView.findViewById(R.id.link_text);
                    final ImageButton newLink = (ImageButton) linkView.findViewById(R.id.button_link);
                    final ImageButton linkHint = (ImageButton) linkView.findViewById(R.id.button_hint);
                    String linkContent = getItemValue(z);
                    final String linkLabel = getItemLabel(z);

                    //Check that the stored value isn't for a single input
                    if (hasText(linkContent) && !linkContent.contains("plann.ele_div")) {
                        saveItemValue(z, "");
                        linkContent = "";
                    }

                    //Check for corruption
                    if (hasText(linkContent) && linkContent.contains("plann.ele_div") && linkContent.split("plann.ele_div", -1).length != 3) {
                        saveItemValue(z, "");
                        linkContent = "";
                    }

                    //Break up content into fields
                    if (hasText(linkLabel)) {
                        // The label's second part is also sent to ItemActivity and to the link
                        // selector.
                        linkHeader.setHint(linkLabel.split("plann.ele_div", -1)[0]);
                        linkType.setHint(linkLabel.split("plann.ele_div", -1)[1]);
                    }

                    //Load values into fields
                    if (hasText(linkContent)) {
                        // Part 1 is the name shown, whatever kind of link it is.
                        linkName.setText(linkContent.split("plann.ele_div", -1)[1]);
                        //Existing linked items open on click; custom or missing links are shown as plain text
                        if (!linkContent.split("plann.ele_div", -1)[0].equals("custom")) {
                            // The name becomes clickable only if both the Item with id part 2 and
                            // the Chapter with id part 0 exist. Otherwise it is shown in the plain
                            // text colour.
                            RealmQuery<Item> itemQuery = realm.where(Item.class);
                            itemQuery.equalTo("Id", linkContent.split("plann.ele_div", -1)[2]);
                            if (itemQuery.findFirst() != null) {
                                RealmQuery<Chapter> linkQuery = realm.where(Chapter.class);
                                linkQuery.equalTo("Id", linkContent.split("plann.ele_div", -1)[0]);
                                if (linkQuery.findFirst() != null) {
                                    final int eleLinkZ = z;
                                    linkName.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The value and label are read again at click time, so
                                            // a link saved after the row was built still opens the
                                            // right item.
                                            Intent loadItem = ItemActivity.createIntent(getActivity(),
                                                    getItemValue(eleLinkZ).split("plann.ele_div", -1)[2],
                                                    getItemValue(eleLinkZ).split("plann.ele_div", -1)[0],
                                                    getItemLabel(eleLinkZ).split("plann.ele_div", -1)[1],
                                                    projectId);
                                            startActivity(loadItem);
                                        }
                                    });
                                } else {
                                    // Missing Chapter: the name stays visible but has no click
                                    // action.
                                    linkName.setTextColor(getResources().getColor(R.color.colorText));
                                }
                            } else {
                                linkName.setTextColor(getResources().getColor(R.color.colorText));
                            }
                        } else if (linkContent.split("plann.ele_div", -1)[0].equals("custom")) {
                            linkName.setTextColor(getResources().getColor(R.color.colorText));
                        }
                    }

                    //React to button
                    final int eleLinkZ = z;
                    newLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selector receives the project, the link type from the label, and
                            // this item's id, tab and field index.
                            LinkSelectorDialog linkSelectorDialog = LinkSelectorDialog.newInstance(projectId, linkLabel.split("plann.ele_div", -1)[1], itemId, tab, eleLinkZ);
                            linkSelectorDialog.show(getActivity().getSupportFragmentManager(), "link_item");
                        }
                    });

                    linkHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getItemHelp(eleLinkZ));
                                builder.setPositiveButton("Close", null);
                                builder.show();
                            }
                        }
                    });

                    //Place view
                    eleLayout.addView(linkView);
                    mainLayout.addView(eleLayout);
                    break;
                //4 as timeline
                case 4:
                    //Inflate the view
                    final View timeView = inflater.inflate(R.layout.item_type_timeline, container, false);
                    if (timeView.getParent() != null) {
                        ((ViewGroup) timeView.getParent()).removeView(timeView);
                    }
                    final TextInputLayout timeHeader1 = (TextInputLayout) timeView.findViewById(R.id.element_header_1);
                    final EditText yearInput = (TextInputEditText) timeView.findViewById(R.id.element_year);
                    final EditText monthInput = (TextInputEditText) timeView.findViewById(R.id.element_month);
                    final EditText dayInput = (TextInputEditText) timeView.findViewById(R.id.element_day);
                    final EditText textInput = (TextInputEditText) timeView.findViewById(R.id.element_input_1);
                    String timeContent = getItemValue(z);
                    final String timeLabel = getItemLabel(z);
                    final ImageButton timeHint = (ImageButton) timeView.findViewById(R.id.button_hint);
                    // Each of the branches below assigns timeId before it is used.
                    String timeId = "id";
                    //id exists in current value(need all fields)
                    if (hasText(timeContent) && timeContent.contains("plann.ele_div") && timeContent.split("plann.ele_div", -1).length == 5) {
                        timeId = timeContent.split("plann.ele_div", -1)[4];
                    } else {
                        //old id or null(give new)
                        if (hasText(timeContent)) {
                            // A plain string without the separator is replaced by an empty
                            // timeline with a fresh random UUID. The old text is dropped.
                            if (!timeContent.contains("plann.ele_div")) {
                                timeId = UUID.randomUUID().toString();
                                timeContent = "plann.ele_divplann.ele_divplann.ele_divplann.ele_div" + timeId;
                                //write new timeline
                                saveItemValue(z, timeContent);
                            } else if (!(timeContent.split("plann.ele_div", -1).length == 5)) {
                                timeId = UUID.randomUUID().toString();
                                timeContent = "plann.ele_divplann.ele_divplann.ele_divplann.ele_div" + timeId;
                                saveItemValue(z, timeContent);
                            }
                        }
                        // A null or empty value also gets a fresh id and an empty five-part value.
                        if (!hasText(timeContent)) {
                            timeId = UUID.randomUUID().toString();
                            timeContent = "plann.ele_divplann.ele_divplann.ele_divplann.ele_div" + timeId;
                            saveItemValue(z, timeContent);
                        }
                    }

                    //Create and retrieve ElementRecord
                    final ElementRecord timeline = new ElementRecord(timeId);
                    timeline.setItemId(itemId);
                    timeline.setProjectId(projectId);
                    timeline.setStoryTitle(storyTitle);

                    //Load values
                    if (hasText(timeContent)) {
                        // By this point timeContent always has five parts, because the branches
                        // above either read a five-part value or saved one.
                        String year = timeContent.split("plann.ele_div", -1)[0];
                        String month = timeContent.split("plann.ele_div", -1)[1];
                        String day = timeContent.split("plann.ele_div", -1)[2];
                        yearInput.setText(year);
                        monthInput.setText(month);
                        dayInput.setText(day);
                        textInput.setText(timeContent.split("plann.ele_div", -1)[3]);
                        // Going through Double rules out int overflow: "99999999999" is all digits
                        // but parses to about 1e11, so the year is not set. Because isDigitsOnly
                        // rejects signs and dots, Double.valueOf can't fail here.
                        if(isDigitsOnly(year) && Double.valueOf(year) < Integer.MAX_VALUE) {
                            timeline.setYear(Integer.valueOf(timeContent.split("plann.ele_div", -1)[0]));
                        }
                        if(isDigitsOnly(month) && Double.valueOf(month) < Integer.MAX_VALUE) {
                            timeline.setMonth(Integer.valueOf(timeContent.split("plann.ele_div", -1)[1]));
                        }
                        if(isDigitsOnly(day) && Double.valueOf(day) < Integer.MAX_VALUE) {
                            timeline.setDay(Integer.valueOf(timeContent.split("plann.ele_div", -1)[2]));
                        }
                        // An empty text part leaves the record's value as it was when constructed.
                        if (timeContent.split("plann.ele_div", -1)[3].length() > 0) {
                            timeline.setValue(timeContent.split("plann.ele_div", -1)[3]);
                        }
                    }
                    //Write headers
                    if (hasText(timeLabel)) {
                        timeline.setHeader(timeLabel.split("plann.ele_div", -1)[0]);
                        timeline.setHint(timeLabel.split("plann.ele_div", -1)[1]);
                        timeHeader1.setHint(timeLabel.split("plann.ele_div", -1)[1]);
                    }
                    //Check db for ElementRecord
                    RealmQuery<ElementRecord> elementQuery = realm.where(ElementRecord.class);
                    elementQuery.equalTo("Id", timeId);
                    // The record is written only when no record with this id exists, so opening
                    // the screen does not overwrite a stored record.
                    if (elementQuery.findFirst() == null) {
                        //Write to db
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(timeline);
                            }
                        });
                    }
                    final int eleTimeZ = z;
                    final String eleTimeId = timeId;
                    // Like the other three timeline watchers, this one first rewrites its part of
                    // the five-part item value, then sets the same field on the timeline record
                    // and writes the whole record.
                    yearInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Read again on each edit so the other four parts, including the
                            // record id, are kept.
                            String timelineContent = getItemValue(eleTimeZ);
                            if (hasText(timelineContent)) {
                                saveItemValue(eleTimeZ, s.toString() + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[1] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[2] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[3] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[4]);
                            } else {
                                // With nothing stored, the value is rebuilt around eleTimeId so
                                // that the record link is not lost.
                                saveItemValue(eleTimeZ, s.toString() + "plann.ele_divplann.ele_divplann.ele_divplann.ele_div" + eleTimeId);
                            }
                            //Update ElementRecord in realm
                            if(isDigitsOnly(s.toString()) && Double.valueOf(s.toString()) < Integer.MAX_VALUE) {
                                timeline.setYear(Integer.valueOf(s.toString()));
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.copyToRealmOrUpdate(timeline);
                                    }
                                });
                            }
                            else{
                                timeline.setYear(0);
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.copyToRealmOrUpdate(timeline);
                                    }
                                });
                            }
                        }
                    });
                    // Month follows the same pattern, replacing part 1 of the value and the
                    // record's month.
                    monthInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String timelineContent = getItemValue(eleTimeZ);
                            if (hasText(timelineContent)) {
                                saveItemValue(eleTimeZ, timelineContent.split("plann.ele_div", -1)[0] + "plann.ele_div" +
                                        s.toString() + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[2] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[3] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[4]);
                            } else {
                                // The month goes second, after one empty year part, keeping the
                                // five-part order.
                                saveItemValue(eleTimeZ, "plann.ele_div" + s.toString() + "plann.ele_divplann.ele_divplann.ele_div" + eleTimeId);
                            }
                            //Update ElementRecord in realm
                            if(isDigitsOnly(s.toString()) && Double.valueOf(s.toString()) < Integer.MAX_VALUE) {
                                timeline.setMonth(Integer.valueOf(s.toString()));
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.copyToRealmOrUpdate(timeline);
                                    }
                                });
                            }
                            else{
                                timeline.setMonth(0);
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.copyToRealmOrUpdate(timeline);
                                    }
                                });
                            }
                        }
                    });
                    // Day follows the same pattern, replacing part 2 and the record's day.
                    dayInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String timelineContent = getItemValue(eleTimeZ);
                            if (hasText(timelineContent)) {
                                saveItemValue(eleTimeZ, timelineContent.split("plann.ele_div", -1)[0] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[1] + "plann.ele_div" +
                                        s.toString() + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[3] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[4]);
                            } else {
                                saveItemValue(eleTimeZ, "plann.ele_divplann.ele_div" + s.toString() + "plann.ele_divplann.ele_div" + eleTimeId);
                            }
                            //Update ElementRecord in realm
                            if(isDigitsOnly(s.toString()) && Double.valueOf(s.toString()) < Integer.MAX_VALUE) {
                                timeline.setDay(Integer.valueOf(s.toString()));
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.copyToRealmOrUpdate(timeline);
                                    }
                                });
                            }
                            else{
                                timeline.setDay(0);
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.copyToRealmOrUpdate(timeline);
                                    }
                                });
                            }
                        }
                    });
                    // The free text replaces part 3, and it is copied to the record without any
                    // numeric check.
                    textInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String timelineContent = getItemValue(eleTimeZ);
                            if (hasText(timelineContent)) {
                                saveItemValue(eleTimeZ, timelineContent.split("plann.ele_div", -1)[0] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[1] + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[2] + "plann.ele_div" +
                                        s.toString() + "plann.ele_div" +
                                        timelineContent.split("plann.ele_div", -1)[4]);
                            } else {
                                saveItemValue(eleTimeZ, "plann.ele_divplann.ele_divplann.ele_div" + s.toString() + "plann.ele_div" + eleTimeId);
                            }
                            //Update ElementRecord in realm, an emptied text too
                            timeline.setValue(s.toString());
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(timeline);
                                }
                            });
                        }
                    });

                    timeHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getItemHelp(eleTimeZ));
                                builder.setPositiveButton("Close", null);
                                builder.show();
                            }
                        }
                    });

                    //Place views
                    eleLayout.addView(timeView);
                    mainLayout.addView(eleLayout);
                    break;
                //5 as yes_no
                case 5:
                    //Inflate the view
                    final View yesNoView = inflater.inflate(R.layout.item_type_yesno, container, false);
                    if (yesNoView.getParent() != null) {
                        ((ViewGroup) yesNoView.getParent()).removeView(yesNoView);
                    }
                    final TextView yNHeader = (TextView) yesNoView.findViewById(R.id.text_header);
                    final RadioButton radioNo = (RadioButton) yesNoView.findViewById(R.id.radio_no);
                    final RadioButton radioYes = (RadioButton) yesNoView.findViewById(R.id.radio_yes);
                    final ImageButton yNHint = (ImageButton) yesNoView.findViewById(R.id.button_hint);
                    String yNContent = getItemValue(z);
                    String yNLabel = getItemLabel(z);
                    //Check if value from timeline and overwrite
                    if(hasText(yNContent) && yNContent.contains("plann.ele_div")){
                        yNContent = "";
                        saveItemValue(z, "");
                    }
                    yNHeader.setText(yNLabel);
                    if (hasText(yNContent)) {
                        if (yNContent.equals("0")) {
                            radioNo.setChecked(true);
                        } else if (yNContent.equals("1")) {
                            radioYes.setChecked(true);
                        }
                    }
                    //Listen for changes
                    final int eleYNZ = z;
                    // Both listeners are attached after the stored state is applied, so loading a
                    // value does not write it back.
                    radioNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Unchecking a button also fires this listener. Saving only on
                            // isChecked means one switch writes one value, not two.
                            if(isChecked) {
                                saveItemValue(eleYNZ, "0");
                            }
                        }
                    });
                    radioYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked) {
                                saveItemValue(eleYNZ, "1");
                            }
                        }
                    });

                    //React to hint button
                    yNHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getItemHelp(eleYNZ));
                                builder.setPositiveButton("Close", null);
                                builder.show();
                            }
                        }
                    });

                    //Place view
                    eleLayout.addView(yesNoView);
                    mainLayout.addView(eleLayout);
                    break;
                //Unknown types still get an empty row
                default:
                    mainLayout.addView(eleLayout);
                    break;
            }
        }
    }

    /**
     * Reads position z of the loaded value object for the current tab. It returns null for an
     * unknown tab.
     */
    private String getItemValue(int z){
        switch (tab){
            case 1: return tabOneValue.getValue(z);
            case 2: return tabTwoValue.getValue(z);
            case 3: return tabThreeValue.getValue(z);
            case 4: return tabFourValue.getValue(z);
            case 5: return tabFiveValue.getValue(z);
            case 6: return tabSixValue.getValue(z);
            case 7: return tabSevenValue.getValue(z);
            case 8: return tabEightValue.getValue(z);
            default: return null;
        }
    }

    /**
     * The label string for field z. Double, slider, link and timeline fields pack several captions
     * into it, joined by the separator.
     */
    private String getItemLabel(int z){
        switch (tab){
            case 1: return tabOneTemplate.getTextAt(z);
            case 2: return tabTwoTemplate.getTextByIndex(z);
            case 3: return tabThreeTemplate.getTextByIndex(z);
            case 4: return tabFourTemplate.getBasicFieldAt(z);
            case 5: return tabFiveTemplate.getBasicFieldAt(z);
            case 6: return tabSixTemplate.getAttributeByIndex(z);
            case 7: return tabSevenTemplate.getAttributeByIndex(z);
            case 8: return tabEightTemplate.getFirstTextAt(z);
            default: return null;
        }
    }

    /**
     * The text shown in a field's hint dialog.
     */
    private String getItemHelp(int z){
        switch (tab){
            case 1: return tabOneTemplate.getLabelAt(z);
            case 2: return tabTwoTemplate.getSecondaryByIndex(z);
            case 3: return tabThreeTemplate.getSecondaryByIndex(z);
            case 4: return tabFourTemplate.getExtraFieldAt(z);
            case 5: return tabFiveTemplate.getExtraFieldAt(z);
            case 6: return tabSixTemplate.getNoteByIndex(z);
            case 7: return tabSevenTemplate.getNoteByIndex(z);
            case 8: return tabEightTemplate.getSecondTextAt(z);
            default: return null;
        }
    }

    /**
     * The field's type code, 0 to 5 for the known layouts. An unknown tab yields 0, which builds a
     * single input row.
     */
    private int getItemType(int z){
        switch (tab){
            case 1: return tabOneTemplate.getCountAt(z);
            case 2: return tabTwoTemplate.getIntByIndex(z);
            case 3: return tabThreeTemplate.getIntByIndex(z);
            case 4: return tabFourTemplate.getIntFieldAt(z);
            case 5: return tabFiveTemplate.getIntFieldAt(z);
            case 6: return tabSixTemplate.getNumberByIndex(z);
            case 7: return tabSevenTemplate.getNumberByIndex(z);
            case 8: return tabEightTemplate.getIntAt(z);
            default: return 0;
        }
    }

    /**
     * Accepts only a non-empty string made entirely of the digits 0 to 9, so signs, spaces,
     * decimal points and other scripts' digits, which Double.valueOf can't read, are rejected.
     */
    private boolean isDigitsOnly(String s){
        if(s == null || s.trim().isEmpty()){
            return false;
        }
        else{
            // Any character outside 0 to 9 fails, so "-5", "3.0" and "1 2" all return false.
            for(int i = 0; i < s.length(); i++){
                if(s.charAt(i) < '0' || s.charAt(i) > '9'){
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Every value goes in under the key that onCreateView reads, and getInt and getString read
     * them back there.
     */
    public static StoryItemFragment newInstance(String itemId, String templateId, int tab, String projectId){
        Bundle arguments = new Bundle();
        arguments.putSerializable("newStoryPlanner.arg_item_id", itemId);
        arguments.putSerializable("newStoryPlanner.arg_template_id", templateId);
        arguments.putSerializable("newStoryPlanner.arg_tab", tab);
        arguments.putSerializable("newStoryPlanner.arg_project_id", projectId);
        StoryItemFragment fragment = new StoryItemFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The same as saveItemValue except that it takes the watcher's Editable and converts it to a
     * String first.
     */
    private void saveEditedValue(int z, Editable s){
        // Setters on managed Realm objects must run inside a transaction, so the write is wrapped
        // in begin and commit. It needs the tab's value object to be loaded.
        realm.beginTransaction();
        switch(tab){
            case 1: tabOneValue.setValue(z,s.toString()); break;
            case 2: tabTwoValue.setValue(z,s.toString()); break;
            case 3: tabThreeValue.setValue(z,s.toString()); break;
            case 4: tabFourValue.setValue(z,s.toString()); break;
            case 5: tabFiveValue.setValue(z,s.toString()); break;
            case 6: tabSixValue.setValue(z,s.toString()); break;
            case 7: tabSevenValue.setValue(z,s.toString()); break;
            case 8: tabEightValue.setValue(z,s.toString()); break;
        }
        realm.commitTransaction();
    }

    /**
     * The single write path for every field type: it replaces position z of the current tab's
     * value object with s in one transaction.
     */
    private void saveItemValue(int z, String s){
        realm.beginTransaction();
        switch(tab){
            case 1: tabOneValue.setValue(z,s); break;
            case 2: tabTwoValue.setValue(z,s); break;
            case 3: tabThreeValue.setValue(z,s); break;
            case 4: tabFourValue.setValue(z,s); break;
            case 5: tabFiveValue.setValue(z,s); break;
            case 6: tabSixValue.setValue(z,s); break;
            case 7: tabSevenValue.setValue(z,s); break;
            case 8: tabEightValue.setValue(z,s); break;
        }
        realm.commitTransaction();
    }

    /**
     * Needs an open realm and tab, itemId and templateId already set from the arguments. findFirst
     * returns null when no row matches, so a missing row leaves that field null.
     */
    public void loadRealmObjects(){
        RealmQuery<Item> itemQuery = realm.where(Item.class);
        itemQuery.equalTo("Id", itemId);
        Item item = itemQuery.findFirst();
        if(item != null){
            //Set Story Title
            storyTitle = item.getName();
        }
        // Only the pair for the current tab is queried. Both lookups use the same ids for every
        // tab, and only the value and template classes change.
        switch(tab){
            case 1:
                //Load item values
                RealmQuery<ItemTab1> item1Query = realm.where(ItemTab1.class);
                item1Query.equalTo("Id", itemId);
                tabOneValue = item1Query.findFirst();
                //Load template
                RealmQuery<Story> story1Query = realm.where(Story.class);
                story1Query.equalTo("Id", templateId);
                tabOneTemplate = story1Query.findFirst();
                break;
            case 2:
                //Load item values
                RealmQuery<ItemTab2> item2Query = realm.where(ItemTab2.class);
                item2Query.equalTo("Id", itemId);
                tabTwoValue = item2Query.findFirst();
                //Load template
                RealmQuery<StoryChapter> story2Query = realm.where(StoryChapter.class);
                story2Query.equalTo("Id", templateId);
                tabTwoTemplate = story2Query.findFirst();
                break;
            case 3:
                //Load item values
                RealmQuery<ItemTab3> item3Query = realm.where(ItemTab3.class);
                item3Query.equalTo("Id", itemId);
                tabThreeValue = item3Query.findFirst();
                //Load template
                RealmQuery<StoryScene> story3Query = realm.where(StoryScene.class);
                story3Query.equalTo("Id", templateId);
                tabThreeTemplate = story3Query.findFirst();
                break;
            case 4:
                //Load item values
                RealmQuery<ItemTab4> item4Query = realm.where(ItemTab4.class);
                item4Query.equalTo("Id", itemId);
                tabFourValue = item4Query.findFirst();
                //Load template
                RealmQuery<StoryChapter2> story4Query = realm.where(StoryChapter2.class);
                story4Query.equalTo("Id", templateId);
                tabFourTemplate = story4Query.findFirst();
                break;
            case 5:
                //Load item values
                RealmQuery<ItemTab5> item5Query = realm.where(ItemTab5.class);
                item5Query.equalTo("Id", itemId);
                tabFiveValue = item5Query.findFirst();
                //Load template
                RealmQuery<StoryScene2> story5Query = realm.where(StoryScene2.class);
                story5Query.equalTo("Id", templateId);
                tabFiveTemplate = story5Query.findFirst();
                break;
            case 6:
                //Load item values
                RealmQuery<ItemTab6> item6Query = realm.where(ItemTab6.class);
                item6Query.equalTo("Id", itemId);
                tabSixValue = item6Query.findFirst();
                //Load template
                RealmQuery<PlannerNote> story6Query = realm.where(PlannerNote.class);
                story6Query.equalTo("Id", templateId);
                tabSixTemplate = story6Query.findFirst();
                break;
            case 7:
                //Load item values
                RealmQuery<ItemTab7> item7Query = realm.where(ItemTab7.class);
                item7Query.equalTo("Id", itemId);
                tabSevenValue = item7Query.findFirst();
                //Load template
                RealmQuery<PlannerEvent> story7Query = realm.where(PlannerEvent.class);
                story7Query.equalTo("Id", templateId);
                tabSevenTemplate = story7Query.findFirst();
                break;
            case 8:
                //Load item values
                RealmQuery<ItemTab8> item8Query = realm.where(ItemTab8.class);
                item8Query.equalTo("Id", itemId);
                tabEightValue = item8Query.findFirst();
                //Load template
                RealmQuery<StoryPlan> story8Query = realm.where(StoryPlan.class);
                story8Query.equalTo("Id", templateId);
                tabEightTemplate = story8Query.findFirst();
                break;
        }

    }

    /**
     * The order matters. Realm must be open before any query, the arguments must be read before
     * the ids are used, and the definition and tab objects must be loaded before addItemViews
     * reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.character_tab, container, false);

        mainLayout = (ViewGroup) view.findViewById(R.id.main_layout);

        //Initialise Realm
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("newStoryPlanner.realm")
                .schemaVersion(1)
                .build();
        // Realm.getInstance throws IllegalStateException when Realm.init has not run in this
        // process. The catch initialises Realm with the activity and tries once more.
        try {
            realm = Realm.getInstance(realmConfig);
        } catch (IllegalStateException ise) {
            Realm.init(getActivity());
            realm = Realm.getInstance(realmConfig);
        }

        //Check arguments
        if (getArguments() != null) {
            // Keys match those written by newInstance. Without arguments, tab stays 0 and the ids
            // stay null.
            tab = getArguments().getInt("newStoryPlanner.arg_tab");
            itemId = getArguments().getString("newStoryPlanner.arg_item_id");
            templateId = getArguments().getString("newStoryPlanner.arg_template_id");
            projectId = getArguments().getString("newStoryPlanner.arg_project_id");
        }

        //Get template definition
        RealmQuery<StoryCharacter> characterQuery = realm.where(StoryCharacter.class);
        characterQuery.equalTo("Id", templateId);
        // findFirst returns null when no StoryCharacter has this id. addItemViews reads its counts
        // next.
        templateDefinition = characterQuery.findFirst();

        //Load Realm objects
        loadRealmObjects();

        //Add item views
        addItemViews(inflater, container);

        // The rows were added to mainLayout inside this view, so the returned view is already
        // filled.
        return view;
    }

    @Override
    public void onDestroyView(){
        // Realm instances are reference counted per thread, so each instance opened in
        // onCreateView needs its own close.
        super.onDestroyView();
        // The instance opened in onCreateView is closed with its view, and the field is cleared so
        // it is not closed twice.
        if(realm != null){
            realm.close();
            realm = null;
        }
    }

}
