/*
 * Lists shared story templates from a Firebase database one page at a time, lets the user publish
 * a local template, and downloads a listed template with its parts into the local Realm database.
 * onCreateView opens Realm and builds a base query under the current category. It hands that query
 * to TemplateAdapter, which mirrors live child events into parallel item and key lists; the
 * previous button rebuilds the adapter with a cursor taken from its first row. shareTemplate and
 * the row tap handler both use the ten child paths from getChildPath: index 0 holds the template
 * item and indexes 1 to 9 hold parts matched by the template Id. A Chapter's position value
 * records its state: 2 after sharing and 1 after downloading, and downloaded ones are left out of
 * the share spinner. Downloads read the databaseUrl field that resolveDatabaseUrl last set, and
 * onCreateView calls that resolver before any row can be tapped.
 */
package velroren.newstoryplanner.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.Query;
import com.firebase.client.ServerValue;
import com.firebase.client.ValueEventListener;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import velroren.newstoryplanner.PlannerActivity;
import velroren.newstoryplanner.PlannerStateCopier;
import velroren.newstoryplanner.R;
import velroren.newstoryplanner.story.Chapter;
import velroren.newstoryplanner.story.CharacterDto;
import velroren.newstoryplanner.story.ItemDto;
import velroren.newstoryplanner.story.PlannerEvent;
import velroren.newstoryplanner.story.PlannerNote;
import velroren.newstoryplanner.story.StoryPlan;
import velroren.newstoryplanner.story.StoryCharacter;
import velroren.newstoryplanner.story.Story;
import velroren.newstoryplanner.story.StoryChapter;
import velroren.newstoryplanner.story.StoryScene;
import velroren.newstoryplanner.story.StoryChapter2;
import velroren.newstoryplanner.story.StoryScene2;
import velroren.newstoryplanner.story.StoryPlanRecord;

public class TemplateShareFragment extends Fragment
{
    /**
     * Shows the pages; its adapter is swapped for a new one on each previous press.
     */
    private RecyclerView recyclerView;
    /**
     * Adapter for the page on screen; replaced on each previous press and cleaned up in onStop, so
     * only one page listens at a time.
     */
    private TemplateAdapter adapter;
    /**
     * Stops being clickable once a page shorter than pageSize has been seen.
     */
    private Button prevButton;

    private View rootView;
    /**
     * Holds the database URL last chosen by resolveDatabaseUrl, which overwrites it on every call;
     * the download's first lookup reads this field directly instead of calling the resolver.
     */
    protected String databaseUrl = "https://PROJECT_ID_1.firebaseio.com/";
    /**
     * Set from the host activity in onCreateView and used as the top-level child for listing and
     * sharing; downloads use templateType from the arguments instead.
     */
    protected String category;
    /**
     * Query root for the template list, which is the index-0 child path under the category;
     * createAdapter derives each page's query from it.
     */
    protected Firebase baseRef;
    /**
     * Realm opened in onCreateView, then closed and set to null in onDestroyView.
     */
    private Realm realm;
    /**
     * Carries the like count from a removed remote item into its replacement during a re-share,
     * and is reset to 0 after each use so a later first share publishes with 0.
     */
    protected int downloadCount = 0;
    /**
     * Local templates offered for sharing, kept index-aligned with the spinner labels so the
     * selected spinner position picks the matching Chapter.
     */
    private List<Chapter> templates;
    /**
     * Created only on tab 1; shareTemplate reads its selected position and adapter size.
     */
    private Spinner templateSpinner;
    /**
     * Created only on tab 1; shareTemplate checks it for null before reading the selected
     * language.
     */
    private Spinner languageSpinner;
    /**
     * Rows per page, and also the size below which a page is taken as the oldest one and the
     * previous button is disabled.
     */
    private static int pageSize = 15;
    /**
     * 1 for the newest page; each previous press increments it, and any value above 1 makes
     * createAdapter add cursor bounds to the query.
     */
    private int pageIndex = 1;
    /**
     * Like count of row 0 on the page being left; bounds the next page only on tabs other than 1.
     */
    private int lastLikeCount;
    /**
     * Key of row 0 on the page being left; every later-page query ends at it.
     */
    private String lastKey;
    /**
     * Language value from the host activity; the literal "All" turns the language filter off in
     * createAdapter.
     */
    private String languageFilter;
    /**
     * Chapter built from the tapped row and copied into Realm on download; kept in a field so the
     * transaction callback can reach it.
     */
    private Chapter downloadedTemplate;
    /**
     * Top-level child read from the arguments on each row tap; every download lookup runs under
     * it.
     */
    private String templateType;

    public TemplateShareFragment()
    {
    }

    /**
     * Both values go into the argument bundle. The template type string is read on each row tap as
     * the download's top-level child, and the tab int chooses the ordering in createAdapter and
     * whether the share panel appears (1 shows it).
     */
    public static TemplateShareFragment newInstance(String templateType, int orderBy)
    {
        TemplateShareFragment fragment = new TemplateShareFragment();
        Bundle args = new Bundle();
        args.putSerializable("newStoryPlanner.arg_template_type", templateType);
        args.putSerializable("newStoryPlanner.arg_template_tab", orderBy);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Row layout inflated by onCreateViewHolder for each template entry.
     */
    protected int getLayoutResId()
    {
        return R.layout.template_share;
    }

    /**
     * Maps indexes 0 to 9 to the child paths used by sharing and downloading: 0 holds the template
     * item, 1 the character part, and 2 to 9 the plan-record parts. Any other index yields "zero",
     * so a caller passing 10 reads or writes a separate path rather than failing.
     */
    protected String getChildPath(int page)
    {
        switch (page)
        {
            case 0:
                return "tP";
            case 1:
                return "tS";
            case 2:
                return "t1";
            case 3:
                return "t2";
            case 4:
                return "t3";
            case 5:
                return "t4";
            case 6:
                return "t5";
            case 7:
                return "t6";
            case 8:
                return "t7";
            case 9:
                return "t8";
            default:
                return "zero";
        }
    }

    /**
     * Model class that the adapter deserializes each listed child into.
     */
    protected Class<ItemDto> getItemClass()
    {
        return ItemDto.class;
    }

    /**
     * Picks one of three database URLs by comparing the host activity's category with the
     * item_type string array. A match with entry 0 selects the first URL, a match with entries 1
     * to 5 selects the second, and anything else selects the third. The result is stored in
     * databaseUrl as well as returned.
     */
    protected String resolveDatabaseUrl()
    {
        PlannerActivity parentActivity = (PlannerActivity) getActivity();
        // This local shadows the category field and is read from the activity on each call; with
        // no activity it stays empty and so falls to the last branch.
        String category = "";
        if (parentActivity != null)
        {
            category = parentActivity.getCategory();
        }

        String[] itemTypes = (getResources().getStringArray(R.array.item_type));

        // Comparisons run in order, so a category equal to entry 0 never reaches the second test.
        if (category.equals(itemTypes[0]))
        {
            databaseUrl = "https://PROJECT_ID_1.firebaseio.com/";
        }
        else if (category.equals(itemTypes[1]) || category.equals(itemTypes[2]) ||
                category.equals(itemTypes[3]) || category.equals(itemTypes[4]) || category.equals(itemTypes[5]))
        {
            databaseUrl = "https://PROJECT_ID_2.firebaseio.com/";
        }
        else
        {
            databaseUrl = "https://PROJECT_ID_3.firebaseio.com/";
        }

        return databaseUrl;
    }

    /**
     * Publishes the template selected in the spinner under the current category. A template that
     * is already shared (position 2) is republished: each remote record with its Id is found,
     * removed and pushed again as a fresh copy built from local data. Any other template is marked
     * as shared and every part found locally is pushed for the first time. Each push stores a
     * server timestamp as priority, and push keys sort by creation time, so a republished entry
     * comes after existing ones in key order.
     */
    public void shareTemplate()
    {
        // All writes in both branches go through this category root, which is built before the
        // empty check.
        Firebase firebase = new Firebase(resolveDatabaseUrl()).child(category);
        // The spinner has no labels when no local template of this category exists or all of them
        // are downloaded ones. In that case the method shows a message and returns without writing
        // anything.
        if (templateSpinner.getAdapter().getCount() == 0)
        {
            // The snackbar action has a null listener, so the snackbar only shows the message.
            Snackbar snackbar = Snackbar.make(rootView, getResources().getString(R.string.no_template), Snackbar.LENGTH_SHORT);
            snackbar.setAction("Action", null);
            snackbar.show();
            return;
        }
        // Spinner positions match templates indexes because onCreateView fills both lists in the
        // same loop.
        int selectedPosition = this.templateSpinner.getSelectedItemPosition();
        final Chapter template = templates.get(selectedPosition);

        // Position 2 is set by an earlier share, so this branch replaces the remote copies instead
        // of adding a second set.
        if (template.getPosition() == 2)
        {
            // limitToLast(1) on an Id match means at most one existing item record is touched,
            // even if several share this Id.
            Query mainCategoryQueryRef = firebase.child(getChildPath(0)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            mainCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    // The loop runs once per matching child, so with no remote record the item is
                    // not republished. The old like count is kept: an item at 42 likes is removed
                    // and pushed again with likeCount 42 and ratingCount reset to 0.
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        ItemDto data = child.getValue(ItemDto.class);
                        downloadCount = data.likeCount;
                        // The replacement gets a new push key rather than the old one, so it moves
                        // to the end of key order.
                        child.getRef().removeValue();
                        // The template is already at position 2 here, but any change to a Realm
                        // object must happen inside a transaction.
                        realm.beginTransaction();
                        template.setPosition(2);
                        realm.commitTransaction();
                        // downloadCount carries the remote value into the new item and is then
                        // cleared, so a later first share starts at 0.
                        final ItemDto item = PlannerStateCopier.toItemDto(template);
                        item.likeCount = downloadCount;
                        downloadCount = 0;
                        // languageSpinner exists only when the share panel was built; without it
                        // the item keeps the language that toItemDto gave it.
                        if (languageSpinner != null)
                        {
                            item.language = languageSpinner.getSelectedItem().toString();
                        }
                        item.ratingCount = 0;
                        // Pushed under the same index-0 path the list reads from, so an open page
                        // receives it as a child event.
                        firebase.child(getChildPath(0)).push().setValue(item, ServerValue.TIMESTAMP);
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });

            // The nine part paths follow one pattern. The matched remote record is removed, and if
            // a local object of the matching type with the same Id still exists, a new copy built
            // from it is pushed. A part deleted locally is therefore deleted remotely too, while a
            // part with no remote record is not pushed by this branch at all.
            Query templateSecondCategoryQueryRef = firebase.child(getChildPath(1)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateSecondCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        // Looked up only after the removal was issued; findFirst returns null when
                        // no local character has this Id, which leaves the path without a record
                        // for this template.
                        StoryCharacter data = realm
                                .where(StoryCharacter.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            CharacterDto characterDto = PlannerStateCopier.toCharacterDto(data);
                            firebase.child(getChildPath(1)).push().setValue(characterDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });
            // Indexes 2 to 9 all serialize into StoryPlanRecord, each through its own converter,
            // so the child path index is what tells a download which local type to rebuild.
            Query templateThirdCategoryQueryRef = firebase.child(getChildPath(2)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateThirdCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        Story data = realm
                                .where(Story.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            StoryPlanRecord planDto = PlannerStateCopier.fromStory(data);
                            firebase.child(getChildPath(2)).push().setValue(planDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });
            Query templateFourthCategoryQueryRef = firebase.child(getChildPath(3)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateFourthCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        StoryChapter data = realm
                                .where(StoryChapter.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            StoryPlanRecord planDto = PlannerStateCopier.fromStoryChapter(data);
                            firebase.child(getChildPath(3)).push().setValue(planDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });
            Query templateFifthCategoryQueryRef = firebase.child(getChildPath(4)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateFifthCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        StoryScene data = realm
                                .where(StoryScene.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            StoryPlanRecord planDto = PlannerStateCopier.fromStoryScene(data);
                            firebase.child(getChildPath(4)).push().setValue(planDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });
            Query templateSixthCategoryQueryRef = firebase.child(getChildPath(5)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateSixthCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        StoryChapter2 data = realm
                                .where(StoryChapter2.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            StoryPlanRecord planDto = PlannerStateCopier.fromStoryChapter2(data);
                            firebase.child(getChildPath(5)).push().setValue(planDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });
            Query templateSeventhCategoryQueryRef = firebase.child(getChildPath(6)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateSeventhCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        StoryScene2 data = realm
                                .where(StoryScene2.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            StoryPlanRecord planDto = PlannerStateCopier.fromStoryScene2(data);
                            firebase.child(getChildPath(6)).push().setValue(planDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });
            Query templateEightCategoryQueryRef = firebase.child(getChildPath(7)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateEightCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        PlannerNote data = realm
                                .where(PlannerNote.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            StoryPlanRecord planDto = PlannerStateCopier.fromPlannerNote(data);
                            firebase.child(getChildPath(7)).push().setValue(planDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });
            Query templateNineCategoryQueryRef = firebase.child(getChildPath(8)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateNineCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        PlannerEvent data = realm
                                .where(PlannerEvent.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            StoryPlanRecord planDto = PlannerStateCopier.fromPlannerEvent(data);
                            firebase.child(getChildPath(8)).push().setValue(planDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {

                }
            });

            // Last of the ten independent lookups; nothing in this code orders their callbacks
            // relative to each other.
            Query templateTenCategoryQueryRef = firebase.child(getChildPath(9)).
                    limitToLast(1).orderByChild("Id").equalTo(template.getId());
            templateTenCategoryQueryRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    for (DataSnapshot child : dataSnapshot.getChildren())
                    {
                        child.getRef().removeValue();
                        StoryPlan data = realm
                                .where(StoryPlan.class).equalTo("Id", template.getId()).findFirst();
                        if (data != null)
                        {
                            StoryPlanRecord planDto = PlannerStateCopier.fromStoryPlan(data);
                            firebase.child(getChildPath(9)).push().setValue(planDto, ServerValue.TIMESTAMP);
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError)
                {
                }
            });

        }
        else
        {
            // First share: the template is marked as shared before the item is built, then the
            // item and each part that exists locally are pushed. The parts are read from Realm
            // synchronously, so every push is issued within this call.
            realm.beginTransaction();
            template.setPosition(2);
            realm.commitTransaction();
            final ItemDto item = PlannerStateCopier.toItemDto(template);
            if (languageSpinner != null)
            {
                item.language = languageSpinner.getSelectedItem().toString();
            }
            // Normally 0 here, since the re-share branch clears downloadCount right after using
            // it.
            item.likeCount = downloadCount;
            item.ratingCount = 0;
            firebase.child(getChildPath(0)).push().setValue(item, ServerValue.TIMESTAMP);
            // Each part is looked up by the template's Id, so a template that lacks some part
            // types publishes fewer records.
            StoryCharacter data = realm
                    .where(StoryCharacter.class).equalTo("Id", template.getId()).findFirst();
            if (data != null)
            {
                CharacterDto characterDto = PlannerStateCopier.toCharacterDto(data);
                firebase.child(getChildPath(1)).push().setValue(characterDto, ServerValue.TIMESTAMP);
            }
            Story dataPlan1 = realm
                    .where(Story.class).equalTo("Id", template.getId()).findFirst();
            if (dataPlan1 != null)
            {
                StoryPlanRecord planDto = PlannerStateCopier.fromStory(dataPlan1);
                firebase.child(getChildPath(2)).push().setValue(planDto, ServerValue.TIMESTAMP);
            }
            StoryChapter dataPlan2 = realm
                    .where(StoryChapter.class).equalTo("Id", template.getId()).findFirst();
            if (dataPlan2 != null)
            {
                StoryPlanRecord planDto = PlannerStateCopier.fromStoryChapter(dataPlan2);
                firebase.child(getChildPath(3)).push().setValue(planDto, ServerValue.TIMESTAMP);
            }
            StoryScene dataPlan3 = realm
                    .where(StoryScene.class).equalTo("Id", template.getId()).findFirst();
            if (dataPlan3 != null)
            {
                StoryPlanRecord planDto = PlannerStateCopier.fromStoryScene(dataPlan3);
                firebase.child(getChildPath(4)).push().setValue(planDto, ServerValue.TIMESTAMP);
            }
            StoryChapter2 dataPlan4 = realm
                    .where(StoryChapter2.class).equalTo("Id", template.getId()).findFirst();
            if (dataPlan4 != null)
            {
                StoryPlanRecord planDto = PlannerStateCopier.fromStoryChapter2(dataPlan4);
                firebase.child(getChildPath(5)).push().setValue(planDto, ServerValue.TIMESTAMP);
            }
            StoryScene2 dataPlan5 = realm
                    .where(StoryScene2.class).equalTo("Id", template.getId()).findFirst();
            if (dataPlan5 != null)
            {
                StoryPlanRecord planDto = PlannerStateCopier.fromStoryScene2(dataPlan5);
                firebase.child(getChildPath(6)).push().setValue(planDto, ServerValue.TIMESTAMP);
            }
            PlannerNote dataPlanNote = realm
                    .where(PlannerNote.class).equalTo("Id", template.getId()).findFirst();
            if (dataPlanNote != null)
            {
                StoryPlanRecord planDto = PlannerStateCopier.fromPlannerNote(dataPlanNote);
                firebase.child(getChildPath(7)).push().setValue(planDto, ServerValue.TIMESTAMP);
            }
            PlannerEvent dataPlanEvent = realm
                    .where(PlannerEvent.class).equalTo("Id", template.getId()).findFirst();
            if (dataPlanEvent != null)
            {
                StoryPlanRecord planDto = PlannerStateCopier.fromPlannerEvent(dataPlanEvent);
                firebase.child(getChildPath(8)).push().setValue(planDto, ServerValue.TIMESTAMP);
            }
            StoryPlan dataPlanning = realm
                    .where(StoryPlan.class).equalTo("Id", template.getId()).findFirst();
            if (dataPlanning != null)
            {
                StoryPlanRecord planDto = PlannerStateCopier.fromStoryPlan(dataPlanning);
                firebase.child(getChildPath(9)).push().setValue(planDto, ServerValue.TIMESTAMP);
            }
            // Cleared again so the carrier holds no value between shares.
            downloadCount = 0;
        }
    }

    /**
     * Builds the query for the current page from baseRef and wraps it in a new adapter, which
     * starts listening at once. Tab 1 lists entries by key, or only those whose Lg equals
     * languageFilter; other tabs order entries by Lk. Every query keeps the last pageSize children
     * of its ordering, so page 1 shows the newest or most liked entries.
     */
    protected TemplateAdapter createAdapter()
    {
        int orderBy = getArguments().getInt("newStoryPlanner.arg_template_tab");

        // Page 1 has no cursor. Later pages end at lastKey, and that end is inclusive: with 15
        // rows whose first key is K, the next query returns K plus up to 14 entries before it, so
        // the boundary row appears again.
        if (pageIndex == 1)
        {
            if (orderBy == 1)
            {
                if (languageFilter.equals("All"))
                {
                    return new TemplateAdapter(baseRef.limitToLast(pageSize), getItemClass());
                }
                else
                {
                    return new TemplateAdapter(baseRef.orderByChild("Lg").equalTo(languageFilter)
                            .limitToLast(pageSize), getItemClass());
                }

            }
            else
            {
                return new TemplateAdapter(baseRef.orderByChild("Lk").limitToLast(pageSize), getItemClass());
            }
        }
        else
        {
            if (orderBy == 1)
            {
                if (languageFilter.equals("All"))
                {
                    // Later unfiltered pages switch to ordering by Rc and keep children whose Rc
                    // is below 0.0, or equal to 0.0 with a key up to lastKey.
                    return new TemplateAdapter(baseRef.orderByChild("Rc").
                            endAt(0.0, lastKey).limitToLast(pageSize), getItemClass());
                }
                else
                {
                    // startAt and endAt with the same value pin Lg to languageFilter, and the key
                    // argument cuts the range at lastKey.
                    return new TemplateAdapter(baseRef.orderByChild("Lg").startAt(languageFilter).endAt(languageFilter, lastKey)
                            .limitToLast(pageSize), getItemClass());

                }
            }
            else
            {
                // Ties on Lk are broken by key. For a row 0 with 7 likes and key K, the page keeps
                // rows with fewer than 7 likes, or with 7 likes and a key up to K.
                return new TemplateAdapter(baseRef.orderByChild("Lk").endAt(lastLikeCount, lastKey)
                        .limitToLast(pageSize), getItemClass());
            }

        }

    }

    /**
     * Opens Realm, resolves the database and base query, builds the first page, and on tab 1 fills
     * the share panel. The order matters: createAdapter reads baseRef and languageFilter, and the
     * spinner setup reads realm.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Same file name and schema version 1 as the configuration built for downloads, so both
        // refer to the same Realm file.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);

        RealmConfiguration config = builder.build();
        // getInstance throws IllegalStateException when Realm has not been initialised in this
        // process; the catch initialises it with the activity and retries once.
        try
        {
            realm = Realm.getInstance(config);
        } catch (IllegalStateException ex)
        {
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        // The cast requires the host to be a PlannerActivity; category and languageFilter are both
        // read from it just below.
        PlannerActivity parentActivity = (PlannerActivity) getActivity();
        if (parentActivity != null)
        {
            category = parentActivity.getCategory();
            languageFilter = parentActivity.getLanguage();
        }
        // The list root is the index-0 path under the category, where the template items live.
        baseRef = new Firebase(resolveDatabaseUrl()).child(category)
                .child(getChildPath(0));
        rootView = inflater.inflate(R.layout.fragment_template_share_list, container, false);

        prevButton = rootView.findViewById(R.id.prev_button);
        recyclerView = rootView.findViewById(R.id.my_recycler_view);
        // Default top-to-bottom order, so the observer's scroll to the last index shows the end of
        // the page.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // After every data change the list jumps to its last row, which for these ascending
        // queries is the newest or most liked entry.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();
                if (recyclerView.getLayoutManager() != null)
                {
                    recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);

                }
            }
        });

        // Only tab 1 shows the share panel and creates the spinners; on other tabs
        // templateSpinner, languageSpinner and templates stay null.
        int orderBy = getArguments().getInt("newStoryPlanner.arg_template_tab");
        if (orderBy == 1)
        {
            View tempScrollView = rootView.findViewById(R.id.view_share_my_template);
            tempScrollView.setVisibility(View.VISIBLE);

            // Local templates are matched by their Type field against the category.
            RealmQuery<Chapter> realmQuery = realm.where(Chapter.class).equalTo("Type", category);
            RealmResults<Chapter> templateList = realmQuery.findAll();
            List<String> labels = new ArrayList<>();
            templates = new ArrayList<>();
            for (Chapter template : templateList)
            {
                int position = template.getPosition();
                // Position 1 marks a downloaded template, so downloaded templates are not offered
                // for sharing again.
                if (position != 1)
                {
                    labels.add(template.getSummary());
                    templates.add(template);
                }
            }
            templateSpinner = rootView.findViewById(R.id.spinner_template);
            languageSpinner = rootView.findViewById(R.id.spinner_language_template);
            // Sharing uses its own language array; the selected text is written into the item's
            // language on share.
            String[] languageItems = getResources().getStringArray(R.array.language_without_all_with_other);

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            templateSpinner.setAdapter(dataAdapter);

            ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, languageItems);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching language adapter to spinner
            languageSpinner.setAdapter(languageAdapter);

            ImageButton buttonSend = rootView.findViewById(R.id.sendButton);
            buttonSend.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog is built only while the fragment is attached to an activity; its
                    // positive button runs shareTemplate and its negative button only closes it.
                    if (getActivity() != null)
                    {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.setTitle(getResources().getString(R.string.share_my_template));
                        dialog.setMessage(getResources().getString(R.string.share_template_message));
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.share),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        shareTemplate();
                                    }
                                });
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                    }
                                });

                        dialog.show();
                    }
                }
            });
        }
        // Moves one page back: the cursor is taken from row 0, which is the oldest row in
        // ascending order, and a new adapter replaces the current one.
        prevButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (adapter != null && adapter.getSize() > 0)
                {
                    ItemDto previousItem = adapter.getItem(0);

                    // A page shorter than pageSize is taken as the oldest. With 9 rows shown, this
                    // press still loads the page ending at row 0, and the button is then no longer
                    // clickable.
                    if (adapter.getSize() < pageSize)
                    {
                        prevButton.setClickable(false);
                    }
                    // The like count bounds only the non-tab-1 query, while the key bounds every
                    // later-page query.
                    lastLikeCount = previousItem.likeCount;
                    lastKey = adapter.getKey(0);
                    pageIndex++;
                    // The page left behind stops listening before the older page replaces it.
                    adapter.cleanup();
                    adapter = createAdapter();
                    // The new adapter's lists are still empty here; rows appear as child events
                    // arrive.
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                    // The new adapter needs its own observer, since the earlier observer is
                    // registered on the discarded adapter.
                    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
                    {
                        @Override
                        public void onChanged()
                        {
                            super.onChanged();
                            if (recyclerView.getLayoutManager() != null)
                            {
                                recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    });

                }
            }
        });

        return rootView;
    }

    /**
     * Realm is closed here; listener removal happens in onStop, which runs earlier in the fragment
     * lifecycle.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (realm != null)
        {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Stops the current page's live updates and empties its lists.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        adapter.cleanup();
    }

    /**
     * Shows one listed template and, when tapped, offers to download it. It is an inner class so
     * it can reach the fragment's realm, arguments and database fields.
     */
    private class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private TextView nameView;
        private TextView descriptionView;
        private TextView downloadView;
        private TextView languageView;
        private ItemDto item;

        private TemplateViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.message);
            downloadView = itemView.findViewById(R.id.number_download);
            languageView = itemView.findViewById(R.id.language);
            descriptionView = itemView.findViewById(R.id.description);
        }

        /**
         * Keeps the item for the tap handler, shows the like count as text, and sets the
         * description only when it is non-empty.
         */
        private void bind(ItemDto item)
        {
            this.item = item;
            nameView.setText(item.name);
            if (this.item.description != null && !this.item.description.isEmpty())
            {
                descriptionView.setText(this.item.description);
            }
            downloadView.setText(String.valueOf(this.item.likeCount));
            languageView.setText(this.item.language);

        }

        @Override
        public void onClick(View v)
        {
            // Refreshed from the arguments on each tap and read later by the download callbacks.
            templateType = getArguments().getString("newStoryPlanner.arg_template_type");
            // A local Chapter with the same Id means this template was shared from here or
            // downloaded before, so the tap stops with a message.
            RealmQuery<Chapter> realmQuery = realm.where(Chapter.class).equalTo("Id", item.id);
            Chapter localTemplate = realmQuery.findFirst();
            if (localTemplate != null)
            {
                Snackbar snackbar = Snackbar.make(rootView, getResources().
                        getString(R.string.template_already_exist), Snackbar.LENGTH_SHORT);
                snackbar.setAction("Action", null);
                snackbar.show();
                return;
            }

            // The dialog shows the listed name and description before the user confirms the
            // download.
            String title = getResources().getString(R.string.template_name) + " : " + item.name;
            String message = getResources().getString(R.string.template_description) + " : " + item.description;

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            AlertDialog dialog = dialogBuilder.create();

            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setIcon(R.drawable.ic_template);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.download),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Download template
                            downloadedTemplate = new Chapter(item.id);
                            // The local Chapter takes its fields from the listed item: type goes
                            // into notes, name into summary and description into title. Position 1
                            // marks it as downloaded, which keeps it out of the share spinner.
                            downloadedTemplate.setNotes(item.type);
                            downloadedTemplate.setSummary(item.name);
                            downloadedTemplate.setTitle(item.description);
                            downloadedTemplate.setPosition(1);
                            // Copied into a final local so the listener classes can capture the
                            // Id.
                            final String itemId = item.id;
                            // The parts arrive after the screen may have closed its own instance,
                            // so they are written through one of the download's.
                            final Realm downloadRealm = Realm.getInstance(new RealmConfiguration.Builder()
                                    .name("newStoryPlanner.realm").schemaVersion(1L).build());
                            // Looks up the item record by Id in the index-0 path and writes its
                            // like count plus one back to Lk, counting the download; a record at 5
                            // becomes 6. The read and the write are separate requests, and the URL
                            // is whatever databaseUrl last held.
                            new Firebase(databaseUrl).child(templateType).child(getChildPath(0))
                                    .orderByChild("Id").equalTo(itemId).limitToLast(1).
                                    addListenerForSingleValueEvent(new ValueEventListener()
                                    {
                                        ItemDto parsedItem;

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot)
                                        {
                                            for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                            {
                                                parsedItem = dataSnapshotChild.getValue(ItemDto.class);
                                                parsedItem.likeCount++;

                                                Firebase databaseReference = new Firebase(databaseUrl).child(templateType).
                                                        child(getChildPath(0)).child(dataSnapshotChild.getKey()).child("Lk");
                                                databaseReference.setValue(parsedItem.likeCount);
                                                // Only the first match is counted.
                                                break;
                                            }
                                        }

                                        @Override
                                        public void onCancelled(FirebaseError firebaseError)
                                        {
                                        }
                                    });
                            // The Chapter itself is written at once through the fragment's Realm,
                            // while the parts are written through downloadRealm as each lookup
                            // returns.
                            realm.executeTransaction(new Realm.Transaction()
                            {
                                @Override
                                public void execute(Realm realm)
                                {
                                    realm.copyToRealm(downloadedTemplate);

                                }
                            });

                            // Parts at indexes 1 to 9 are fetched by Id. Each callback converts
                            // only the first match and copies it in its own transaction, so a part
                            // that never arrives leaves the Chapter with fewer parts.
                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(1))
                                    .orderByChild("Id").equalTo(itemId).limitToLast(1)
                                    .addListenerForSingleValueEvent(new ValueEventListener()
                                    {
                                        CharacterDto parsedDto;

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot)
                                        {
                                            for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                            {
                                                parsedDto = dataSnapshotChild.getValue(CharacterDto.class);
                                                final StoryCharacter character = PlannerStateCopier.toStoryCharacter(parsedDto);
                                                downloadRealm.executeTransaction(new Realm.Transaction()
                                                {
                                                    @Override
                                                    public void execute(Realm realm)
                                                    {
                                                        realm.copyToRealm(character);

                                                    }
                                                });

                                                break;
                                            }
                                        }

                                        @Override
                                        public void onCancelled(FirebaseError firebaseError)
                                        {

                                        }
                                    });

                            // From index 2 on the queries have no limitToLast, but the break after
                            // the first child still keeps one record per path.
                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(2))
                                    .orderByChild("Id").equalTo(itemId)
                                    .addListenerForSingleValueEvent(new ValueEventListener()
                                    {
                                        StoryPlanRecord parsedRecord;

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot)
                                        {
                                            for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                            {
                                                parsedRecord = dataSnapshotChild.getValue(StoryPlanRecord.class);
                                                final Story story = PlannerStateCopier.toStory(parsedRecord);
                                                downloadRealm.executeTransaction(new Realm.Transaction()
                                                {
                                                    @Override
                                                    public void execute(Realm realm)
                                                    {
                                                        realm.copyToRealm(story);

                                                    }
                                                });

                                                break;
                                            }
                                        }

                                        @Override
                                        public void onCancelled(FirebaseError firebaseError)
                                        {

                                        }
                                    });

                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(3))
                                    .orderByChild("Id").equalTo(itemId)
                                    .addListenerForSingleValueEvent(new ValueEventListener()
                                    {
                                        StoryPlanRecord parsedRecord;

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot)
                                        {
                                            for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                            {
                                                parsedRecord = dataSnapshotChild.getValue(StoryPlanRecord.class);
                                                final StoryChapter story = PlannerStateCopier.toStoryChapter(parsedRecord);
                                                downloadRealm.executeTransaction(new Realm.Transaction()
                                                {
                                                    @Override
                                                    public void execute(Realm realm)
                                                    {
                                                        realm.copyToRealm(story);

                                                    }
                                                });

                                                break;
                                            }
                                        }

                                        @Override
                                        public void onCancelled(FirebaseError firebaseError)
                                        {

                                        }
                                    });

                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(4))
                                    .orderByChild("Id").equalTo(itemId)
                                    .addListenerForSingleValueEvent(new ValueEventListener()
                                    {
                                        StoryPlanRecord parsedRecord;

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot)
                                        {
                                            for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                            {
                                                parsedRecord = dataSnapshotChild.getValue(StoryPlanRecord.class);
                                                final StoryScene story = PlannerStateCopier.toStoryScene(parsedRecord);
                                                downloadRealm.executeTransaction(new Realm.Transaction()
                                                {
                                                    @Override
                                                    public void execute(Realm realm)
                                                    {
                                                        realm.copyToRealm(story);

                                                    }
                                                });
                                                break;
                                            }
                                        }

                                        @Override
                                        public void onCancelled(FirebaseError firebaseError)
                                        {

                                        }
                                    });

                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(5))
                                    .orderByChild("Id").equalTo(itemId).
                                    addListenerForSingleValueEvent(new ValueEventListener()
                                    {
                                        StoryPlanRecord parsedRecord;

                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot)
                                        {
                                            for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                            {
                                                parsedRecord = dataSnapshotChild.getValue(StoryPlanRecord.class);
                                                final StoryChapter2 storyPlan4 = PlannerStateCopier.toStoryChapter2(parsedRecord);
                                                downloadRealm.executeTransaction(new Realm.Transaction()
                                                {
                                                    @Override
                                                    public void execute(Realm realm)
                                                    {
                                                        realm.copyToRealm(storyPlan4);

                                                    }
                                                });

                                                break;
                                            }
                                        }

                                        @Override
                                        public void onCancelled(FirebaseError firebaseError)
                                        {

                                        }
                                    });

                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(6))
                                    .orderByChild("Id").equalTo(itemId).addListenerForSingleValueEvent(new ValueEventListener()
                            {
                                StoryPlanRecord parsedRecord;

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot)
                                {
                                    for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                    {
                                        parsedRecord = dataSnapshotChild.getValue(StoryPlanRecord.class);
                                        final StoryScene2 storyPlan5 = PlannerStateCopier.toStoryScene2(parsedRecord);
                                        downloadRealm.executeTransaction(new Realm.Transaction()
                                        {
                                            @Override
                                            public void execute(Realm realm)
                                            {
                                                realm.copyToRealm(storyPlan5);
                                            }
                                        });
                                        break;
                                    }

                                }

                                @Override
                                public void onCancelled(FirebaseError firebaseError)
                                {

                                }
                            });

                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(7))
                                    .orderByChild("Id").equalTo(itemId).addListenerForSingleValueEvent(new ValueEventListener()
                            {
                                StoryPlanRecord parsedRecord;

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot)
                                {
                                    for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                    {
                                        parsedRecord = dataSnapshotChild.getValue(StoryPlanRecord.class);
                                        final PlannerNote plannerNote = PlannerStateCopier.toPlannerNote(parsedRecord);
                                        downloadRealm.executeTransaction(new Realm.Transaction()
                                        {
                                            @Override
                                            public void execute(Realm realm)
                                            {
                                                realm.copyToRealm(plannerNote);
                                            }
                                        });

                                        break;
                                    }
                                }

                                @Override
                                public void onCancelled(FirebaseError firebaseError)
                                {

                                }
                            });

                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(8))
                                    .orderByChild("Id").equalTo(itemId).addListenerForSingleValueEvent(new ValueEventListener()
                            {
                                StoryPlanRecord parsedRecord;

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot)
                                {
                                    for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                    {
                                        parsedRecord = dataSnapshotChild.getValue(StoryPlanRecord.class);
                                        final PlannerEvent planEvent = PlannerStateCopier.toPlannerEvent(parsedRecord);
                                        downloadRealm.executeTransaction(new Realm.Transaction()
                                        {
                                            @Override
                                            public void execute(Realm realm)
                                            {
                                                realm.copyToRealm(planEvent);
                                            }
                                        });
                                        break;
                                    }

                                }

                                @Override
                                public void onCancelled(FirebaseError firebaseError)
                                {

                                }
                            });

                            new Firebase(resolveDatabaseUrl()).child(templateType).child(getChildPath(9))
                                    .orderByChild("Id").equalTo(itemId).addListenerForSingleValueEvent(new ValueEventListener()
                            {
                                StoryPlanRecord parsedRecord;

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot)
                                {
                                    for (DataSnapshot dataSnapshotChild : dataSnapshot.getChildren())
                                    {
                                        parsedRecord = dataSnapshotChild.getValue(StoryPlanRecord.class);
                                        final StoryPlan planning = PlannerStateCopier.toStoryPlan(parsedRecord);
                                        downloadRealm.executeTransaction(new Realm.Transaction()
                                        {
                                            @Override
                                            public void execute(Realm realm)
                                            {
                                                realm.copyToRealm(planning);

                                            }
                                        });
                                        break;
                                    }

                                }

                                @Override
                                public void onCancelled(FirebaseError firebaseError)
                                {

                                }
                            });
                        }
                    });


            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    });

            // Nothing is written until the positive button is pressed.
            dialog.show();
        }
    }

    /**
     * Keeps items and keys as parallel lists that mirror the query's children in query order,
     * driven by a ChildEventListener added in the constructor. Every event redraws the whole list
     * through notifyDataSetChanged. cleanup removes the listener and empties both lists; until it
     * is called, the query keeps delivering events to this adapter.
     */
    protected class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder>
    {

        private Query query;
        private Class<ItemDto> modelClass;
        private List<ItemDto> items;
        private List<String> keys;
        private ChildEventListener childListener;

        protected TemplateAdapter(Query ref, Class<ItemDto> modelClassArg)
        {
            query = ref;
            modelClass = modelClassArg;
            items = new ArrayList<>();
            keys = new ArrayList<>();

            // The listener starts on construction, so a new adapter begins filling as soon as
            // createAdapter returns it.
            childListener = query.addChildEventListener(new ChildEventListener()
            {
                @Override
                public void onCancelled(FirebaseError error)
                {
                }

                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildKey)
                {
                    // Each snapshot is converted to the model class given at construction.
                    ItemDto item = snapshot.getValue(modelClass);
                    String key = snapshot.getKey();
                    // Insert into the correct location, based on previousChildKey
                    if (previousChildKey == null)
                    {
                        items.add(0, item);
                        keys.add(0, key);
                    }
                    else
                    {
                        // Worked order: A arrives with no previous key and goes to index 0; B
                        // after A gives nextIndex 1, equal to size 1, so it is appended; C with a
                        // null previous key then goes in front of A.
                        int previousIndex = keys.indexOf(previousChildKey);
                        int nextIndex = previousIndex + 1;
                        if (nextIndex == items.size())
                        {
                            items.add(item);
                            keys.add(key);
                        }
                        else
                        {
                            items.add(nextIndex, item);
                            keys.add(nextIndex, key);
                        }
                    }
                    notifyDataSetChanged();

                }

                @Override
                public void onChildChanged(DataSnapshot snapshot, String previousChildKey)
                {
                    // Replaces the value in place; the key list is unchanged because a change
                    // keeps the same key.
                    String key = snapshot.getKey();
                    ItemDto newItem = snapshot.getValue(modelClass);
                    int index = keys.indexOf(key);
                    items.set(index, newItem);

                    notifyDataSetChanged();
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildKey)
                {
                    // The old entry is removed before the previous key is looked up, so the insert
                    // index is computed on the list without it. For keys A, B, C with C moving
                    // after A, C is removed, A is at 0, and C goes in at index 1.
                    String key = snapshot.getKey();
                    ItemDto newItem = snapshot.getValue(modelClass);

                    int index = keys.indexOf(key);
                    items.remove(index);
                    keys.remove(index);
                    if (previousChildKey == null)
                    {
                        items.add(0, newItem);
                        keys.add(0, key);
                    }
                    else
                    {
                        int previousIndex = keys.indexOf(previousChildKey);
                        int nextIndex = previousIndex + 1;
                        if (nextIndex == items.size())
                        {
                            items.add(newItem);
                            keys.add(key);
                        }
                        else
                        {
                            items.add(nextIndex, newItem);
                            keys.add(nextIndex, key);
                        }
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot)
                {
                    // Key and item are removed at the same index to keep the two lists aligned.
                    String key = snapshot.getKey();
                    int index = keys.indexOf(key);

                    keys.remove(index);
                    items.remove(index);
                    notifyDataSetChanged();
                }
            });
        }

        protected int getSize()
        {
            return items.size();
        }

        @Override
        public void onBindViewHolder(TemplateViewHolder holder, int position)
        {
            // Positions index items directly, since items holds exactly the rows reported by
            // getItemCount.
            ItemDto model = items.get(position);
            holder.bind(model);
        }

        @Override
        public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflates the layout from getLayoutResId without attaching it; RecyclerView adds it
            // to the parent.
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View rootView = inflater.inflate(getLayoutResId(), parent, false);
            return new TemplateViewHolder(rootView);
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        @Override
        public long getItemId(int position)
        {
            // Ids are just positions, so they change whenever rows shift.
            return position;
        }

        @Override
        public int getItemViewType(int position)
        {
            return super.getItemViewType(position);
        }

        public void cleanup()
        {
            // Clearing the lists does not notify the RecyclerView; callers either attach a new
            // adapter or are stopping the screen.
            query.removeEventListener(childListener);
            items.clear();
            keys.clear();
        }

        protected String getKey(int position)
        {
            // Used by the previous button to read row 0's key for the page cursor.
            return keys.get(position);
        }

        protected ItemDto getItem(int position)
        {
            // Used by the previous button to read row 0's like count for the page cursor.
            return items.get(position);
        }
    }
}
