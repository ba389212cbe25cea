/*
 * Drives the community templates screen, opened from the launcher's templates tab, under
 * Robolectric, with a Firebase client on three database roots and the local database. Each test
 * writes shared templates straight into the roots the way sharing does (shared, sharedWithParts)
 * or builds local templates the way the add dialog does (template). It then works the screen
 * through open() or screen(), page(), select(), tap() and share(). Results are read back through
 * read(), the list rows through rows() and names(), and the local database through realm. setUp
 * empties all three roots first, so no test sees another's data.
 */
package velroren.newstoryplanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.*;
import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import velroren.newstoryplanner.activity.MainActivity;
import velroren.newstoryplanner.activity.TemplateShareActivity;
import velroren.newstoryplanner.fragment.TemplateShareFragment;
import velroren.newstoryplanner.story.*;

/**
 * Community templates, opened from the templates tab: browsing, sharing and downloading.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * Each template type has its own root: these tests put Character under ONE, Relation under TWO
     * and Magic under THREE.
     */
    private static final String ONE = "https://PROJECT_ID_1.firebaseio.com/";
    private static final String TWO = "https://PROJECT_ID_2.firebaseio.com/";
    private static final String THREE = "https://PROJECT_ID_3.firebaseio.com/";
    /**
     * Child keys under a type node: index 0 holds the structure record and indexes 1 to 8 hold the
     * eight tab records, as sharedWithParts writes them.
     */
    private static final String[] TABS = {"tS", "t1", "t2", "t3", "t4", "t5", "t6", "t7", "t8"};

    private Realm realm;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        realm = Screens.realm(RuntimeEnvironment.getApplication(), "newStoryPlanner.realm");
        for (String url : new String[]{ONE, TWO, THREE}) {
            // Clears every root before each test; the idle below lets the removals finish.
            new Firebase(url).removeValue();
        }
        Screens.idle();
    }

    @Test
    public void browseListsNewestLastPagesBackAndOrdersByDownloads() {
        // Downloads are i*7 % 30, and since 7 and 30 share no factor each count 0..29 occurs once;
        // for example T15 gets 105 % 30 = 15 and T29 gets 203 % 30 = 23.
        for (int i = 0; i < 30; i++) {
            shared(ONE, "Character", "c" + i, "T" + i, i * 7 % 30, "English");
        }
        TemplateShareActivity activity = open();
        TemplateShareFragment fresh = page(activity, 1);
        List<String> rows = rows(fresh);
        // The new page shows the 15 most recently pushed templates, T15 to T29, oldest at the top.
        assertEquals(15, rows.size());
        assertEquals("T15/about T15/15/English", rows.get(0));
        assertEquals("T29/about T29/23/English", rows.get(14));

        fresh.getView().findViewById(R.id.prev_button).performClick();
        Screens.idle();
        // The 14 before, then the old first again (the real client's endAt is inclusive).
        assertEquals(names(1, 15, 1), names(fresh));

        List<String> popular = rows(page(activity, 2));
        // The most-downloaded page holds the top 15 counts, 15 to 29, in ascending order.
        for (int i = 0; i < 15; i++) {
            assertEquals(String.valueOf(15 + i), popular.get(i).split("/")[2]);
        }
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        Screens.idle();
        // On the most-downloaded tab the language filter is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.language_spinner).getVisibility());
    }

    @Test
    public void shareUploadsTemplateStructureAndTabsAndMarksItShared() {
        Chapter hero = template("Hero", "Character");
        TemplateShareActivity activity = open();
        TemplateShareFragment fresh = page(activity, 1);
        share(fresh, "French");

        // Sharing pushes one entry whose id, name, description, type and language come from the
        // local template, with a download count of 0.
        List<DataSnapshot> uploaded = read(ONE + "Character/tP");
        assertEquals(1, uploaded.size());
        ItemDto item = uploaded.get(0).getValue(ItemDto.class);
        assertEquals(Arrays.asList(hero.getId(), "Hero", "A hero", "Character", "French", 0),
                Arrays.asList(item.id, item.name, item.description, item.type, item.language, item.likeCount));
        for (String tab : TABS) {
            assertEquals(tab, hero.getId(), read(ONE + "Character/" + tab).get(0).getValue(StoryPlanRecord.class).id);
        }
        // "Age" is the name given to the Story in template(), so the t1 record carries it as its
        // title.
        assertEquals("Age", read(ONE + "Character/t1").get(0).getValue(StoryPlanRecord.class).title);
        // After sharing, the local template's position becomes 2, and the list shows the shared
        // entry without a reload.
        assertEquals(2, realm.where(Chapter.class).equalTo("Id", hero.getId()).findFirst().getPosition());
        assertEquals(Arrays.asList("Hero"), names(fresh));
    }

    @Test
    public void downloadSavesAReadOnlyCopyAndCountsTheDownload() {
        sharedWithParts("elf-1", "Elf");
        TemplateShareActivity activity = open();
        TemplateShareFragment fresh = page(activity, 1);
        tap(fresh, "Elf");
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Chapter elf = realm.where(Chapter.class).equalTo("Type", "Character").findFirst();
        // The downloaded template keeps the shared id, takes its summary from the name and its
        // title from the description, and gets position 1.
        assertEquals(Arrays.asList("elf-1", "Elf", "about Elf", 1),
                Arrays.asList(elf.getId(), elf.getSummary(), elf.getTitle(), elf.getPosition()));
        assertDownloaded("elf-1");
        // The row's count shows 4: the 3 set by sharedWithParts plus this download.
        assertEquals("Elf/about Elf/4/English", rows(fresh).get(0));

        // Pausing and resuming the launcher refreshes its templates list, whose row for the
        // download must show the lock view.
        main.pause().resume();
        Screens.idle();
        View row = (View) Screens.withText(main.get().findViewById(R.id.pager), "Elf").getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.lock_template_list).getVisibility());
    }

    @Test
    public void aDownloadLeftBeforeItsAnswersStillSavesTheWholeTemplate() {
        sharedWithParts("elf-1", "Elf");
        ActivityController<TemplateShareActivity> screen = screen();
        tap(page(screen.get(), 1), "Elf");
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper one task at a time only until the template row exists, then
        // destroys the screen before the remaining answers arrive.
        while (realm.where(Chapter.class).equalTo("Id", "elf-1").findFirst() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        screen.pause().stop().destroy();
        Screens.idle();

        assertDownloaded("elf-1");
    }

    @Test
    public void typeAndLanguageFiltersPickTheTreeAndTheLanguage() {
        shared(ONE, "Character", "c1", "Knight", 0, "English");
        shared(ONE, "Character", "c2", "Chevalier", 0, "French");
        shared(TWO, "Relation", "r1", "Rival", 0, "French");
        shared(THREE, "Magic", "m1", "Rune", 0, "English");
        TemplateShareActivity activity = open();
        // Page 1 starts on the Character type and shows both languages.
        assertEquals(Arrays.asList("Knight", "Chevalier"), names(page(activity, 1)));

        select(activity.findViewById(R.id.language_spinner), "French");
        assertEquals(Arrays.asList("Chevalier"), names(page(activity, 1)));
        // The most-downloaded page ignores the language filter.
        assertEquals(Arrays.asList("Knight", "Chevalier"), names(page(activity, 2)));

        select(activity.findViewById(R.id.toolbar_spinner), "Relation");
        assertEquals(Arrays.asList("Rival"), names(page(activity, 1)));
        select(activity.findViewById(R.id.language_spinner), "English");
        // The Relation tree holds only a French template, so English leaves the page empty; the
        // language choice stays as the type changes to Magic.
        assertEquals(Arrays.asList(), names(page(activity, 1)));
        select(activity.findViewById(R.id.toolbar_spinner), "Magic");
        assertEquals(Arrays.asList("Rune"), names(page(activity, 1)));
    }

    @Test
    public void previousKeepsTheLanguageAndTheDownloadOrder() {
        for (int i = 0; i < 40; i++) {
            // Even i is English and odd i French, and downloads 40 - i fall as i rises.
            shared(ONE, "Character", "c" + i, "T" + i, 40 - i, i % 2 == 0 ? "English" : "French");
        }
        TemplateShareActivity activity = open();
        select(activity.findViewById(R.id.language_spinner), "French");
        TemplateShareFragment fresh = page(activity, 1);
        // French entries are T1, T3, ... T39; the newest 15 are T11 to T39.
        assertEquals(names(11, 39, 2), names(fresh));
        fresh.getView().findViewById(R.id.prev_button).performClick();
        Screens.idle();
        // Going back gives T1 to T11: the five older French entries plus T11 again.
        assertEquals(names(1, 11, 2), names(fresh));

        TemplateShareFragment popular = page(activity, 2);
        // Ignoring language, the top 15 counts are T0 (40) to T14 (26), listed from lowest to
        // highest: T14 first, T0 last.
        assertEquals(names(14, 0, -1), names(popular));
        popular.getView().findViewById(R.id.prev_button).performClick();
        Screens.idle();
        // Going back gives the next 15 counts, T28 (12) to T14 (26), with T14 repeated.
        assertEquals(names(28, 14, -1), names(popular));
    }

    @Test
    public void thePageLeftForAnOlderOneHearsNoMore() {
        for (int i = 0; i < 20; i++) {
            shared(ONE, "Character", "c" + i, "T" + i, 0, "English");
        }
        TemplateShareFragment fresh = page(open(), 1);
        RecyclerView.Adapter left = ((RecyclerView) fresh.getView().findViewById(R.id.my_recycler_view)).getAdapter();
        fresh.getView().findViewById(R.id.prev_button).performClick();
        Screens.idle();
        shared(ONE, "Character", "c20", "T20", 0, "English");
        Screens.idle();

        // The adapter shown before going back must hold no rows after the later push.
        assertEquals(0, left.getItemCount());
    }

    @Test
    public void reshareReplacesTheCopyAndKeepsItsDownloads() {
        template("Hero", "Character");
        TemplateShareFragment fresh = page(open(), 1);
        share(fresh, "English");
        String firstKey = read(ONE + "Character/tP").get(0).getKey();
        // Sets the shared entry's download count to 5 directly in the tree before sharing again.
        new Firebase(ONE + "Character/tP/" + firstKey + "/Lk").setValue(5);

        share(fresh, "French");
        List<DataSnapshot> uploaded = read(ONE + "Character/tP");
        assertEquals(1, uploaded.size());
        // Sharing again leaves one entry under a new key, with the new language and the kept count
        // of 5, and one record in each tab node.
        assertNotEquals(firstKey, uploaded.get(0).getKey());
        ItemDto item = uploaded.get(0).getValue(ItemDto.class);
        assertEquals(Arrays.asList("French", 5), Arrays.asList(item.language, item.likeCount));
        for (String tab : TABS) {
            assertEquals(tab, 1, read(ONE + "Character/" + tab).size());
        }
        assertEquals(Arrays.asList("Hero/A hero/5/French"), rows(fresh));
    }

    @Test
    public void nothingToShareOrAlreadyHereIsRefused() {
        Chapter hero = template("Hero", "Character");
        shared(ONE, "Character", hero.getId(), "Hero", 3, "English");
        TemplateShareActivity activity = open();
        View root = activity.getWindow().getDecorView();
        tap(page(activity, 1), "Hero");
        // Tapping a template whose id is already local shows a message, opens no dialog and leaves
        // the count at 3.
        assertNotNull(Screens.withText(root, "You already have this template"));
        assertNull(Screens.dialog());
        assertEquals(3, read(ONE + "Character/tP").get(0).getValue(ItemDto.class).likeCount);

        select(activity.findViewById(R.id.toolbar_spinner), "Relation");
        // No local Relation template exists, so sharing is refused and the Relation root stays
        // empty.
        share(page(activity, 1), "English");
        assertNotNull(Screens.withText(root, "No template for this type yet"));
        assertEquals(0, read(TWO).size());
    }

    /** Starts the launcher and opens the community screen from its templates tab. */
    private TemplateShareActivity open() {
        return screen().get();
    }

    private ActivityController<TemplateShareActivity> screen() {
        // Kept in main so tests can pause and resume the launcher later.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        main.get().findViewById(R.id.image_text_template).performClick();
        ActivityController<TemplateShareActivity> screen = Robolectric.buildActivity(TemplateShareActivity.class,
                Screens.started(main.get())).setup();
        Screens.idle();
        return screen;
    }

    /** The downloaded template's parts in the local store, and its download counted. */
    private void assertDownloaded(String id) {
        // The Story name comes from the "Pointy ears" title written in each tab record by
        // sharedWithParts.
        assertEquals("Pointy ears", realm.where(Story.class).equalTo("Id", id).findFirst().getName());
        for (Class<? extends RealmObject> tab : Arrays.asList(StoryCharacter.class, StoryChapter.class,
                StoryScene.class, StoryChapter2.class, StoryScene2.class, PlannerNote.class, PlannerEvent.class,
                StoryPlan.class)) {
            assertNotNull(tab.getSimpleName(), realm.where(tab).equalTo("Id", id).findFirst());
        }
        // 4 is the 3 downloads from sharedWithParts plus this one.
        assertEquals(4, read(ONE + "Character/tP").get(0).getValue(ItemDto.class).likeCount);
    }

    /** The shown page of the tab: 1 "new", 2 "most downloaded". */
    private static TemplateShareFragment page(TemplateShareActivity activity, int tab) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their tab argument; only fragments with a view count, and
            // null comes back if none matches.
            if (page.getView() != null && page.getArguments().getInt("newStoryPlanner.arg_template_tab") == tab) {
                return (TemplateShareFragment) page;
            }
        }
        return null;
    }

    /** Each row of the page's list as it shows: name/description/downloads/language. */
    private static List<String> rows(TemplateShareFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.my_recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder, so rows outside the visible area are
            // counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            // Fields are joined with "/" in this order: name, description, downloads, language.
            for (int id : new int[]{R.id.message, R.id.description, R.id.number_download, R.id.language}) {
                row.append(row.length() > 0 ? "/" : "").append(((TextView) holder.itemView.findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** Taps the listed template of that name. */
    private static void tap(TemplateShareFragment page, String name) {
        ((View) Screens.withText(page.getView().findViewById(R.id.my_recycler_view), name).getParent()).performClick();
        Screens.idle();
    }

    private static List<String> names(TemplateShareFragment page) {
        List<String> names = new ArrayList<>();
        for (String row : rows(page)) {
            names.add(row.split("/")[0]);
        }
        return names;
    }

    /** "T<from>" to "T<to>" by step. */
    private static List<String> names(int from, int to, int step) {
        List<String> names = new ArrayList<>();
        // Both ends are inclusive and the sign of step picks the comparison; names(14, 0, -1)
        // gives T14 down to T0, 15 names.
        for (int i = from; step > 0 ? i <= to : i >= to; i += step) {
            names.add("T" + i);
        }
        return names;
    }

    private static void select(Spinner spinner, String text) {
        // Selects by the adapter position of the text, then idles so the screen reloads.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(text));
        Screens.idle();
    }

    /** Picks the language on the "new" page, sends and confirms. */
    private static void share(TemplateShareFragment page, String language) {
        select(page.getView().findViewById(R.id.spinner_language_template), language);
        page.getView().findViewById(R.id.sendButton).performClick();
        // Sending opens a confirmation dialog; the positive button confirms the share.
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** A template stored as the add dialog stores it: header, structure and eight tabs. */
    private Chapter template(String name, String type) {
        Chapter template = new Chapter();
        template.setSummary(name);
        template.setTitle("A hero");
        template.setNotes(type);
        // The template id exists from construction, so the Story and every tab row can take it
        // before the transaction.
        Story story = new Story(template.getId());
        story.setName("Age");
        String id = template.getId();
        realm.beginTransaction();
        // The template and its nine parts, all under the template's id, are written in one
        // transaction.
        for (RealmObject object : Arrays.asList(template, new StoryCharacter(id), story, new StoryChapter(id),
                new StoryScene(id), new StoryChapter2(id), new StoryScene2(id), new PlannerNote(id),
                new PlannerEvent(id), new StoryPlan(id))) {
            realm.copyToRealm(object);
        }
        realm.commitTransaction();
        return template;
    }

    /** A template in the tree as the share code puts it there. */
    private static void shared(String url, String type, String id, String name, int downloads, String language) {
        ItemDto item = new ItemDto(id);
        item.type = type;
        item.name = name;
        item.description = "about " + name;
        item.likeCount = downloads;
        item.language = language;
        // push() gives a new key on each call, and the server timestamp is set as the entry's
        // priority.
        new Firebase(url).child(type).child("tP").push().setValue(item, ServerValue.TIMESTAMP);
    }

    /** A shared template with its structure and eight tabs, downloaded 3 times. */
    private static void sharedWithParts(String id, String name) {
        // The entry starts at 3 downloads, and a structure record goes under the first TABS key.
        shared(ONE, "Character", id, name, 3, "English");
        new Firebase(ONE + "Character/tS").push().setValue(new CharacterDto(id), ServerValue.TIMESTAMP);
        // The eight tab records go under the other TABS keys, each titled "Pointy ears".
        for (String tab : Arrays.asList(TABS).subList(1, 9)) {
            StoryPlanRecord record = new StoryPlanRecord(id);
            record.title = "Pointy ears";
            new Firebase(ONE + "Character/" + tab).push().setValue(record, ServerValue.TIMESTAMP);
        }
    }

    private static List<DataSnapshot> read(String url) {
        final List<DataSnapshot> children = new ArrayList<>();
        // A one-time read whose callback fills the list; the idle lets it run before returning,
        // and a cancelled read leaves the list empty.
        new Firebase(url).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    children.add(child);
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        Screens.idle();
        return children;
    }
}
