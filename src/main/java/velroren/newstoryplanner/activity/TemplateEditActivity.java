/*
 * Screen that edits one template, identified by an id in the launching intent, and can delete the
 * template along with the data tied to it. It hosts the editor fragment through the
 * single-fragment base, opens its own Realm after the base setup, and closes that Realm in
 * onDestroy. The delete menu item asks for confirmation first. It then removes the per-tab records
 * of each item whose TemplateId matches, then the items themselves, then the template's own
 * records across ten story-related types, using a series of Realm transactions, and finally
 * finishes the activity.
 */
package velroren.newstoryplanner.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import velroren.newstoryplanner.R;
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
import velroren.newstoryplanner.story.PlannerEvent;
import velroren.newstoryplanner.story.PlannerNote;
import velroren.newstoryplanner.story.Story;
import velroren.newstoryplanner.story.StoryCharacter;
import velroren.newstoryplanner.story.StoryChapter;
import velroren.newstoryplanner.story.StoryChapter2;
import velroren.newstoryplanner.story.StoryPlan;
import velroren.newstoryplanner.story.StoryScene;
import velroren.newstoryplanner.story.StoryScene2;
import velroren.newstoryplanner.fragment.TemplateEditFragment;

/**
 * Edits a single template inside the one-fragment host and adds a delete action that clears the
 * template's data.
 */
public class TemplateEditActivity extends FragmentHostActivity {

    /**
     * Opened in onCreate and used only by the delete handler; set back to null in onDestroy once
     * it is closed.
     */
    private Realm realm;

    /**
     * Builds the launch intent. The extra key here must match the key read back in createFragment
     * and in the delete handler.
     */
    public static Intent createIntent(Context context, String templateId) {

        Intent intent = new Intent(context, TemplateEditActivity.class);
        intent.putExtra("newStoryPlanner.extra_template_id", templateId);

        return intent;
    }

    @Override
    protected Fragment createFragment() {

        // A String extra can be read through getSerializableExtra because String is Serializable.
        // The cast yields null if the extra was never set.
        String id = (String) getIntent().getSerializableExtra("newStoryPlanner.extra_template_id");

        // The fragment receives the id as its argument; a null id is passed through unchanged.
        return TemplateEditFragment.newInstance(id);
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.template_editor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs first, building the layout and adding the editor fragment; the Realm
        // is opened only after that.
        super.onCreate(savedInstanceState);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();

        // The file name and schema version 1 select which Realm database this screen reads from
        // and deletes from.
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);
        RealmConfiguration config = builder.build();

        // If getInstance throws IllegalStateException, Realm.init is called with the application context and
        // the open is retried once with the same config. A second failure is not caught.
        try {
            realm = Realm.getInstance(config);
        } catch (IllegalStateException e) {
            Realm.init(getApplicationContext());
            realm = Realm.getInstance(config);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        // Returning true makes the inflated delete menu visible.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // realm stays null if opening it threw, so the guard avoids calling close on nothing;
        // clearing the field drops the closed instance.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Any other menu item falls through and still returns true, so the event counts as
        // handled.
        if (id == R.id.menu_delete) {

            // The dialog is created empty, then given its title, message and buttons before show.
            androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
            // Read here so the click handler below captures the id as an effectively final local.
            String templateId = (String) getIntent().getSerializableExtra("newStoryPlanner.extra_template_id");

            alertDialog.setTitle(getResources().getString(R.string.delete));
            alertDialog.setMessage(getResources().getString(R.string.deleting_template));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Items link to the template through their TemplateId field.
                    RealmQuery<Item> objectRealmQuery = realm.where(Item.class);

                    objectRealmQuery.equalTo("TemplateId", templateId);

                    // results is a live Realm result set, used both for the loop and for the bulk
                    // delete below. An empty result skips the loop, and the bulk delete then
                    // removes nothing.
                    final RealmResults<Item> results = objectRealmQuery.findAll();

                    // Remove the per-tab records of every item in the template
                    for (Item item : results) {

                        // Tab records are keyed by each item's Id, not by the template id. All
                        // eight lookups run before the transaction, which only sees the captured
                        // finals.
                        RealmQuery query = realm.where(ItemTab1.class).findAll().where();
                        query.equalTo("Id", item.getId());
                        // findFirst returns the first match or null, so at most one record of each
                        // tab type is removed per item.
                        final ItemTab1 tab1 = (ItemTab1) query.findFirst();

                        query = realm.where(ItemTab2.class).findAll().where();
                        query.equalTo("Id", item.getId());
                        final ItemTab2 tab2 = (ItemTab2) query.findFirst();

                        query = realm.where(ItemTab3.class).findAll().where();
                        query.equalTo("Id", item.getId());
                        final ItemTab3 tab3 = (ItemTab3) query.findFirst();

                        query = realm.where(ItemTab4.class).findAll().where();
                        query.equalTo("Id", item.getId());
                        final ItemTab4 tab4 = (ItemTab4) query.findFirst();

                        query = realm.where(ItemTab5.class).findAll().where();
                        query.equalTo("Id", item.getId());
                        final ItemTab5 tab5 = (ItemTab5) query.findFirst();

                        query = realm.where(ItemTab6.class).findAll().where();
                        query.equalTo("Id", item.getId());
                        final ItemTab6 tab6 = (ItemTab6) query.findFirst();

                        query = realm.where(ItemTab7.class).findAll().where();
                        query.equalTo("Id", item.getId());
                        final ItemTab7 tab7 = (ItemTab7) query.findFirst();

                        query = realm.where(ItemTab8.class).findAll().where();
                        query.equalTo("Id", item.getId());
                        final ItemTab8 tab8 = (ItemTab8) query.findFirst();

                        // One transaction per item. For a template with 3 items, this loop commits
                        // 3 transactions, each deleting up to eight tab records.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                // Any tab type may have no record for a given item, so each one is
                                // checked for null before deleteFromRealm().
                                if (tab1 != null)
                                    tab1.deleteFromRealm();

                                if (tab2 != null)
                                    tab2.deleteFromRealm();

                                if (tab3 != null)
                                    tab3.deleteFromRealm();

                                if (tab4 != null)
                                    tab4.deleteFromRealm();

                                if (tab5 != null)
                                    tab5.deleteFromRealm();

                                if (tab6 != null)
                                    tab6.deleteFromRealm();

                                if (tab7 != null)
                                    tab7.deleteFromRealm();

                                if (tab8 != null)
                                    tab8.deleteFromRealm();
                            }
                        });
                    }

                    // Runs after the loop because the loop still reads item ids from results.
                    // Deleting the items first would leave no ids to match the tab records
                    // against.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // Removes every Item in results, which is every item of this template.
                            results.deleteAllFromRealm();
                        }
                    });

                    // Remove the template's own records
                    RealmQuery<Story> query = realm.where(Story.class).findAll().where();
                    query.equalTo("Id", templateId);
                    // These eight types are keyed by the template id itself rather than by item
                    // ids, and again only the first match of each is fetched.
                    final Story story = query.findFirst();

                    RealmQuery<StoryChapter> query2 = realm.where(StoryChapter.class).findAll().where();
                    query2.equalTo("Id", templateId);
                    final StoryChapter storyChapter = query2.findFirst();

                    RealmQuery<StoryScene> query3 = realm.where(StoryScene.class).findAll().where();
                    query3.equalTo("Id", templateId);
                    final StoryScene storyScene = query3.findFirst();

                    RealmQuery<StoryChapter2> query4 = realm.where(StoryChapter2.class).findAll().where();
                    query4.equalTo("Id", templateId);
                    final StoryChapter2 storyChapter2 = query4.findFirst();

                    RealmQuery<StoryScene2> query5 = realm.where(StoryScene2.class).findAll().where();
                    query5.equalTo("Id", templateId);
                    final StoryScene2 storyScene2 = query5.findFirst();

                    RealmQuery<PlannerNote> query6 = realm.where(PlannerNote.class).findAll().where();
                    query6.equalTo("Id", templateId);
                    final PlannerNote plannerNote = query6.findFirst();

                    RealmQuery<PlannerEvent> query7 = realm.where(PlannerEvent.class).findAll().where();
                    query7.equalTo("Id", templateId);
                    final PlannerEvent plannerEvent = query7.findFirst();

                    RealmQuery<StoryPlan> query8 = realm.where(StoryPlan.class).findAll().where();
                    query8.equalTo("Id", templateId);
                    final StoryPlan storyPlan = query8.findFirst();

                    // All eight template records go in one transaction, so the found ones are
                    // either all deleted together or none is.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            if (story != null)
                                story.deleteFromRealm();

                            if (storyChapter != null)
                                storyChapter.deleteFromRealm();

                            if (storyScene != null)
                                storyScene.deleteFromRealm();

                            if (storyChapter2 != null)
                                storyChapter2.deleteFromRealm();

                            if (storyScene2 != null)
                                storyScene2.deleteFromRealm();

                            if (plannerNote != null)
                                plannerNote.deleteFromRealm();

                            if (plannerEvent != null)
                                plannerEvent.deleteFromRealm();

                            if (storyPlan != null)
                                storyPlan.deleteFromRealm();
                        }
                    });

                    // StoryCharacter and Chapter are looked up after the eight above and deleted
                    // each in its own transaction.
                    RealmQuery<StoryCharacter> query9 = realm.where(StoryCharacter.class).findAll().where();
                    query9.equalTo("Id", templateId);
                    final StoryCharacter storyCharacter = query9.findFirst();

                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            if (storyCharacter != null)
                                storyCharacter.deleteFromRealm();
                        }
                    });

                    RealmQuery<Chapter> query10 = realm.where(Chapter.class).findAll().where();
                    query10.equalTo("Id", templateId);
                    final Chapter chapter = query10.findFirst();

                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            if (chapter != null)
                                chapter.deleteFromRealm();
                        }
                    });

                    dialog.dismiss();

                    // finish ends this screen once its template data is gone.
                    finish();
                }
            });

            // Cancel only closes the dialog; nothing is deleted.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // show returns at once. The deletes run later, and only if the positive button is
            // tapped.
            alertDialog.show();
        }

        return true;
    }
}
