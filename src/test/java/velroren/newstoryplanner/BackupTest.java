/*
 * Runs the launcher's backup tab under Robolectric against a seeded local database and checks what
 * each of its actions does. setUp clears the FileProvider root cache, seeds one category and one
 * chapter, then calls start(), which builds the launcher, selects the backup tab and keeps that
 * fragment's root view in backup. Tests click views in backup and inspect what the screen started
 * through startedWith(), toasts, dialogs and database contents. The import test changes the
 * database and calls start() again, so controller and backup are replaced in the middle of that
 * test.
 */
package velroren.newstoryplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import velroren.newstoryplanner.activity.MainActivity;
import velroren.newstoryplanner.entity.Category;
import velroren.newstoryplanner.fragment.BackupFragment;
import velroren.newstoryplanner.fragment.ProjectListFragment;
import velroren.newstoryplanner.fragment.TemplateListFragment;
import velroren.newstoryplanner.story.Chapter;

/**
 * The backup tab: export, import and the app's other actions.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private Application context;
    private Realm realm;
    /**
     * Reassigned by each start(), so after a restart every lookup goes to the new activity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Root view of the backup fragment found by start(); clicks on export, import and the other
     * actions go through it.
     */
    private View backup;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots it found first; each test has its own external cache dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static map, so it is made accessible and read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        context = RuntimeEnvironment.getApplication();
        // Opened on the same file name that the export is expected to copy into the external cache
        // dir.
        realm = Screens.realm(context, "newStoryPlanner.realm");
        Category saga = new Category();
        saga.setName("Saga");
        Chapter hero = new Chapter();
        hero.setSummary("Hero");
        hero.setNotes("Character");
        // Both rows go in one transaction, so the screen built next already lists "Saga" and
        // "Hero".
        realm.executeTransaction(r -> {
            r.copyToRealm(saga);
            r.copyToRealm(hero);
        });
        start();
    }

    /** Starts the launcher and goes to its backup tab. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tablayout)).getTabAt(2).select();
        Screens.idle();
        backup = fragment(BackupFragment.class).getView();
    }

    @Test
    public void exportWritesACopyOverTheOldOneAndOffersItToShare() throws Exception {
        File copy = new File(context.getExternalCacheDir(), "newStoryPlanner.realm");
        // A three-byte file sits where the export goes; opening it later as a database holding
        // "Saga" proves the export overwrote it rather than keeping the old bytes.
        Files.write(copy.toPath(), new byte[]{1, 2, 3});
        backup.findViewById(R.id.image_text_export).performClick();
        Screens.idle();

        Intent chooser = startedWith(Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must come from the app's own authority and point to exactly that cache
        // file.
        assertEquals(FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), copy), stream);
        // The shared file is a whole database holding the project, in place of the old copy.
        Files.copy(copy.toPath(), new File(context.getFilesDir(), "received.realm").toPath());
        assertEquals("Saga", Screens.realm(context, "received.realm").where(Category.class).findFirst().getName());
    }

    @Test
    public void anExportThatCantBeWrittenOffersNothingAndSaysSo() {
        // A non-empty directory now stands at the export path, so no file can be written there;
        // assertTrue makes sure the setup itself worked.
        assertTrue(new File(context.getExternalCacheDir(), "newStoryPlanner.realm/in the way").mkdirs());
        backup.findViewById(R.id.image_text_export).performClick();
        Screens.idle();

        assertNull(startedWith(Intent.ACTION_CHOOSER));
        assertEquals(context.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importAsksThenTheChosenCopyReplacesTheDatabase() throws Exception {
        // A first export gives a copy holding "Saga" and "Hero", which is then kept in the
        // internal cache dir as the file to import.
        backup.findViewById(R.id.image_text_export).performClick();
        Screens.idle();
        File exported = new File(context.getCacheDir(), "exported.realm");
        Files.copy(new File(context.getExternalCacheDir(), "newStoryPlanner.realm").toPath(), exported.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Category other = new Category();
        other.setName("Other");
        // The live database is emptied and given only "Other", so the later assertions can tell
        // whether the import replaced its contents.
        realm.executeTransaction(r -> {
            r.where(Category.class).findAll().deleteAllFromRealm();
            r.where(Chapter.class).findAll().deleteAllFromRealm();
            r.copyToRealm(other);
        });
        start();
        assertNotNull(Screens.withText(fragment(ProjectListFragment.class).getView(), "Other"));
        // Drops intents started earlier, such as the export chooser, so only what the import
        // starts is inspected.
        shadowOf(controller.get()).clearNextStartedActivities();

        // Cancel changes nothing.
        backup.findViewById(R.id.image_text_import).performClick();
        Screens.idle();
        AlertDialog ask = Screens.dialog();
        assertNotNull(Screens.withText(ask.getWindow().getDecorView(), context.getString(R.string.importDatabase)));
        assertNotNull(Screens.withText(ask.getWindow().getDecorView(), context.getString(R.string.warning_before_import)));
        // Pressing cancel must start no picker and must leave "Other" in the database.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
        assertEquals("Other", realm.where(Category.class).findFirst().getName());

        backup.findViewById(R.id.image_text_import).performClick();
        Screens.idle();
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        ShadowActivity.IntentForResult chooser = null;
        // Drains every start-for-result and keeps the last one with request code 130, skipping any
        // other request made along the way.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(controller.get()).getNextStartedActivityForResult()) != null; ) {
            chooser = next.requestCode == 130 ? next : chooser;
        }
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // Answers the picker with RESULT_OK and a file Uri for the saved export.
        shadowOf(controller.get()).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        Screens.idle();

        // Exactly one category afterwards shows the database was replaced and not merged with the
        // imported one.
        assertEquals(1, realm.where(Category.class).findAll().size());
        assertEquals("Saga", realm.where(Category.class).findFirst().getName());
        View projects = fragment(ProjectListFragment.class).getView();
        assertNotNull(Screens.withText(projects, "Saga"));
        assertNull(Screens.withText(projects, "Other"));
        // The chapter from the imported file must show in the templates list too, not only the
        // category.
        assertNotNull(Screens.withText(fragment(TemplateListFragment.class).getView(), "Hero"));
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        backup.findViewById(R.id.image_text_data).performClick();
        Intent share = startedWith(Intent.ACTION_SEND);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=velroren.newstoryplanner"));
    }

    @Test
    public void helpSaysNotReadyAndAboutShowsTheUpdateLog() {
        backup.findViewById(R.id.image_text_help).performClick();
        Screens.idle();
        assertNotNull(Screens.withText(controller.get().getWindow().getDecorView(), context.getString(R.string.not_ready)));

        backup.findViewById(R.id.image_text_about).performClick();
        Screens.idle();
        View log = Screens.dialog().getWindow().getDecorView();
        assertNotNull(Screens.withText(log, "Update Log"));
        assertNotNull(Screens.withText(log, "Close"));
    }

    @Test
    public void rateOpensTheStorePageOrNothingWithoutAStore() {
        backup.findViewById(R.id.image_text_star).performClick();
        Intent store = startedWith(Intent.ACTION_VIEW);
        assertEquals(Uri.parse("market://details?id=velroren.newstoryplanner"), store.getData());

        // With activity checking on, an intent that no activity resolves is refused, so the second
        // click must start nothing and must not throw out of the test.
        shadowOf(context).checkActivities(true);
        backup.findViewById(R.id.image_text_star).performClick();
        assertNull(startedWith(Intent.ACTION_VIEW));
    }

    /** The last intent with the action the screen started (it may also ask for permissions). */
    private Intent startedWith(String action) {
        // Drains every started intent and keeps the first one whose action matches, so the queue
        // is empty for the next call; returns null if none matched.
        Intent found = null;
        for (Intent next; (next = Screens.started(controller.get())) != null; ) {
            found = found == null && action.equals(next.getAction()) ? next : found;
        }
        return found;
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        // Returns the first fragment of the type that has a view; instances without a view are
        // skipped.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
