/*
 * Collects a name, a description and a category in an alert dialog. On OK, it creates a new
 * Chapter, one StoryCharacter and eight further records, all built with the Chapter's id, and then
 * opens TemplateEditActivity for that id. onCreateDialog opens the Realm and fills the swipe
 * selector with eleven categories valued 0 to 10. onClick maps the selected value to a category
 * name stored through setNotes. The writes run in three separate transactions, so an exception in
 * a later one leaves the records of the earlier ones in place.
 */
package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.roughike.swipeselector.SwipeItem;
import com.roughike.swipeselector.SwipeSelector;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.activity.TemplateEditActivity;
import velroren.newstoryplanner.story.Chapter;
import velroren.newstoryplanner.story.PlannerEvent;
import velroren.newstoryplanner.story.PlannerNote;
import velroren.newstoryplanner.story.Story;
import velroren.newstoryplanner.story.StoryChapter;
import velroren.newstoryplanner.story.StoryChapter2;
import velroren.newstoryplanner.story.StoryCharacter;
import velroren.newstoryplanner.story.StoryPlan;
import velroren.newstoryplanner.story.StoryScene;
import velroren.newstoryplanner.story.StoryScene2;

public class TemplateAddDialog extends DialogFragment
        implements DialogInterface.OnClickListener
{

    /**
     * Built in onClick; copyToRealm stores a managed copy, and this field keeps the unmanaged
     * object, used afterwards only for its id.
     */
    private Chapter template;
    /**
     * Link record built from the new template's id.
     */
    private StoryCharacter templateLink;
    private Realm realm;

    // View elements
    private View dialogView = null;
    /**
     * Set in onCreateDialog; onClick reads the current selection from it.
     */
    SwipeSelector categorySelector;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    // *************************************************************
    // Creates the template and its sections from the dialog input
    // *************************************************************
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value is the first argument given to the SwipeItem in onCreateDialog, a number from
        // 0 to 10.
        final SwipeItem selectedItem = categorySelector.getSelectedItem();

        // Element setup
        final TextInputEditText title = dialogView.findViewById(R.id.title);
        final TextInputEditText description = dialogView.findViewById(R.id.description);

        // An empty title shows a toast and returns before any write; the AlertDialog still closes
        // after its button is pressed.
        if (title.getText() != null && title.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.template_name_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        template = new Chapter();
        // The title field's text is stored as the summary and the description's text as the title.
        template.setSummary(title.getText().toString());
        if (description.getText() != null) {
            template.setTitle(description.getText().toString());
        }

        // For example, the item created with value 0 gives "0" through toString and stores
        // "Character"; these names are the same ones ItemListFragment switches on to pick its
        // icons.
        switch(selectedItem.value.toString()) {
            case "0":
                template.setNotes("Character");
                break;
            case "1":
                template.setNotes("Relation");
                break;
            case "2":
                template.setNotes("Group");
                break;
            case "3":
                template.setNotes("Place");
                break;
            case "4":
                template.setNotes("Race");
                break;
            case "5":
                template.setNotes("Item");
                break;
            case "6":
                template.setNotes("Creature");
                break;
            case "7":
                template.setNotes("Flora");
                break;
            case "8":
                template.setNotes("Deities");
                break;
            case "9":
                template.setNotes("Magic");
                break;
            case "10":
                template.setNotes("Scene");
                break;
        }

        // Update the realm db
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(template);
            }
        });

        templateLink = new StoryCharacter(template.getId());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(templateLink);
            }
        });

        // Setup story items
        final Story story = new Story(template.getId());
        final StoryChapter storyChapter = new StoryChapter(template.getId());
        final StoryScene storyScene = new StoryScene(template.getId());
        final StoryChapter2 storyChapter2 = new StoryChapter2(template.getId());
        final StoryScene2 storyScene2 = new StoryScene2(template.getId());
        final PlannerNote plannerNote  = new PlannerNote(template.getId());
        final PlannerEvent plannerEvent  = new PlannerEvent(template.getId());
        final StoryPlan storyPlan = new StoryPlan(template.getId());

        // Update the realm db
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(story);
                realm.copyToRealm(storyChapter);
                realm.copyToRealm(storyScene);
                realm.copyToRealm(storyChapter2);
                realm.copyToRealm(storyScene2);
                realm.copyToRealm(plannerNote);
                realm.copyToRealm(plannerEvent);
                realm.copyToRealm(storyPlan);
            }
        });

        // Open the template editor
        Intent intent;
        Context context = getActivity();

        // The editor opens on the id of the Chapter that was just stored.
        intent = TemplateEditActivity.createIntent(context, template.getId());
        startActivity(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    // *************************************************************
    // Dialog Setup
    // *************************************************************
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_template_add, null);

        // *******************************
        // Realm Setup
        // *******************************
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Same name and schema version as the other screens, so they all open one database file.
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);
        RealmConfiguration config = builder.build();
        // Realm.init runs only when getInstance reports that Realm was not initialised; a second
        // failure propagates.
        try {
            realm = Realm.getInstance(config);
        } catch (IllegalStateException ex) {
            // initialize Realm, then try again
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        // *******************************
        // Views
        // *******************************
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        categorySelector = dialogView.findViewById(R.id.swipeSelector);

        // The first argument of each SwipeItem is the value onClick switches on, so the list here
        // and the switch cases must stay in step; adding a twelfth category needs value 11 and a
        // matching case "11".
        categorySelector.setItems(
                new SwipeItem(0, getResources().getString(R.string.character), getResources().getString(R.string.character_template_new)),
                new SwipeItem(1, getResources().getString(R.string.relation), getResources().getString(R.string.relation_template_new)),
                new SwipeItem(2, getResources().getString(R.string.group), getResources().getString(R.string.group_template_new)),
                new SwipeItem(3, getResources().getString(R.string.place), getResources().getString(R.string.place_template_new)),
                new SwipeItem(4, getResources().getString(R.string.race), getResources().getString(R.string.race_template_new)),
                new SwipeItem(5, getResources().getString(R.string.item), getResources().getString(R.string.item_template_new)),
                new SwipeItem(6, getResources().getString(R.string.creature), getResources().getString(R.string.creature_template_new)),
                new SwipeItem(7, getResources().getString(R.string.flora), getResources().getString(R.string.flora_template_new)),
                new SwipeItem(8, getResources().getString(R.string.deities), getResources().getString(R.string.deities_template_new)),
                new SwipeItem(9, getResources().getString(R.string.magic), getResources().getString(R.string.magic_template_new)),
                new SwipeItem(10, getResources().getString(R.string.scene), getResources().getString(R.string.scene_template_new))
        );

        // OK runs this class's onClick; Cancel has no listener and only closes the dialog.
        alertDialogBuilder.setTitle(getResources().getString(R.string.new_template)).setView(dialogView)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null);

        return alertDialogBuilder.create();
    }
}
