/*
 * Robolectric tests that drive the item screens of the story planner end to end and check both the
 * views and the stored Realm records. Each test first seeds Realm through the helpers at the
 * bottom: template stores a template header, its tab titles and its first tab's rows, item stores
 * an item with its eight tab records, and store writes raw row values. Then it builds
 * ItemListActivity or ItemActivity, acts on their views, dialogs and activity results, and reads
 * results back through value, rows, page and centre. Screens supplies the realm, idles the looper
 * and reads the latest dialog and started intent.
 */
package velroren.newstoryplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import velroren.newstoryplanner.activity.ItemActivity;
import velroren.newstoryplanner.activity.ItemListActivity;
import velroren.newstoryplanner.fragment.PhotoGridFragment;
import velroren.newstoryplanner.fragment.StoryItemFragment;
import velroren.newstoryplanner.model.ElementRecord;
import velroren.newstoryplanner.model.ItemImage;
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
import velroren.newstoryplanner.story.Story;
import velroren.newstoryplanner.story.StoryCharacter;

/**
 * Items of a project: the list, creating one from a template, filling in its rows, links, photos,
 * editing and deleting it, through the item screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemsTest {
    /** What the item screens join a row's parts with. */
    private static final String DIV = "plann.ele_div";
    /**
     * Row kinds as the first of each (kind, header, hint) triple given to template, which stores
     * them with setCountAt.
     */
    private static final int SINGLE = 0, DOUBLE = 1, SLIDER = 2, LINK = 3, TIMELINE = 4, YES_NO = 5;
    /**
     * Opaque red in ARGB; png draws its pictures in it, so it is also the centre pixel expected
     * wherever such a picture is shown.
     */
    private static final int RED = 0xffff0000;

    private Context context;
    /**
     * Used by every test and helper; each write runs inside one of its transactions.
     */
    private Realm realm;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        realm = Screens.realm(context, "newStoryPlanner.realm");
    }

    @Test
    public void listShowsTheProjectsItemsOfTheTypeByNameAndATapOpensOne() throws Exception {
        // Only Alice and Bob belong to project p1 and type Character, so the list must show two
        // rows and leave out Home and Carl.
        Item bob = item("p1", "Character", "Bob", "t1");
        item("p1", "Character", "Alice", "t1");
        item("p1", "Place", "Home", "t1");
        item("p2", "Character", "Carl", "t1");
        realm.beginTransaction();
        // Bob's item is already managed, so setting its image path needs an open transaction.
        bob.setImagePath(png("bob.png"));
        realm.commitTransaction();

        ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class,
                ItemListActivity.createIntent(context, "p1", "Character")).setup().get();
        Screens.idle();
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        assertEquals(2, rows.getChildCount());
        // Alice comes first although Bob was saved first, so the rows are ordered by name.
        assertEquals("Alice", ((TextView) rows.getChildAt(0).findViewById(R.id.label)).getText().toString());
        assertEquals("Bob", ((TextView) rows.getChildAt(1).findViewById(R.id.label)).getText().toString());
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_character);
        // Alice has no image, so the row falls back to the character icon; the icon's own pixel at
        // (24, 24) serves as the expected value.
        assertEquals(icon.getPixel(24, 24), centre(rows.getChildAt(0).findViewById(R.id.image_project), icon.getPixel(24, 24)));
        assertEquals(RED, centre(rows.getChildAt(1).findViewById(R.id.image_project), RED));

        // Row 1 is Bob, so the started intent must carry Bob's id and template t1.
        rows.getChildAt(1).performClick();
        Intent opened = Screens.started(list);
        assertEquals(ItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(bob.getId(), opened.getStringExtra("newStoryPlanner.extra_item_id"));
        assertEquals("t1", opened.getStringExtra("newStoryPlanner.extra_template_id"));
    }

    @Test
    public void creatingAnItemSavesItAndItsTabsAndOpensItsTemplatesPages() {
        template("Character", "Villain", "Evil");
        String hero = template("Character", "Hero", "Looks,Past");
        template("Place", "Town", "Streets");
        ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class,
                ItemListActivity.createIntent(context, "p1", "Character")).setup().get();
        list.findViewById(R.id.fab).performClick();
        Screens.idle();
        AlertDialog dialog = Screens.dialog();
        Spinner templates = dialog.findViewById(R.id.spinner);
        // Only Villain and Hero have type Character, so Town is left out of the spinner.
        assertEquals(2, templates.getAdapter().getCount());
        assertEquals("Hero", templates.getAdapter().getItem(1));
        templates.setSelection(1);
        ((EditText) dialog.findViewById(R.id.name)).setText("Ann");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Item ann = realm.where(Item.class).equalTo("Name", "Ann").equalTo("Type", "Character")
                .equalTo("ProjectId", "p1").equalTo("TemplateId", hero).findFirst();
        assertNotNull(ann);
        // Saving an item also saves all eight of its tab records, each keyed by the item's id.
        for (Class<? extends io.realm.RealmObject> tab : new Class[] {ItemTab1.class, ItemTab2.class,
                ItemTab3.class, ItemTab4.class, ItemTab5.class, ItemTab6.class, ItemTab7.class, ItemTab8.class}) {
            assertNotNull(tab.getSimpleName(), realm.where(tab).equalTo("Id", ann.getId()).findFirst());
        }
        ItemActivity screen = Robolectric.buildActivity(ItemActivity.class, Screens.started(list)).setup().get();
        Screens.idle();
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0);
        // The template lists two tab titles; the third tab is the photo page.
        assertEquals(3, tabs.getChildCount());
        assertEquals("Looks", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Past", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Photo", ((TextView) tabs.getChildAt(2)).getText().toString());
    }

    @Test
    public void anItemNeedsANameAndATemplateOfItsType() {
        template("Character", "Hero", "Looks");
        // Two failing cases in turn: an empty name, and a type, Magic, for which no template
        // exists.
        for (String[] typeAndName : new String[][] {{"Character", ""}, {"Magic", "Fire"}}) {
            ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class,
                    ItemListActivity.createIntent(context, "p1", typeAndName[0])).setup().get();
            list.findViewById(R.id.fab).performClick();
            Screens.idle();
            AlertDialog dialog = Screens.dialog();
            ((EditText) dialog.findViewById(R.id.name)).setText(typeAndName[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
            // A failed save opens no item screen.
            assertNull(Screens.started(list));
        }
        // The empty-name toast is no longer the latest once the second case runs, so it is checked
        // with showedToast.
        assertTrue(ShadowToast.showedToast(context.getString(R.string.item_name_empty)));
        assertEquals(context.getString(R.string.no_template), ShadowToast.getTextOfLatestToast());
        assertEquals(0, realm.where(Item.class).findAll().size());
        assertEquals(0, realm.where(ItemTab1.class).findAll().size());
    }

    @Test
    public void eachRowKindSavesAsEditedAndShowsAgainWhenReopened() {
        // Five rows of one template, one of each kind except link; each header packs its parts
        // with DIV, so the slider's header is label, low end, maximum and high end.
        String template = template("Character", "Hero", "Looks",
                SINGLE, "Name", "The full name",
                DOUBLE, "First" + DIV + "Last", "",
                SLIDER, "Age" + DIV + "young" + DIV + "120" + DIV + "old", "",
                TIMELINE, "h1" + DIV + "Born", "",
                YES_NO, "Alive", "");
        Item ann = item("p1", "Character", "Ann", template);
        ViewGroup rows = rows(screen(ann, template));

        ((EditText) rows.getChildAt(0).findViewById(R.id.element_input)).setText("Ann Lee");
        rows.getChildAt(0).findViewById(R.id.button_hint).performClick();
        assertEquals("The full name", ((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(R.id.element_input)).setText("Ann");
        ((EditText) rows.getChildAt(1).findViewById(R.id.element_input_2)).setText("Lee");
        SeekBar slider = rows.getChildAt(2).findViewById(R.id.seekbar);
        assertEquals(120, slider.getMax());
        slider.setProgress(42);
        // Moving the slider changes nothing stored; the value is saved only when the touch ends,
        // on the next line.
        assertNull(value(ann, 2));
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        ((EditText) rows.getChildAt(3).findViewById(R.id.element_year)).setText("1990");
        ((EditText) rows.getChildAt(3).findViewById(R.id.element_month)).setText("5");
        ((EditText) rows.getChildAt(3).findViewById(R.id.element_day)).setText("12");
        ((EditText) rows.getChildAt(3).findViewById(R.id.element_input_1)).setText("Born in Ely");
        rows.getChildAt(4).findViewById(R.id.radio_yes).performClick();
        // Yes and then no; the later click wins and is stored as "0".
        rows.getChildAt(4).findViewById(R.id.radio_no).performClick();

        assertEquals("Ann Lee", value(ann, 0));
        // A double row stores both inputs joined with DIV.
        assertEquals("Ann" + DIV + "Lee", value(ann, 1));
        assertEquals("42", value(ann, 2));
        // A timeline value has five parts: year, month, day, text and the id of its ElementRecord;
        // the limit -1 keeps empty parts.
        String[] time = value(ann, 3).split(DIV, -1);
        assertEquals("1990|5|12|Born in Ely", String.join("|", time[0], time[1], time[2], time[3]));
        // The record is found by that id and must name this item, project p1 and the row's header
        // id h1.
        ElementRecord record = realm.where(ElementRecord.class).equalTo("Id", time[4]).equalTo("CharacterId", ann.getId())
                .equalTo("ProjectId", "p1").equalTo("HeaderId", "h1").findFirst();
        // The record's title is the item's name and its hint is the row's label, Born.
        assertEquals("Ann|1990|5|12|Born in Ely|Born", String.join("|", record.getStoryTitle(), "" + record.getYear(),
                "" + record.getMonth(), "" + record.getDay(), record.getValue(), record.getHint()));
        assertEquals("0", value(ann, 4));

        // Reopening builds the rows again from the stored values.
        rows = rows(screen(ann, template));
        assertEquals("Ann Lee", text(rows.getChildAt(0), R.id.element_input));
        assertEquals("Lee", text(rows.getChildAt(1), R.id.element_input_2));
        assertEquals("42", text(rows.getChildAt(2), R.id.slider_number_text));
        assertEquals(42, ((SeekBar) rows.getChildAt(2).findViewById(R.id.seekbar)).getProgress());
        assertEquals("Born in Ely", text(rows.getChildAt(3), R.id.element_input_1));
        assertEquals("1990", text(rows.getChildAt(3), R.id.element_year));
        assertTrue(((RadioButton) rows.getChildAt(4).findViewById(R.id.radio_no)).isChecked());
        // Reopening reuses the id stored in the row, so still only one record exists.
        assertEquals(1, realm.where(ElementRecord.class).findAll().size());
    }

    @Test
    public void aRowClearsAValueOfAnotherShapeAndEachTimelineRowGetsItsOwnRecord() {
        // Eight rows, among them a slider whose maximum of 5000 is above the 1000 the screen
        // allows, and three timeline rows.
        String template = template("Character", "Hero", "Looks",
                SINGLE, "Name", "",
                DOUBLE, "First" + DIV + "Last", "",
                LINK, "Friend" + DIV + "Character", "",
                YES_NO, "Alive", "",
                SLIDER, "Age" + DIV + "young" + DIV + "5000" + DIV + "old", "",
                TIMELINE, "h1" + DIV + "Born", "",
                TIMELINE, "h2" + DIV + "Wed", "",
                TIMELINE, "h3" + DIV + "Died", "");
        Item ann = item("p1", "Character", "Ann", template);
        // Each value has the wrong shape for its row: two parts for the single row, one part for
        // the double row, two parts instead of three for the link row, a trailing DIV for yes or
        // no, and too few parts for the timeline rows; the seventh value is empty and the eighth
        // row gets none.
        store(ann, "a" + DIV + "b", "plain", "a" + DIV + "b", "1" + DIV, "4000", "1990", "");
        ViewGroup rows = rows(screen(ann, template));

        for (int row = 0; row < 4; row++) {
            // Rows 0 to 3 clear a value of another shape to empty.
            assertEquals("row " + row, "", value(ann, row));
        }
        // The slider's maximum is held to 1000, and 4000 shows as 1000, yet the stored "4000"
        // stays unchanged.
        assertEquals(1000, ((SeekBar) rows.getChildAt(4).findViewById(R.id.seekbar)).getMax());
        assertEquals("1000", text(rows.getChildAt(4), R.id.slider_number_text));
        assertEquals("4000", value(ann, 4));
        String[] ids = new String[3];
        for (int row = 5; row < 8; row++) {
            // Each timeline row is refilled with four empty parts and a fresh record id.
            String[] parts = value(ann, row).split(DIV, -1);
            assertEquals(5, parts.length);
            assertEquals("", parts[0] + parts[1] + parts[2] + parts[3]);
            ids[row - 5] = parts[4];
            assertNotNull(realm.where(ElementRecord.class).equalTo("Id", parts[4]).findFirst());
        }
        assertNotEquals(ids[0], ids[1]);
        assertNotEquals(ids[1], ids[2]);
        ((EditText) rows.getChildAt(6).findViewById(R.id.element_month)).setText("6");
        // Setting only the month of row 6 rewrites its value as empty year, "6", empty day, empty
        // text and its own id.
        assertEquals(DIV + "6" + DIV + DIV + DIV + ids[1], value(ann, 6));
        assertEquals(6, realm.where(ElementRecord.class).equalTo("Id", ids[1]).findFirst().getMonth());
        // The record of row 5 keeps month 0, so each row writes only to its own record.
        assertEquals(0, realm.where(ElementRecord.class).equalTo("Id", ids[0]).findFirst().getMonth());
    }

    @Test
    public void aTimelineYearInAnotherScriptsDigitsIsKeptButGivesNoDate() {
        String template = template("Character", "Hero", "Looks", TIMELINE, "h1" + DIV + "Born", "");
        Item ann = item("p1", "Character", "Ann", template);
        ViewGroup rows = rows(screen(ann, template));
        String id = value(ann, 0).split(DIV, -1)[4];

        ((EditText) rows.getChildAt(0).findViewById(R.id.element_year)).setText("\u0661\u0669\u0669\u0660");
        assertEquals("\u0661\u0669\u0669\u0660", value(ann, 0).split(DIV, -1)[0]);
        // The record's year stays 0 because that text gives no number.
        assertEquals(0, realm.where(ElementRecord.class).equalTo("Id", id).findFirst().getYear());
    }

    @Test
    public void aLinkListsTheProjectsItemsOfItsTypeOrTakesATextAndOpensTheLinkedItem() {
        String town = template("Place", "Town", "Streets");
        Item home = item("p1", "Place", "Home", town);
        item("p1", "Place", "Castle", town);
        // Farm is in project p2, so the chooser must list only Home and Castle.
        item("p2", "Place", "Farm", town);
        String hero = template("Character", "Hero", "Looks", LINK, "Lives in" + DIV + "Place", "");
        Item ann = item("p1", "Character", "Ann", hero);
        ItemActivity screen = screen(ann, hero);

        rows(screen).getChildAt(0).findViewById(R.id.button_link).performClick();
        Screens.idle();
        ListView choices = Screens.dialog().findViewById(R.id.list_item);
        assertEquals(2, choices.getAdapter().getCount());
        // Castle comes before Home, so the choices are sorted by name; position 1 then picks Home.
        assertEquals("Castle", choices.getAdapter().getItem(0));
        choices.performItemClick(null, 1, 0);
        // A linked item is stored as its template id, name and item id joined with DIV.
        assertEquals(town + DIV + "Home" + DIV + home.getId(), value(ann, 0));
        TextView link = rows(screen).getChildAt(0).findViewById(R.id.link_text);
        assertEquals("Home", link.getText().toString());
        link.performClick();
        Intent opened = Screens.started(screen);
        assertEquals(home.getId(), opened.getStringExtra("newStoryPlanner.extra_item_id"));
        // Tapping the link opens the linked item with that item's own template, not the one this
        // screen shows.
        assertEquals(town, opened.getStringExtra("newStoryPlanner.extra_template_id"));

        rows(screen).getChildAt(0).findViewById(R.id.button_link).performClick();
        Screens.idle();
        AlertDialog dialog = Screens.dialog();
        ((EditText) dialog.findViewById(R.id.edit_text_custom)).setText("Nowhere");
        dialog.findViewById(R.id.button_custom).performClick();
        // A typed link is stored as "custom", the text and an empty id.
        assertEquals("custom" + DIV + "Nowhere" + DIV, value(ann, 0));
        link = rows(screen).getChildAt(0).findViewById(R.id.link_text);
        assertEquals("Nowhere", link.getText().toString());
        link.performClick();
        // A typed link has no item behind it, so a tap opens nothing.
        assertNull(Screens.started(screen));
    }

    @Test
    public void thePhotoPageAddsPickedPhotosShowsThemAndRemovesOne() throws Exception {
        String hero = template("Character", "Hero", "Looks");
        Item ann = item("p1", "Character", "Ann", hero);
        ItemActivity screen = screen(ann, hero);
        String[] paths = {png("a.png"), png("b.png")};
        // Each pass taps add, checks that the pick request uses code 124 and hands back one file,
        // as a picker would.
        for (String path : paths) {
            Screens.idle();
            page(screen, PhotoGridFragment.class).getView().findViewById(R.id.button_add).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(124, pick.requestCode);
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        }
        // The page is looked up again after idling, as the photo page may have been rebuilt
        // meanwhile.
        Screens.idle();
        GridView grid = page(screen, PhotoGridFragment.class).getView().findViewById(R.id.grid_view_photo);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, realm.where(ItemImage.class).equalTo("ItemId", ann.getId()).findAll().size());

        // Tapping the first photo opens a dialog that shows it and offers to remove it.
        grid.performItemClick(null, 0, 0);
        Screens.idle();
        AlertDialog dialog = Screens.dialog();
        assertEquals(RED, centre(dialog.findViewById(R.id.image_photo), RED));
        assertEquals("Remove", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        grid = page(screen, PhotoGridFragment.class).getView().findViewById(R.id.grid_view_photo);
        assertEquals(1, grid.getAdapter().getCount());
        // Only b.png is left, so the photo removed is the one that was tapped.
        assertEquals(paths[1], realm.where(ItemImage.class).equalTo("ItemId", ann.getId()).findFirst().getPath());
    }

    @Test
    public void editingAnItemRenamesItSetsItsImageAndDeletesItWithItsData() throws Exception {
        String hero = template("Character", "Hero", "Looks", TIMELINE, "h1" + DIV + "Born", "");
        Item ann = item("p1", "Character", "Ann", hero);
        Item bob = item("p1", "Character", "Bob", hero);
        // A photo record for Ann, so that deleting her can be seen to remove her photos too.
        ItemImage photo = new ItemImage();
        photo.setItemId(ann.getId());
        realm.executeTransaction(r -> r.copyToRealm(photo));
        ItemActivity screen = screen(ann, hero);
        // Laying out the first page gives Ann's timeline row its ElementRecord, which the delete
        // must then remove.
        rows(screen);
        screen.findViewById(R.id.image_edit).performClick();
        Screens.idle();
        AlertDialog dialog = Screens.dialog();
        EditText name = dialog.findViewById(R.id.title);
        assertEquals("Ann", name.getText().toString());
        name.setText("Anna");
        // The name is saved as the text changes, with no confirm button.
        assertEquals("Anna", realm.where(Item.class).equalTo("Id", ann.getId()).findFirst().getName());

        dialog.findViewById(R.id.button_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The item's own image is picked with code 123, the photo page with 124.
        assertEquals(123, pick.requestCode);
        String path = png("ann.png");
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        assertEquals(path, realm.where(Item.class).equalTo("Id", ann.getId()).findFirst().getImagePath());
        assertEquals(RED, centre(screen.findViewById(R.id.photo_view), RED));

        dialog.findViewById(R.id.button_delete).performClick();
        Screens.idle();
        // Deleting asks again; the positive button confirms.
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(screen.isFinishing());
        for (Class<? extends io.realm.RealmObject> kind : new Class[] {Item.class, ItemTab1.class, ItemTab2.class,
                ItemTab3.class, ItemTab4.class, ItemTab5.class, ItemTab6.class, ItemTab7.class, ItemTab8.class}) {
            assertNull(kind.getSimpleName(), realm.where(kind).equalTo("Id", ann.getId()).findFirst());
        }
        assertNull(realm.where(ItemImage.class).equalTo("ItemId", ann.getId()).findFirst());
        assertNull(realm.where(ElementRecord.class).equalTo("CharacterId", ann.getId()).findFirst());
        // Bob shares Ann's template but keeps his data, so only records of the deleted item go.
        assertNotNull(realm.where(ItemTab1.class).equalTo("Id", bob.getId()).findFirst());
    }

    // ---- setup and reading ----

    /**
     * Saves a template as TemplateAddDialog and the template editor do: its header (name, type),
     * its tab titles (comma separated) and its tab 1, holding the rows given as (kind, header,
     * hint); the item screen reads no other tab of a template whose other tabs have no rows.
     */
    private String template(String type, String name, String tabs, Object... rows) {
        // The header keeps the name with setSummary and the type with setNotes, and its generated
        // id keys the two records that follow.
        Chapter template = new Chapter();
        template.setSummary(name);
        template.setNotes(type);
        String id = template.getId();
        String[] titles = tabs.split(",");
        StoryCharacter pages = new StoryCharacter(id);
        // Only the first two tab titles are stored; a missing second title is stored as null.
        pages.setStrength(titles.length);
        pages.setNickname(titles[0]);
        pages.setBiography(titles.length > 1 ? titles[1] : null);
        // Every three values make one row; for example 15 values give 5 rows, and any leftover
        // value is ignored.
        pages.setAgility(rows.length / 3);
        Story tab1 = new Story(id);
        for (int z = 0; z < rows.length / 3; z++) {
            // Each kind must be passed as an Integer, as the cast here shows.
            tab1.setCountAt(z, (Integer) rows[3 * z]);
            tab1.setTextAt(z, (String) rows[3 * z + 1]);
            tab1.setLabelAt(z, (String) rows[3 * z + 2]);
        }
        realm.executeTransaction(r -> {
            r.copyToRealm(template);
            r.copyToRealm(pages);
            r.copyToRealm(tab1);
        });
        return id;
    }

    /** Saves an item and its eight tab records as ItemAddDialog does; returns the stored item. */
    private Item item(String projectId, String type, String name, String templateId) {
        // The item's generated id is read before saving, since each tab record is built with it.
        Item item = new Item();
        item.setProjectId(projectId);
        item.setType(type);
        item.setName(name);
        item.setTemplateId(templateId);
        String id = item.getId();
        realm.executeTransaction(r -> {
            r.copyToRealm(item);
            r.copyToRealm(new ItemTab1(id));
            r.copyToRealm(new ItemTab2(id));
            r.copyToRealm(new ItemTab3(id));
            r.copyToRealm(new ItemTab4(id));
            r.copyToRealm(new ItemTab5(id));
            r.copyToRealm(new ItemTab6(id));
            r.copyToRealm(new ItemTab7(id));
            r.copyToRealm(new ItemTab8(id));
        });
        // Returns the managed copy from the realm, whose later reads show changes made by the
        // screens.
        return realm.where(Item.class).equalTo("Id", id).findFirst();
    }

    /** Stores the values of the item's tab 1 rows, from row 0 on. */
    private void store(Item item, String... values) {
        // The tab is managed, so it is read first and each setValue runs inside the transaction.
        ItemTab1 tab = realm.where(ItemTab1.class).equalTo("Id", item.getId()).findFirst();
        realm.executeTransaction(r -> {
            for (int row = 0; row < values.length; row++) {
                tab.setValue(row, values[row]);
            }
        });
    }

    /** The item screen of an item of project p1, as the list opens it. */
    private ItemActivity screen(Item item, String templateId) {
        // The type passed is always Character and the project p1, whatever the item is.
        return Robolectric.buildActivity(ItemActivity.class,
                ItemActivity.createIntent(context, item.getId(), templateId, "Character", "p1")).setup().get();
    }

    /** The stored value of the item's tab 1 row. */
    private String value(Item item, int row) {
        // Reads the stored row at once, so a test sees what the screen has written to Realm; it
        // returns null for a row never written.
        return realm.where(ItemTab1.class).equalTo("Id", item.getId()).findFirst().getValue(row);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The rows of the item screen's first page, once its pager has laid out. */
    private static ViewGroup rows(ItemActivity screen) {
        Screens.idle();
        return page(screen, StoryItemFragment.class).getView().findViewById(R.id.main_layout);
    }

    /**
     * Returns the first fragment of the given class that has a view, or null if none has one yet.
     */
    private static <F extends Fragment> F page(ItemActivity screen, Class<F> kind) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment) && fragment.getView() != null) {
                return kind.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The centre pixel of the picture Glide put into the view, waiting a while for the expected one
     * (Glide loads off the main thread); 0 while it shows none.
     */
    private static int centre(ImageView view, int expected) throws InterruptedException {
        // Tries up to 200 times with 20 ms between tries, about four seconds in all, and stops
        // early once the pixel matches.
        int pixel = 0;
        for (int i = 0; i < 200 && pixel != expected; i++) {
            Thread.sleep(20);
            Screens.idle();
            if (view.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                // For a 2 by 2 picture this reads pixel (1, 1); if no match comes, the last pixel
                // read is returned.
                pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
        }
        return pixel;
    }

    /** A small red picture in the app's files, as a picker would give it. */
    private String png(String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Four red pixels make a 2 by 2 bitmap, written to the app's files dir under the given
            // name.
            Bitmap.createBitmap(new int[] {RED, RED, RED, RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the path as a plain string, which tests compare with stored image paths.
        return file.getPath();
    }
}
