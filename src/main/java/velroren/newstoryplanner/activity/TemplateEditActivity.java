package velroren.newstoryplanner.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import io.realm.RealmQuery;
import io.realm.d0;
import io.realm.h0;
import io.realm.p0;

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
 * Editor host for one template. It opens its own realm in onCreate and closes it in onDestroy, and
 * the delete action uses that same instance.
 */
public class TemplateEditActivity extends FragmentHostActivity {

    private d0 realm;

    /**
     * The extra key must match the one read in createFragment and in the delete handler, or both
     * get null.
     */
    public static Intent createIntent(Context context, String templateId) {

        Intent intent = new Intent(context, TemplateEditActivity.class);
        intent.putExtra("newStoryPlanner.extra_template_id", templateId);

        return intent;
    }

    @Override
    protected Fragment createFragment() {

        // This is null when the activity was started without createIntent, and the fragment
        // receives it as is.
        String id = (String) getIntent().getSerializableExtra("newStoryPlanner.extra_template_id");

        return TemplateEditFragment.newInstance(id);
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.template_editor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base onCreate already calls createFragment and getScreenTitle, before realm is
        // assigned below, so neither may touch realm.
        super.onCreate(savedInstanceState);

        h0.a builder = new h0.a();

        builder.e("newStoryPlanner.realm");
        builder.f(1L);
        h0 config = builder.b();

        // If d0.F throws IllegalStateException, d0.H is called with the application context and
        // the open is retried once with the same config. A second failure is not caught.
        try {
            realm = d0.F(config);
        } catch (IllegalStateException e) {
            d0.H(getApplicationContext());
            realm = d0.F(config);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers an onCreate that threw before realm was assigned. Clearing the
        // field afterwards stops a second close.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This returns true for every item, not only menu_delete.
        int id = item.getItemId();

        if (id == R.id.menu_delete) {

            androidx.appcompat.app.b_2 alertDialog = new androidx.appcompat.app.b_2.a(this).a();
            // This is read from the intent again, so it is the same id createFragment received.
            String templateId = (String) getIntent().getSerializableExtra("newStoryPlanner.extra_template_id");

            alertDialog.setTitle(getResources().getString(R.string.delete));
            alertDialog.k(getResources().getString(R.string.deleting_template));
            alertDialog.g(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Items are matched on TemplateId, while the template's own records below are
                    // matched on Id.
                    RealmQuery<Item> objectRealmQuery = realm.K(Item.class);

                    objectRealmQuery.e("TemplateId", templateId);

                    final p0<Item> results = objectRealmQuery.i();

                    // Remove the per-tab records of every item in the template
                    for (Item item : results) {

                        // Tab records are keyed by each item's Id, not by the template id. All
                        // eight lookups run before the D block, which only sees the captured
                        // finals.
                        RealmQuery query = realm.K(ItemTab1.class).i().t();
                        query.e("Id", item.getId());
                        final ItemTab1 tab1 = (ItemTab1) query.j();

                        query = realm.K(ItemTab2.class).i().t();
                        query.e("Id", item.getId());
                        final ItemTab2 tab2 = (ItemTab2) query.j();

                        query = realm.K(ItemTab3.class).i().t();
                        query.e("Id", item.getId());
                        final ItemTab3 tab3 = (ItemTab3) query.j();

                        query = realm.K(ItemTab4.class).i().t();
                        query.e("Id", item.getId());
                        final ItemTab4 tab4 = (ItemTab4) query.j();

                        query = realm.K(ItemTab5.class).i().t();
                        query.e("Id", item.getId());
                        final ItemTab5 tab5 = (ItemTab5) query.j();

                        query = realm.K(ItemTab6.class).i().t();
                        query.e("Id", item.getId());
                        final ItemTab6 tab6 = (ItemTab6) query.j();

                        query = realm.K(ItemTab7.class).i().t();
                        query.e("Id", item.getId());
                        final ItemTab7 tab7 = (ItemTab7) query.j();

                        query = realm.K(ItemTab8.class).i().t();
                        query.e("Id", item.getId());
                        final ItemTab8 tab8 = (ItemTab8) query.j();

                        realm.D(new d0.a() {
                            @Override
                            public void a(d0 realm) {

                                // Any tab type may have no record for a given item, so each one is
                                // checked for null before R2().
                                if (tab1 != null)
                                    tab1.R2();

                                if (tab2 != null)
                                    tab2.R2();

                                if (tab3 != null)
                                    tab3.R2();

                                if (tab4 != null)
                                    tab4.R2();

                                if (tab5 != null)
                                    tab5.R2();

                                if (tab6 != null)
                                    tab6.R2();

                                if (tab7 != null)
                                    tab7.R2();

                                if (tab8 != null)
                                    tab8.R2();
                            }
                        });
                    }

                    // This runs only after the loop, which still reads getId() from every entry of
                    // results.
                    realm.D(new d0.a() {
                        @Override
                        public void a(d0 realm) {

                            results.b();
                        }
                    });

                    // Remove the template's own records
                    RealmQuery<Story> query = realm.K(Story.class).i().t();
                    query.e("Id", templateId);
                    final Story story = (Story) query.j();

                    RealmQuery<StoryChapter> query2 = realm.K(StoryChapter.class).i().t();
                    query2.e("Id", templateId);
                    final StoryChapter storyChapter = (StoryChapter) query2.j();

                    RealmQuery<StoryScene> query3 = realm.K(StoryScene.class).i().t();
                    query3.e("Id", templateId);
                    final StoryScene storyScene = (StoryScene) query3.j();

                    RealmQuery<StoryChapter2> query4 = realm.K(StoryChapter2.class).i().t();
                    query4.e("Id", templateId);
                    final StoryChapter2 storyChapter2 = (StoryChapter2) query4.j();

                    RealmQuery<StoryScene2> query5 = realm.K(StoryScene2.class).i().t();
                    query5.e("Id", templateId);
                    final StoryScene2 storyScene2 = (StoryScene2) query5.j();

                    RealmQuery<PlannerNote> query6 = realm.K(PlannerNote.class).i().t();
                    query6.e("Id", templateId);
                    final PlannerNote plannerNote = (PlannerNote) query6.j();

                    RealmQuery<PlannerEvent> query7 = realm.K(PlannerEvent.class).i().t();
                    query7.e("Id", templateId);
                    final PlannerEvent plannerEvent = (PlannerEvent) query7.j();

                    RealmQuery<StoryPlan> query8 = realm.K(StoryPlan.class).i().t();
                    query8.e("Id", templateId);
                    final StoryPlan storyPlan = (StoryPlan) query8.j();

                    // These eight types share the template id as their Id. Any of them may be
                    // absent, hence the null checks.
                    realm.D(new d0.a() {
                        @Override
                        public void a(d0 realm) {

                            if (story != null)
                                story.R2();

                            if (storyChapter != null)
                                storyChapter.R2();

                            if (storyScene != null)
                                storyScene.R2();

                            if (storyChapter2 != null)
                                storyChapter2.R2();

                            if (storyScene2 != null)
                                storyScene2.R2();

                            if (plannerNote != null)
                                plannerNote.R2();

                            if (plannerEvent != null)
                                plannerEvent.R2();

                            if (storyPlan != null)
                                storyPlan.R2();
                        }
                    });

                    RealmQuery<StoryCharacter> query9 = realm.K(StoryCharacter.class).i().t();
                    query9.e("Id", templateId);
                    final StoryCharacter storyCharacter = (StoryCharacter) query9.j();

                    realm.D(new d0.a() {
                        @Override
                        public void a(d0 realm) {

                            if (storyCharacter != null)
                                storyCharacter.R2();
                        }
                    });

                    RealmQuery<Chapter> query10 = realm.K(Chapter.class).i().t();
                    query10.e("Id", templateId);
                    final Chapter chapter = (Chapter) query10.j();

                    realm.D(new d0.a() {
                        @Override
                        public void a(d0 realm) {

                            if (chapter != null)
                                chapter.R2();
                        }
                    });

                    // finish() is reached only on this positive path. Cancel just dismisses and
                    // leaves every record as it was.
                    dialog.dismiss();

                    finish();
                }
            });

            alertDialog.g(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        }

        return true;
    }
}
