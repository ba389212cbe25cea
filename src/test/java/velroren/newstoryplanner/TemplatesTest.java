/*
 * Drives the templates tab and the template editor under Robolectric against
 * newStoryPlanner.realm. seed stores a template in the shape the add dialog stores it: a Chapter
 * holding name, description, type and a position, a StoryCharacter structure whose counters hold
 * tab and row counts, and one record for each of the eight tab classes, all under one id. The
 * tests then click through the list, add dialog, editor and row dialog and read the counters and
 * tab records back. item() adds items made from a template, so deletion can be checked to reach
 * them.
 */
package velroren.newstoryplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.roughike.swipeselector.SwipeSelector;

import io.realm.Realm;
import io.realm.RealmObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import velroren.newstoryplanner.activity.MainActivity;
import velroren.newstoryplanner.activity.TemplateEditActivity;
import velroren.newstoryplanner.activity.TemplateShareActivity;
import velroren.newstoryplanner.fragment.TemplateListFragment;
import velroren.newstoryplanner.model.item.*;
import velroren.newstoryplanner.story.*;

/** Templates: the templates tab, creating, editing and deleting a template. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    /**
     * The separator that joins a row's header parts into the one text stored for that row.
     */
    private static final String SEP = "plann.ele_div";
    /**
     * The eight tab record classes, in the order they are stored for a template; the first holds
     * the rows of tab 1.
     */
    private static final Class<?>[] TABS = {Story.class, StoryChapter.class, StoryScene.class,
            StoryChapter2.class, StoryScene2.class, PlannerNote.class, PlannerEvent.class, StoryPlan.class};
    /**
     * The eight record classes an item stores, checked by the delete test.
     */
    private static final Class<?>[] ITEM_TABS = {ItemTab1.class, ItemTab2.class, ItemTab3.class, ItemTab4.class,
            ItemTab5.class, ItemTab6.class, ItemTab7.class, ItemTab8.class};
    /**
     * Opened per test; seeded directly and queried for what the screens stored.
     */
    private Realm realm;

    @Before
    public void setUp() {
        realm = Screens.realm(RuntimeEnvironment.getApplication(), "newStoryPlanner.realm");
    }

    @Test
    public void listShowsThePickedTypeRemembersItAndOpensTemplates() {
        // Position 0 marks a template as the user's own and 1 as a downloaded one: only position 1
        // rows show the lock, and they open read-only.
        String hero = seed("Hero", "Character", 0, 0);
        seed("Town", "Place", 1, 0);
        MainActivity main = templatesTab();
        // Both seeded templates show while the first type is selected.
        RecyclerView list = list(main).findViewById(R.id.my_recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lock_template_list).getVisibility());
        ((Spinner) list(main).findViewById(R.id.spinner)).setSelection(4);
        Screens.idle();
        assertEquals(1, list.getChildCount());
        View town = list.getChildAt(0);
        assertEquals("Town", ((TextView) town.findViewById(R.id.label)).getText().toString());
        assertEquals(View.VISIBLE, town.findViewById(R.id.lock_template_list).getVisibility());
        assertEquals(R.drawable.ic_place, shadowOf(((ImageView) town.findViewById(R.id.icon_template_list))
                .getDrawable()).getCreatedFromResId());

        // A fresh launcher must come back with Place selected, so the picked type has to be
        // stored, not just held by the old screen.
        main = templatesTab(); // the screen comes back on the type picked last
        Spinner spinner = list(main).findViewById(R.id.spinner);
        list = list(main).findViewById(R.id.my_recycler_view);
        assertEquals("Place", spinner.getSelectedItem());
        assertEquals(1, list.getChildCount());
        // Index 1 brings Hero back; tapping its row opens the editor on its id.
        spinner.setSelection(1);
        Screens.idle();
        list.getChildAt(0).performClick();
        Intent edit = Screens.started(main);
        assertEquals(TemplateEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(hero, edit.getStringExtra("newStoryPlanner.extra_template_id"));
        // The tile at the top of the list opens the share screen.
        list(main).findViewById(R.id.image_text_template).performClick();
        assertEquals(TemplateShareActivity.class.getName(), Screens.started(main).getComponent().getClassName());
    }

    @Test
    public void aRowScrolledOntoAnEditableTemplateShowsNoLock() {
        seed("Downloaded", "Character", 1, 0);
        // Thirty own templates push the list well past one screen.
        for (int i = 0; i < 30; i++) {
            seed("Own " + i, "Character", 0, 0);
        }
        RecyclerView list = list(templatesTab()).findViewById(R.id.my_recycler_view);
        // After a long scroll the test expects only own templates on screen, so a row view reused
        // from the downloaded one must hide its lock again.
        list.scrollBy(0, 100000);
        Screens.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.lock_template_list).getVisibility());
        }
    }

    @Test
    public void createTemplateSavesItsRecordsUnderOneIdAndOpensTheEditor() {
        MainActivity main = templatesTab();
        // Positive before any name is typed must show the toast and store no structure.
        addDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // no name yet
        Screens.idle();
        assertEquals(main.getString(R.string.template_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, realm.where(StoryCharacter.class).findAll().size());

        AlertDialog dialog = addDialog(main);
        ((EditText) dialog.findViewById(R.id.title)).setText("Hero");
        ((EditText) dialog.findViewById(R.id.description)).setText("The lead");
        ((SwipeSelector) dialog.findViewById(R.id.swipeSelector)).selectItemAt(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Chapter template = realm.where(Chapter.class).findFirst();
        // Fields are stored crosswise: the name goes to summary, the description to title and the
        // type name to notes.
        assertEquals("Hero", template.getSummary());
        assertEquals("The lead", template.getTitle());
        assertEquals("Place", template.getNotes());
        // A template made here is the user's own, position 0.
        assertEquals(0, template.getPosition());
        assertNotNull(structure(template.getId()));
        for (Class<?> tab : TABS) {
            // The new template gets a structure and all eight tab records under the same id.
            assertNotNull(tab.getSimpleName(), find(tab, template.getId()));
        }
        Intent edit = Screens.started(main);
        assertEquals(TemplateEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(template.getId(), edit.getStringExtra("newStoryPlanner.extra_template_id"));
    }

    @Test
    public void editTemplateSavesNameTabsAndRows() {
        String id = seed("Hero", "Character", 0, 0);
        TemplateEditActivity editor = editor(id);
        ((EditText) editor.findViewById(R.id.input_template_name)).setText("Heroine");
        ((EditText) editor.findViewById(R.id.input_template_description)).setText("The lead");
        // Two presses give two tabs, and each tab gets its own view in layout_add.
        editor.findViewById(R.id.button_plus_num_of_tab).performClick();
        editor.findViewById(R.id.button_plus_num_of_tab).performClick();
        ViewGroup tabs = editor.findViewById(R.id.layout_add);
        assertEquals(2, tabs.getChildCount());
        View second = tabs.getChildAt(1);
        ((EditText) second.findViewById(R.id.input_name_of_tab)).setText("Looks");
        // One row on the second tab; its edit button opens the row dialog.
        second.findViewById(R.id.button_plus_num_of_tab).performClick();
        second.findViewById(R.id.button_edit_tab_element).performClick();
        Screens.idle();
        ViewGroup rows = Screens.dialog().findViewById(R.id.layout_add);
        // Row fields sit in the dialog's children at odd places, 2*row+1, as type() reads them.
        type(rows, 0, R.id.element_header, "Eyes");
        type(rows, 0, R.id.element_hint, "Their colour");

        // The edits are stored as they are typed, without saving.
        Chapter template = realm.where(Chapter.class).equalTo("Id", id).findFirst();
        assertEquals("Heroine", template.getSummary());
        assertEquals("The lead", template.getTitle());
        // The structure counts tabs in strength, keeps the second tab's name in biography and its
        // row count in intelligence.
        assertEquals(2, structure(id).getStrength());
        assertEquals("Looks", structure(id).getBiography());
        assertEquals(1, structure(id).getIntelligence());
        // The second tab's rows live in the second tab class, StoryChapter, holding a header and a
        // hint per row.
        StoryChapter tab = realm.where(StoryChapter.class).equalTo("Id", id).findFirst();
        assertEquals("Eyes", tab.getTextByIndex(0));
        assertEquals("Their colour", tab.getSecondaryByIndex(0));
    }

    @Test
    public void tabsStayWithin0To8AndRowsWithin0To10() {
        String id = seed("Hero", "Character", 0, 0);
        TemplateEditActivity editor = editor(id);
        // Minus at zero tabs stays at zero.
        editor.findViewById(R.id.button_minus_num_of_tab).performClick();
        assertEquals(0, structure(id).getStrength());
        // Nine presses stop at eight tabs, both in the stored counter and in the number shown.
        click(editor.findViewById(R.id.button_plus_num_of_tab), 9);
        ViewGroup tabs = editor.findViewById(R.id.layout_add);
        assertEquals(8, tabs.getChildCount());
        assertEquals("8", ((TextView) editor.findViewById(R.id.text_num_of_tab)).getText().toString());
        View last = tabs.getChildAt(7);
        // Eleven presses stop the eighth tab at ten rows; the eighth tab's row count is stored in
        // level. Eleven presses of minus then bring it back to zero.
        click(last.findViewById(R.id.button_plus_num_of_tab), 11);
        assertEquals(10, structure(id).getLevel());
        click(last.findViewById(R.id.button_minus_num_of_tab), 11);
        assertEquals(0, structure(id).getLevel());
        assertEquals("0", ((TextView) last.findViewById(R.id.text_num_of_tab)).getText().toString());
    }

    @Test
    public void eachRowTypeStoresItsHeaderPartsAndShowsThemAgain() {
        // One seeded tab, so the row editor edits tab 1, whose rows are stored in Story.
        String id = seed("Hero", "Character", 0, 1);
        View tab = ((ViewGroup) editor(id).findViewById(R.id.layout_add)).getChildAt(0);
        click(tab.findViewById(R.id.button_plus_num_of_tab), 6);
        tab.findViewById(R.id.button_edit_tab_element).performClick();
        Screens.idle();
        // The type selector of row n sits at child 2*n, and row 0 keeps the first type.
        for (int type = 1; type < 6; type++) { // row n gets type n: single, double, slider, link, timeline, yes/no
            ((SwipeSelector) ((ViewGroup) Screens.dialog().findViewById(R.id.layout_add)).getChildAt(2 * type))
                    .selectItemAt(type);
        }
        ViewGroup rows = Screens.dialog().findViewById(R.id.layout_add);
        type(rows, 0, R.id.element_header, "Name");
        type(rows, 1, R.id.element_header, "Born");
        type(rows, 1, R.id.element_header_2, "Died");
        type(rows, 2, R.id.element_header, "Age");
        type(rows, 2, R.id.element_min_slider, "0");
        type(rows, 2, R.id.element_amount_slider, "30");
        type(rows, 2, R.id.element_max_slider, "100");
        type(rows, 3, R.id.element_header, "Friend");
        ((Spinner) rows.getChildAt(7).findViewById(R.id.spinner)).setSelection(3);
        type(rows, 4, R.id.element_header, "Wedding");
        type(rows, 5, R.id.element_header, "Alive?");
        Screens.idle();

        Story story = realm.where(Story.class).equalTo("Id", id).findFirst();
        for (int row = 0; row < 6; row++) {
            // Each row's stored count is the type index picked for it, 0 to 5.
            assertEquals(row, story.getCountAt(row));
        }
        assertEquals("Name", story.getTextAt(0));
        assertEquals("Born" + SEP + "Died", story.getTextAt(1));
        // A slider row stores its header, minimum, amount and maximum in that order: Age, 0, 30
        // and 100.
        assertEquals("Age" + SEP + "0" + SEP + "30" + SEP + "100", story.getTextAt(2));
        assertEquals("Friend" + SEP + "Place", story.getTextAt(3));
        // A limit of -1 keeps trailing empty parts, so the part indexes hold.
        String[] timeline = story.getTextAt(4).split(SEP, -1);
        // The timeline row starts with a 36-character id shared by its timeline records, followed
        // by its header.
        assertEquals(36, timeline[0].length()); // a UUID, the id its timeline records share
        assertEquals("Wedding", timeline[1]);
        assertEquals("Alive?", story.getTextAt(5));

        // Positive closes the dialog; reopening it must load every part back from the stored text.
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tab.findViewById(R.id.button_edit_tab_element).performClick();
        Screens.idle();
        rows = Screens.dialog().findViewById(R.id.layout_add);
        assertEquals("Died", text(rows, 1, R.id.element_header_2));
        assertEquals("30", text(rows, 2, R.id.element_amount_slider));
        assertEquals("Place", ((Spinner) rows.getChildAt(7).findViewById(R.id.spinner)).getSelectedItem());
        assertEquals("Wedding", text(rows, 4, R.id.element_header));
        assertEquals("Alive?", text(rows, 5, R.id.element_header));
    }

    @Test
    public void downloadedTemplateOpensReadOnly() {
        // Position 1 with one tab: a downloaded template.
        String id = seed("Shared", "Magic", 1, 1);
        TemplateEditActivity editor = editor(id);
        // view_editable is shown, and the name and tab-name fields have no key listener, so they
        // take no typing.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.view_editable).getVisibility());
        assertNull(((EditText) editor.findViewById(R.id.input_template_name)).getKeyListener());
        // These presses must change nothing: the tab count stays 1, and tab 1's row count
        // (agility) stays 0.
        editor.findViewById(R.id.button_minus_num_of_tab).performClick();
        View tab = ((ViewGroup) editor.findViewById(R.id.layout_add)).getChildAt(0);
        assertNull(((EditText) tab.findViewById(R.id.input_name_of_tab)).getKeyListener());
        tab.findViewById(R.id.button_plus_num_of_tab).performClick();
        tab.findViewById(R.id.button_edit_tab_element).performClick();
        Screens.idle();
        assertEquals(1, structure(id).getStrength());
        assertEquals(0, structure(id).getAgility());
        // The row button adds no fragment tagged project.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("project"));
    }

    @Test
    public void deleteTemplateRemovesItItsRecordsAndItsItems() {
        String id = seed("Hero", "Character", 0, 0);
        // The item made from Hero must go with it; the item made from Town must stay.
        Item item = item(id);
        Item other = item(seed("Town", "Place", 0, 0));
        TemplateEditActivity editor = editor(id);
        shadowOf(editor).clickMenuItem(R.id.menu_delete);
        // Negative on the confirmation keeps the template.
        Screens.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(structure(id));
        shadowOf(editor).clickMenuItem(R.id.menu_delete);
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        // On positive the editor finishes, and the header, structure and all eight tab records go.
        assertTrue(editor.isFinishing());
        assertNull(realm.where(Chapter.class).equalTo("Id", id).findFirst());
        assertNull(structure(id));
        for (Class<?> tab : TABS) {
            assertNull(tab.getSimpleName(), find(tab, id));
        }
        assertNull(realm.where(Item.class).equalTo("Id", item.getId()).findFirst());
        assertNotNull(realm.where(Item.class).equalTo("Id", other.getId()).findFirst());
        // Each of the deleted item's tab records is removed, while Town's item keeps all of its
        // own.
        for (Class<?> tab : ITEM_TABS) {
            assertNull(find(tab, item.getId()));
            assertNotNull(find(tab, other.getId()));
        }
    }

    private MainActivity templatesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        Screens.idle();
        return main;
    }

    private static View list(MainActivity main) {
        // Returns the view of the first TemplateListFragment, or null, in which case the caller
        // fails on a null pointer.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TemplateListFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static AlertDialog addDialog(MainActivity main) {
        // On the templates tab the fab opens the add-template dialog.
        main.findViewById(R.id.fab).performClick();
        Screens.idle();
        return Screens.dialog();
    }

    private static TemplateEditActivity editor(String id) {
        // createIntent carries the template id under the extra key the list uses.
        Intent intent = TemplateEditActivity.createIntent(RuntimeEnvironment.getApplication(), id);
        TemplateEditActivity editor = Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
        Screens.idle();
        return editor;
    }

    /** A template as the add dialog stores it, with that many tabs: header, structure, tab records. */
    private String seed(String name, String type, int position, int tabs) {
        Chapter template = new Chapter();
        template.setSummary(name);
        template.setNotes(type);
        template.setPosition(position);
        // The structure shares the template's id, and strength holds the number of tabs.
        StoryCharacter structure = new StoryCharacter(template.getId());
        structure.setStrength(tabs);
        store(template, structure);
        for (Class<?> tab : TABS) {
            // Every template gets all eight tab records, whatever its tab count.
            store(record(tab, template.getId()));
        }
        return template.getId();
    }

    /** An item made from the template, with its eight tab records. */
    private Item item(String templateId) {
        Item item = new Item();
        // The item is linked to its template only through this id.
        item.setTemplateId(templateId);
        store(item);
        for (Class<?> tab : ITEM_TABS) {
            store(record(tab, item.getId()));
        }
        return item;
    }

    private void store(final RealmObject... objects) {
        // Everything passed in is stored in one transaction.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (RealmObject object : objects) {
                    realm.copyToRealm(object);
                }
            }
        });
    }

    /** A new record of that class under that id. */
    private static RealmObject record(Class<?> type, String id) {
        try {
            // Each record class is built through a constructor that takes only the id.
            return (RealmObject) type.getConstructor(String.class).newInstance(id);
        } catch (ReflectiveOperationException e) {
            // A record class without such a constructor fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Object find(Class<?> type, String id) {
        // Every record class is looked up by its Id field.
        return realm.where((Class<RealmObject>) type).equalTo("Id", id).findFirst();
    }

    private StoryCharacter structure(String id) {
        return realm.where(StoryCharacter.class).equalTo("Id", id).findFirst();
    }

    private static void click(View button, int times) {
        // Presses past a limit are still made, so the tests can check the limit holds.
        for (int i = 0; i < times; i++) {
            button.performClick();
        }
    }

    /** Types into a field of the editor under a row's type selector. */
    private static void type(ViewGroup rows, int row, int field, String text) {
        ((EditText) rows.getChildAt(2 * row + 1).findViewById(field)).setText(text);
    }

    private static String text(ViewGroup rows, int row, int field) {
        // Reads back a row field at 2*row+1, the same place type() writes to.
        return ((EditText) rows.getChildAt(2 * row + 1).findViewById(field)).getText().toString();
    }
}
