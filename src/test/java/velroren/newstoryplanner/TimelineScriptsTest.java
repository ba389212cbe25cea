/*
 * Robolectric tests that drive the timeline and script screens against two Realm files. Script
 * headers and timeline records live in the main file; script bodies live in a separate file, keyed
 * by the script's id. Each test writes rows straight into Realm, builds an activity from its
 * factory intent and calls Screens.idle. It then reads the RecyclerView's attached cards as
 * pipe-joined strings, or checks both stores and the intent the screen started.
 */
package velroren.newstoryplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import velroren.newstoryplanner.activity.ScriptEditActivity;
import velroren.newstoryplanner.activity.ScriptListActivity;
import velroren.newstoryplanner.activity.TimelineActivity;
import velroren.newstoryplanner.model.ElementRecord;
import velroren.newstoryplanner.model.Script;
import velroren.newstoryplanner.model.ScriptBody;

/**
 * The project's timeline and its scripts (list, create, edit, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineScriptsTest {
    private Context context;
    /**
     * Main store, holding ElementRecord timeline rows and Script headers.
     */
    private Realm realm;
    /**
     * Second store, holding only ScriptBody rows, whose Id equals their Script's id.
     */
    private Realm scriptRealm;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both stores are reopened before every test; the tests that assert zero or one rows
        // depend on each starting without records.
        realm = Screens.realm(context, "newStoryPlanner.realm");
        scriptRealm = Screens.realm(context, "script.realm");
    }

    @Test
    public void timelineShowsTheProjectsDatedRowsAsCards() {
        // Only r1 should appear: r2 has year 0 and is left out as undated, and r3 belongs to
        // project Q.
        timelineRow("r1", "P", 3, 2, 1, "Anna", "Born", "She is born");
        timelineRow("r2", "P", 0, 0, 0, "Anna", "Wedding", "Undated");
        timelineRow("r3", "Q", 1, 1, 1, "Bob", "Born", "Other project");

        assertEquals(Arrays.asList("Year 3|Month 2|Day 1|Anna - Born|She is born"), timelineCards("P"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void timelineIsOrderedByYearMonthDayWithAHeaderWhereEachChanges() {
        // Rows are saved newest first, so the expected order comes from sorting by year, then
        // month, then day, not from insertion order.
        timelineRow("e", "P", 4, 0, 0, "A", "h", "year only");
        timelineRow("d", "P", 2, 2, 2, "A", "h", "new year");
        timelineRow("c", "P", 1, 2, 2, "A", "h", "new month");
        timelineRow("b", "P", 1, 1, 2, "A", "h", "new day");
        timelineRow("a1", "P", 1, 1, 1, "A", "h", "first");
        timelineRow("a2", "P", 1, 1, 1, "A", "h", "same day");

        // A field shows only when it differs from the previous card: "b" (1/1/2) after "a2"
        // (1/1/1) shows just Day 2, and "e" with month and day 0 shows only its year.
        assertEquals(Arrays.asList(
                "Year 1|Month 1|Day 1|A - h|first",
                "|||A - h|same day",
                "||Day 2|A - h|new day",
                "|Month 2|Day 2|A - h|new month",
                "Year 2|Month 2|Day 2|A - h|new year",
                "Year 4|||A - h|year only"), timelineCards("P"));
    }

    @Test
    public void timelineShowsItsHeadersAgainWhenItComesBack() {
        timelineRow("r1", "P", 3, 2, 1, "Anna", "Born", "She is born");
        ActivityController<TimelineActivity> controller = Robolectric.buildActivity(TimelineActivity.class,
                TimelineActivity.createIntent(context, "P")).setup();
        Screens.idle();
        // A full pause-to-resume cycle; the headers must survive the activity coming back to the
        // foreground.
        controller.pause().stop().restart().start().resume();
        Screens.idle();

        assertEquals(Arrays.asList("Year 3|Month 2|Day 1|Anna - Born|She is born"), cards(controller.get()));
    }

    @Test
    public void cardsScrolledAwayAndBackShowOnlyTheirOwnHeaders() {
        // Year is i / 3, so rows 10 and 11 share year 3, and each year from 4 to 13 has three rows
        // starting at a multiple of 3.
        for (int i = 10; i < 40; i++) {
            timelineRow("r" + i, "P", i / 3, 1, 1, "A", "h", "row " + i);
        }
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class,
                TimelineActivity.createIntent(context, "P")).setup().get();
        Screens.idle();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Sixty steps of 100 pixels down and then up force views to be recycled. After every step,
        // each visible card must carry headers only if it begins its year.
        for (int dy : new int[]{100, -100}) {
            for (int step = 0; step < 60; step++) {
                list.scrollBy(0, dy);
                for (String card : cards(activity)) {
                    // The row number is read back from the label text "row N".
                    int row = Integer.parseInt(card.substring(card.lastIndexOf(' ') + 1));
                    // Row 10 opens year 3 because no row 9 exists; every other year opens at a
                    // multiple of 3, e.g. row 12 → Year 4.
                    String headers = row % 3 == 0 || row == 10 ? "Year " + row / 3 + "|Month 1|Day 1|" : "|||";
                    assertEquals(headers + "A - h|row " + row, card);
                }
            }
        }
    }

    @Test
    public void scriptListShowsTheProjectsScriptsAndATapOpensOne() {
        // Only this script has a last-opened time, so only its card gets the "Last opened : "
        // description; Act two's stays empty.
        Script opened = script("P", "Act one", new Date(ShadowSystem.currentTimeMillis() - 5 * 60 * 1000L));
        script("P", "Act two", null);
        script("Q", "Elsewhere", null);

        ScriptListActivity activity = Robolectric.buildActivity(ScriptListActivity.class,
                ScriptListActivity.createIntent(context, "P")).setup().get();
        Screens.idle();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        assertEquals(2, list.getChildCount());
        View card = list.getChildAt(0);
        assertEquals("Act one", text(card, R.id.label));
        assertTrue(text(card, R.id.desc), text(card, R.id.desc).startsWith("Last opened : "));
        assertEquals("Act two|", text(list.getChildAt(1), R.id.label) + "|" + text(list.getChildAt(1), R.id.desc));

        // Tapping the first card must start the editor with that script's id in the extra.
        card.performClick();
        Intent started = Screens.started(activity);
        assertEquals(ScriptEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(opened.getId(), started.getStringExtra("newStoryPlanner.extra_script_id"));
    }

    @Test
    public void creatingAScriptSavesItAndItsBodyAndOpensTheEditor() {
        ScriptListActivity activity = Robolectric.buildActivity(ScriptListActivity.class,
                ScriptListActivity.createIntent(context, "P")).setup().get();
        // The fab opens the add dialog; the title is typed and then confirmed with the positive
        // button.
        activity.findViewById(R.id.fab).performClick();
        Screens.idle();
        AlertDialog dialog = Screens.dialog();
        ((EditText) dialog.findViewById(R.id.title)).setText("Act one");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Script script = realm.where(Script.class).equalTo("ProjectId", "P").findFirst();
        assertEquals("Act one", script.getName());
        // Creating a script must also create its body in the second store, under the same id.
        assertNotNull(scriptRealm.where(ScriptBody.class).equalTo("Id", script.getId()).findFirst());
        Intent started = Screens.started(activity);
        assertEquals(ScriptEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(script.getId(), started.getStringExtra("newStoryPlanner.extra_script_id"));
    }

    @Test
    public void anEmptyScriptTitleIsRefusedAndSavesNothing() {
        ScriptListActivity activity = Robolectric.buildActivity(ScriptListActivity.class,
                ScriptListActivity.createIntent(context, "P")).setup().get();
        activity.findViewById(R.id.fab).performClick();
        Screens.idle();
        // Confirms the dialog with the title field left empty.
        Screens.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertEquals(context.getString(R.string.script_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, realm.where(Script.class).findAll().size());
        assertEquals(0, scriptRealm.where(ScriptBody.class).findAll().size());
        // Nothing may be written to either store, and no editor may be started.
        assertNull(Screens.started(activity));
    }

    @Test
    public void editedScriptTextIsSavedAndShownAgainWithItsCount() {
        Script script = script("P", "Act one", null);
        Intent intent = ScriptEditActivity.createIntent(context, script.getId());
        ActivityController<ScriptEditActivity> editor = Robolectric.buildActivity(ScriptEditActivity.class, intent).setup();
        Screens.idle();
        // Merely opening the editor stamps the script's last-opened time.
        assertNotNull(realm.where(Script.class).findFirst().getLastOpened());

        ((EditText) editor.get().findViewById(R.id.edit_text_script)).setText("Once upon");
        // No save step runs between typing and this read: setting the text alone must write the
        // body.
        assertEquals("Once upon", scriptRealm.where(ScriptBody.class).findFirst().getContent());
        // The editor is destroyed and rebuilt from the same intent, so the text must come back
        // from the store.
        editor.pause().stop().destroy();

        ScriptEditActivity reopened = Robolectric.buildActivity(ScriptEditActivity.class, intent).setup().get();
        Screens.idle();
        assertEquals("Once upon", ((EditText) reopened.findViewById(R.id.edit_text_script)).getText().toString());
        // "Once upon" has two words but nine characters, and the label is expected to show 9.
        assertEquals("word count : 9", text(reopened.getWindow().getDecorView(), R.id.text_count));
    }

    @Test
    public void aScriptWithoutItsBodyKeepsWhatIsTypedInIt() {
        Script script = new Script();
        script.setName("Act one");
        script.setProjectId("P");
        // Only the header is saved, with no ScriptBody, unlike the script() helper.
        realm.executeTransaction(r -> r.copyToRealm(script));
        ScriptEditActivity editor = Robolectric.buildActivity(ScriptEditActivity.class,
                ScriptEditActivity.createIntent(context, script.getId())).setup().get();
        Screens.idle();

        ((EditText) editor.findViewById(R.id.edit_text_script)).setText("Once upon");
        // The body must exist after typing, stored under the script's id.
        assertEquals("Once upon", scriptRealm.where(ScriptBody.class).equalTo("Id", script.getId()).findFirst().getContent());
    }

    @Test
    public void deletingFromTheEditorsMenuRemovesTheScriptAndItsBodyAndCloses() {
        Script kept = script("P", "Act one", null);
        Script deleted = script("P", "Act two", null);
        ScriptEditActivity editor = Robolectric.buildActivity(ScriptEditActivity.class,
                ScriptEditActivity.createIntent(context, deleted.getId())).setup().get();
        Screens.idle();

        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(editor).clickMenuItem(R.id.menu_delete));
        Screens.idle();
        // Deletion happens only after the confirm dialog's positive button is pressed.
        Screens.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        // The other script and its body must stay untouched, and the editor must close itself.
        assertEquals(kept.getId(), realm.where(Script.class).findAll().get(0).getId());
        assertEquals(1, realm.where(Script.class).findAll().size());
        assertEquals(1, scriptRealm.where(ScriptBody.class).findAll().size());
        assertNull(scriptRealm.where(ScriptBody.class).equalTo("Id", deleted.getId()).findFirst());
        assertTrue(editor.isFinishing());
    }

    /** Saves a timeline row as the item screen writes it. */
    private void timelineRow(String id, String projectId, int year, int month, int day, String itemName,
                             String hint, String text) {
        ElementRecord record = new ElementRecord(id);
        // Cards show storyTitle and hint as "Anna - Born", with the value as the label text.
        record.setItemId("item-" + itemName);
        record.setProjectId(projectId);
        record.setStoryTitle(itemName);
        record.setYear(year);
        record.setMonth(month);
        record.setDay(day);
        record.setValue(text);
        record.setHint(hint);
        realm.executeTransaction(r -> r.copyToRealm(record));
    }

    /** Saves a script with an empty body, as the add dialog does. */
    private Script script(String projectId, String name, Date lastOpened) {
        Script script = new Script();
        script.setName(name);
        script.setProjectId(projectId);
        script.setLastOpened(lastOpened);
        realm.executeTransaction(r -> r.copyToRealm(script));
        // getId is read from the unmanaged object after copyToRealm, so the id must already be set
        // when Script is built; the body reuses it.
        scriptRealm.executeTransaction(r -> r.copyToRealm(new ScriptBody(script.getId())));
        return script;
    }

    /** The timeline's cards, each as year|month|day|header|text. */
    private List<String> timelineCards(String projectId) {
        // A fresh activity is built per call, so each call reflects the store as it is at that
        // moment.
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class,
                TimelineActivity.createIntent(context, projectId)).setup().get();
        Screens.idle();
        return cards(activity);
    }

    /**
     * Joins each attached card's year, month, day, header and label with "|"; cards scrolled off
     * screen are not included.
     */
    private static List<String> cards(TimelineActivity activity) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.add(text(card, R.id.text_year) + "|" + text(card, R.id.text_month) + "|" + text(card, R.id.text_day)
                    + "|" + text(card, R.id.text_header) + "|" + text(card, R.id.label));
        }
        return cards;
    }

    private static String text(View root, int id) {
        // Throws if the view lacks the id or it isn't a TextView, so a missing field fails the
        // test rather than reading as empty.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
