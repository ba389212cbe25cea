/*
 * Drives the launcher and project screens under Robolectric, checking both what a user sees and
 * what ends up in the newStoryPlanner.realm database. Tests seed Category projects through the
 * helpers; the delete test also seeds Items with a photo, a timeline record and eight tab records.
 * They then build MainActivity or ProjectActivity, click views and answer dialogs, and inspect
 * started intents, toasts and stored rows. Screens.idle runs the main looper after each click, so
 * dialogs, fragments and layouts exist before they are read. shown also redraws the window for a
 * while, so images loaded off the main thread reach their views before a pixel is sampled.
 */
package velroren.newstoryplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import velroren.newstoryplanner.activity.ItemListActivity;
import velroren.newstoryplanner.activity.MainActivity;
import velroren.newstoryplanner.activity.ProjectActivity;
import velroren.newstoryplanner.activity.ScriptListActivity;
import velroren.newstoryplanner.activity.TimelineActivity;
import velroren.newstoryplanner.entity.Category;
import velroren.newstoryplanner.fragment.ProjectCharacterFragment;
import velroren.newstoryplanner.fragment.ProjectEditDialog;
import velroren.newstoryplanner.fragment.ProjectListFragment;
import velroren.newstoryplanner.fragment.ProjectStoryFragment;
import velroren.newstoryplanner.fragment.ProjectWorldFragment;
import velroren.newstoryplanner.model.ElementRecord;
import velroren.newstoryplanner.model.ItemImage;
import velroren.newstoryplanner.model.item.Item;

/**
 * Projects: the launcher, creating, listing, opening, editing and deleting a project.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectsTest {
    /**
     * The application context, used for strings, the cache directory and the content resolver.
     */
    private Context context;
    /**
     * Opened once per test in setUp and queried directly to see what the screens stored.
     */
    private Realm realm;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The same file name the screens' database uses according to Screens.realm, so rows seeded
        // here appear on screen and rows the screens write can be queried here.
        realm = Screens.realm(context, "newStoryPlanner.realm");
    }

    @Test
    public void launcherShowsTabsAndTheButtonThatAdds() {
        // setup() creates, starts and resumes the activity; the idle that follows lets the pager
        // and tabs lay out before they are counted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The three tabs are expected in order, which puts Backup at index 2.
        assertEquals(3, tabs.getTabCount());
        for (String tab : new String[]{"Projects", "Templates", "Backup"}) {
            assertNotNull(tab, Screens.withText(tabs, tab));
        }
        // The fab is visible on the first tab; selecting index 2 below must hide it.
        View fab = main.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The backup tab has nothing to add.
        tabs.getTabAt(2).select();
        Screens.idle();
        assertEquals(View.GONE, fab.getVisibility());
    }

    @Test
    public void createdProjectIsSavedAndOpened() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fab opens the add dialog; the idle lets it show before Screens.dialog fetches the
        // latest dialog.
        main.findViewById(R.id.fab).performClick();
        Screens.idle();
        AlertDialog dialog = Screens.dialog();
        ((TextView) dialog.findViewById(R.id.title)).setText("Saga");
        // Positive saves the typed name and, as the next lines check, opens the new project.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        // findFirst reads back the project just created, the only Category this test stores.
        Category saved = realm.where(Category.class).findFirst();
        assertEquals("Saga", saved.getName());
        // The started intent is fed to a fresh ProjectActivity, whose header must show the saved
        // name, so the intent leads back to the stored row.
        Intent opened = Screens.started(main);
        assertEquals(ProjectActivity.class.getName(), opened.getComponent().getClassName());
        ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class, opened).setup().get();
        assertEquals("Saga", ((TextView) project.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void emptyNameShowsToastAndSavesNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fab).performClick();
        Screens.idle();
        // Positive is pressed without typing a name, which must fail validation.
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertEquals(context.getString(R.string.project_name_empty), ShadowToast.getTextOfLatestToast());
        // No row and no started screen: an empty name stops before both the save and the
        // navigation.
        assertEquals(0, realm.where(Category.class).findAll().size());
        assertNull(Screens.started(main));
    }

    @Test
    public void listShowsEveryProjectWithItsImageAndOpensIt() throws Exception {
        // Project images are stored as a file path in the summary field, which is where the edit
        // test later reads the picked image; Plain has none.
        Category plain = project("Plain", null);
        project("Red", image(Color.RED).getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();

        View list = fragment(main, ProjectListFragment.class).getView();
        assertNotNull(Screens.withText(list, "Plain"));
        // The parent of the name text is taken as the row, which holds the row's image view.
        View red = (View) Screens.withText(list, "Red").getParent();
        // shown waits for the image to be decoded and then samples the centre pixel, which must be
        // the pure red that image() wrote.
        assertEquals(Color.RED, shown(red.findViewById(R.id.image_project)));
        ((View) Screens.withText(list, "Plain").getParent()).performClick();
        Intent opened = Screens.started(main);
        assertEquals(ProjectActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes the project id under this extra key, the same key
        // ProjectActivity.createIntent is checked against in opens.
        assertEquals(plain.getId(), opened.getStringExtra("newStoryPlanner.extra_project_id"));
    }

    @Test
    public void projectScreenHasHeaderTabsAndTilesThatOpenTheLists() throws Exception {
        Category saga = project("Saga", null);
        ProjectActivity screen = open(saga);
        assertEquals("Saga", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        // The tab strip is the TabLayout's first child; each child is read as the TextView holding
        // that tab's title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0);
        String[] titles = {"Characters", "World", "Story"};
        int[] photos = {R.drawable.background_character, R.drawable.background_world, R.drawable.background_paper};
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(titles[tab], ((TextView) strip.getChildAt(tab)).getText().toString());
            strip.getChildAt(tab).performClick();
            // The header is expected to show the tab's background resource: the resource's
            // top-left pixel is compared with the header's centre after the screen settles.
            int expected = BitmapFactory.decodeResource(screen.getResources(), photos[tab]).getPixel(0, 0);
            assertEquals("tab " + tab, expected, shown(screen.findViewById(R.id.photo_view)));
        }

        // ids and type names pair by position: each tile must open ItemListActivity on this
        // project with its own type in the extra.
        tiles(screen, ProjectCharacterFragment.class, saga, new int[]{R.id.image_text_character,
                R.id.image_text_relation, R.id.image_text_group}, "Character", "Relation", "Group");
        tiles(screen, ProjectWorldFragment.class, saga, new int[]{R.id.image_text_place, R.id.image_text_race,
                R.id.image_text_item, R.id.image_text_creature, R.id.image_text_flora, R.id.image_text_deities,
                R.id.image_text_magic}, "Place", "Race", "Item", "Creature", "Flora", "Deities", "Magic");
        tiles(screen, ProjectStoryFragment.class, saga, new int[]{R.id.image_text_scene}, "Scene");
        View story = fragment(screen, ProjectStoryFragment.class).getView();
        // Timeline and script tiles open their own screens instead of the item list, still
        // carrying the project id.
        story.findViewById(R.id.image_text_timeline).performClick();
        opens(Screens.started(screen), TimelineActivity.class, saga);
        story.findViewById(R.id.image_text_script).performClick();
        opens(Screens.started(screen), ScriptListActivity.class, saga);
    }

    @Test
    public void editRenamesAndPicksTheImageShownInHeaderAndList() throws Exception {
        Category saga = project("Saga", null);
        ProjectActivity screen = open(saga);
        // The pencil opens the edit dialog for the open project.
        screen.findViewById(R.id.image_edit).performClick();
        Screens.idle();
        AlertDialog dialog = Screens.dialog();
        ((TextView) dialog.findViewById(R.id.title)).setText("Saga, part 2");
        // The rename is stored as it is typed, with no button pressed.
        assertEquals("Saga, part 2", realm.where(Category.class).findFirst().getName());

        dialog.findViewById(R.id.button_image).performClick();
        // The image button must start a picker for a result, with request code 122 and
        // ACTION_GET_CONTENT; receiveResult then answers with a file Uri as a gallery would.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(122, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File red = image(Color.RED);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        Screens.idle();
        // The stored summary is the picked file's path, which the header then shows in red.
        assertEquals(red.getPath(), realm.where(Category.class).findFirst().getSummary());
        assertEquals(Color.RED, shown(screen.findViewById(R.id.photo_view)));

        // A fresh launcher reads the renamed row and its new image from the database, so both
        // changes must have been stored and not only shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        View card = (View) Screens.withText(fragment(main, ProjectListFragment.class).getView(), "Saga, part 2").getParent();
        assertEquals(Color.RED, shown(card.findViewById(R.id.image_project)));
    }

    @Test
    public void editOfAProjectNoLongerStoredOpensAndSavesNothing() throws Exception {
        ProjectActivity screen = open(project("Saga", null));
        // The dialog is opened on an id that no Category has; typing in it must leave the stored
        // project as it was.
        ProjectEditDialog.newInstance("gone").show(screen.getSupportFragmentManager(), "edit_project");
        Screens.idle();
        ((TextView) Screens.dialog().findViewById(R.id.title)).setText("Renamed");

        assertEquals("Saga", realm.where(Category.class).findFirst().getName());
    }

    @Test
    public void theHeaderFadesWhenThePagerComesToRestNotWhileItIsDragged() throws Exception {
        // Opening the screen already sets the header once; its animation is cleared below so that
        // only animations started by the drag count.
        ProjectActivity screen = open(project("Saga", null));
        ViewPager pager = screen.findViewById(R.id.pager);
        View photo = screen.findViewById(R.id.photo_view);
        photo.clearAnimation();
        pager.beginFakeDrag();
        // Dragging left by 60 percent of the width moves toward page 1 without releasing; no
        // animation may start while the finger is down.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        assertNull(photo.getAnimation());

        // On release the pager settles on page 1 (World), and once it settles the header must show
        // the world background.
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
        int world = BitmapFactory.decodeResource(screen.getResources(), R.drawable.background_world).getPixel(0, 0);
        assertEquals(world, shown(photo));
    }

    @Test
    public void deleteAsksThenRemovesTheProjectWithAllItsItemsData() throws Exception {
        Category saga = project("Saga", null);
        Category other = project("Other", null);
        // Two items in Saga and one in Other: the item in Other shows that deletion is limited to
        // the deleted project's items.
        String gone = item(saga);
        item(saga);
        String kept = item(other);
        ProjectActivity screen = open(saga);
        screen.findViewById(R.id.image_edit).performClick();
        Screens.idle();
        AlertDialog edit = Screens.dialog();
        edit.findViewById(R.id.button_delete).performClick();
        Screens.idle();
        // Negative on the confirmation keeps both projects.
        Screens.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(2, realm.where(Category.class).findAll().size());

        // The edit dialog is still shown after the cancel, so its delete button is clicked again.
        edit.findViewById(R.id.button_delete).performClick();
        Screens.idle();
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("Other", realm.where(Category.class).findFirst().getName());
        // The query by ProjectId also covers Saga's second item, whose id is not kept.
        assertEquals(0, realm.where(Item.class).equalTo("ProjectId", saga.getId()).findAll().size());
        assertItemData(gone, 0);
        assertItemData(kept, 1);
        // With its project gone, the project screen must finish.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickedUriBecomesAReadablePath() throws Exception {
        File file = new File(context.getCacheDir(), "plain.png");
        // A file Uri maps straight to its path; the file does not need to exist.
        assertEquals(file.getPath(), FileUtils.getPathFromUri(context, Uri.fromFile(file)));
        // A content Uri without a path column is copied into the cache directory.
        Uri content = Uri.parse("content://gallery/images/7");
        // The shadow resolver serves three bytes for a content Uri it has no path for.
        shadowOf(context.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        File copy = new File(FileUtils.getPathFromUri(context, content));
        // The copy lands directly in the cache directory and holds all three bytes.
        assertEquals(context.getCacheDir(), copy.getParentFile());
        assertEquals(3, Files.readAllBytes(copy.toPath()).length);
        // A null Uri gives a null path rather than an exception.
        assertNull(FileUtils.getPathFromUri(context, null));
    }

    // ---- helpers ----

    private Category project(String name, String image) {
        // The unmanaged instance is returned; tests read only its id and name from it.
        Category project = new Category();
        project.setName(name);
        project.setSummary(image);
        realm.executeTransaction(r -> r.copyToRealm(project));
        return project;
    }

    /** Stores an item of the project with its eight tabs, a photo and a timeline record. */
    private String item(Category project) throws Exception {
        // Ids are taken from the unmanaged item before the copy, and the timeline record's id is
        // the item's id plus -event, so the two ids do not collide.
        Item item = new Item();
        item.setProjectId(project.getId());
        ElementRecord record = new ElementRecord(item.getId() + "-event");
        record.setItemId(item.getId());
        ItemImage photo = new ItemImage();
        photo.setItemId(item.getId());
        // All eleven objects (the item, its record, its photo and eight tab records) are stored in
        // one transaction.
        realm.beginTransaction();
        realm.copyToRealm(item);
        realm.copyToRealm(record);
        realm.copyToRealm(photo);
        // Each tab record is built through its one-String constructor with the item's id, which is
        // how assertItemData finds it again by Id.
        for (int tab = 1; tab <= 8; tab++) {
            realm.copyToRealm((RealmObject) tabClass(tab).getConstructor(String.class).newInstance(item.getId()));
        }
        realm.commitTransaction();
        return item.getId();
    }

    private void assertItemData(String itemId, int count) throws Exception {
        // count is 0 for an item whose project was deleted and 1 for one that was kept, since
        // item() stores one of each object.
        assertEquals(count, realm.where(Item.class).equalTo("Id", itemId).findAll().size());
        // The timeline record is looked up through its CharacterId field.
        assertEquals(count, realm.where(ElementRecord.class).equalTo("CharacterId", itemId).findAll().size());
        assertEquals(count, realm.where(ItemImage.class).equalTo("ItemId", itemId).findAll().size());
        for (int tab = 1; tab <= 8; tab++) {
            assertEquals("tab " + tab, count, realm.where(tabClass(tab)).equalTo("Id", itemId).findAll().size());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmObject> tabClass(int tab) throws ClassNotFoundException {
        // Loads ItemTab1 to ItemTab8 by name; any other number throws ClassNotFoundException.
        return (Class<? extends RealmObject>) Class.forName("velroren.newstoryplanner.model.item.ItemTab" + tab);
    }

    private ProjectActivity open(Category project) {
        // createIntent carries the project id, as a tap on a list row does.
        ProjectActivity screen = Robolectric.buildActivity(ProjectActivity.class,
                ProjectActivity.createIntent(context, project.getId())).setup().get();
        Screens.idle();
        return screen;
    }

    private void tiles(ProjectActivity screen, Class<? extends Fragment> page, Category project, int[] ids, String... types) {
        // Each click's intent is taken and checked before the next click, so Screens.started
        // always returns the intent of this tile.
        View view = fragment(screen, page).getView();
        for (int i = 0; i < ids.length; i++) {
            view.findViewById(ids[i]).performClick();
            Intent list = opens(Screens.started(screen), ItemListActivity.class, project);
            assertEquals(types[i], list.getStringExtra("newStoryPlanner.extra_type"));
        }
    }

    /** Checks the intent starts the screen on the project, and that the screen comes up. */
    private static Intent opens(Intent intent, Class<? extends Activity> screen, Category project) {
        // The intent must name the screen and the project, and the screen built from it must not
        // finish at once, so it accepts what it was given.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(project.getId(), intent.getStringExtra("newStoryPlanner.extra_project_id"));
        Activity started = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle();
        assertFalse(started.isFinishing());
        return intent;
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first attached fragment of that type; if there is none, it fails with the
        // type's name instead of a null pointer later.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A one-colour PNG, as a gallery would hand it over. */
    private File image(int color) throws Exception {
        // A 40 by 40 bitmap filled with one colour, so any sampled pixel is that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A temp name in the cache directory, so repeated calls do not overwrite each other.
        File file = File.createTempFile("picked", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour read back is exactly the one written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The colour in the middle of the view once the screen settles: draws the screen for a while
     * as a device would (that moves the pager's smooth scroll) while Glide decodes on its threads.
     */
    private static int shown(View view) throws InterruptedException {
        View root = view.getRootView();
        // Twenty rounds of 150 ms looper time and 50 ms of real sleep: 3 s of main-thread time and
        // about 1 s of wall clock for decoding off the main thread. Each round also redraws the
        // whole window.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            Thread.sleep(50);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The centre pixel keeps clear of edges and borders.
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
