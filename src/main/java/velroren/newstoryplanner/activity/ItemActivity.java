/*
 * Shows one item as a set of tabs, one per template section plus a final photo tab, with a header
 * image that follows the selected page. onCreate opens the shared Realm, loads the template and
 * the item by the ids in the launching intent, and fills templateCount, itemPageCount and
 * tabTitles before calling super.onCreate. getTabTitles, getPageCount and createPageFragment then
 * read those fields. Picked images come back through onActivityResult, are written to Realm, and
 * the pager is rebuilt through showItemPage. The Realm opened in onCreate is closed in onDestroy.
 */
package velroren.newstoryplanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import velroren.newstoryplanner.FileUtils;
import velroren.newstoryplanner.ItemChangeListener;
import velroren.newstoryplanner.R;
import velroren.newstoryplanner.fragment.CharacterEditDialog;
import velroren.newstoryplanner.fragment.PhotoGridFragment;
import velroren.newstoryplanner.fragment.StoryItemFragment;
import velroren.newstoryplanner.model.ItemImage;
import velroren.newstoryplanner.model.item.Item;
import velroren.newstoryplanner.story.StoryCharacter;

public class ItemActivity extends TabbedActivity implements ItemChangeListener
{
	// - Static Methods ------------------------------------------------------------------------------------------------

	public static Intent createIntent(Context context, String itemId, String templateId, String type, String projectId)
	{
		// The extras are stored as Strings and read back through getSerializableExtra with a
		// String cast, so the keys here must match the ones read in createPageFragment,
		// onPageSelected and onCreate.
		Intent intent = new Intent(context, ItemActivity.class);
		intent.putExtra("newStoryPlanner.extra_item_id", itemId);
		intent.putExtra("newStoryPlanner.extra_template_id", templateId);
		intent.putExtra("newStoryPlanner.extra_type", type);
		intent.putExtra("newStoryPlanner.extra_project_id", projectId);
		return intent;
	}

	// - Private Members -----------------------------------------------------------------------------------------------

	private Realm realm;

	/**
	 * Managed Realm object for the item id in the intent. getScreenTitle and onPageSelected read
	 * it, and onActivityResult writes it; it stays null if no item has that id.
	 */
	private Item item;
	/**
	 * Holds the new gallery image between its creation and the transaction that copies it, so the
	 * anonymous Realm.Transaction can reach it.
	 */
	private ItemImage itemImage;

	/**
	 * The template's strength as read, not capped at eight; getPageCount adds one to it for the
	 * photo tab.
	 */
	private int templateCount;
	/**
	 * Number of section titles actually added in onCreate, at most eight. Positions below it are
	 * section pages and the rest open the photo grid.
	 */
	private int itemPageCount;
	/**
	 * Section titles in template order, with the photo title always as the last entry.
	 */
	private CharSequence[] tabTitles;

	// - Protected Methods ---------------------------------------------------------------------------------------------

	@Override
	protected void setupHeader()
	{
	}

	@Override
	protected CharSequence[] getTabTitles()
	{
		return tabTitles;
	}

	@Override
	protected Fragment createPageFragment(int position)
	{
		// Position p below itemPageCount opens section p + 1, so position 0 is section 1 and
		// position 7 is section 8. Every other position, including the last page, gets the photo
		// grid for the item.
		if (position < itemPageCount)
		{
			switch (position)
			{
				case 0:
					return StoryItemFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"), 1, (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
				case 1:
					return StoryItemFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"), 2, (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
				case 2:
					return StoryItemFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"), 3, (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
				case 3:
					return StoryItemFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"), 4, (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
				case 4:
					return StoryItemFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"), 5, (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
				case 5:
					return StoryItemFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"), 6, (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
				case 6:
					return StoryItemFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"), 7, (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
				case 7:
					return StoryItemFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"), 8, (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
			}
		}

		return PhotoGridFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"));
	}

	@Override
	protected int getPageCount()
	{
		// The extra page is the photo tab. Example: a strength of 3 gives 4 pages, with positions
		// 0 to 2 for sections and position 3 for photos.
		return templateCount + 1;
	}

	@Override
	protected void onPageSelected(int position)
	{
		// Gallery images are looked up on every page change, so images added since the last
		// selection are included.
		final RealmQuery<ItemImage> imageQuery = realm.where(ItemImage.class);
		imageQuery.equalTo("ItemId", (String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"));
		RealmResults<ItemImage> images = imageQuery.findAll();

		String path = item.getImagePath();

		// When the item has its own image, it takes the first page and the gallery images are shifted by one
		if (position != 0)
		{
			// Example with three gallery images: with an item image set, position 2 loads
			// images[1]; with no item image, position 2 loads images[2]. When neither branch
			// matches, the header keeps the image it already showed.
			if (path != null && images.size() >= position)
			{
				Glide.with(getApplicationContext()).load(images.get(position - 1).getPath()).into((ImageView)findViewById(R.id.photo_view));
			}
			else if ((item.getImagePath() == null || item.getImagePath().isEmpty()) && images.size() > position)
			{
				Glide.with(getApplicationContext()).load(images.get(position).getPath()).into((ImageView)findViewById(R.id.photo_view));
			}
		}
		else
		{
			// On the first page the item's own image comes first, then the first gallery image,
			// then the project background drawable.
			if (path != null)
			{
				Glide.with(getApplicationContext()).load(item.getImagePath()).into((ImageView)findViewById(R.id.photo_view));
			}
			else
			{
				if (images.size() > 0)
				{
					images.get(position).getPath();

					Glide.with(getApplicationContext()).load(images.get(position).getPath()).into((ImageView)findViewById(R.id.photo_view));
				}
				else
				{
					Glide.with(getApplicationContext()).load(R.drawable.background_project).into((ImageView)findViewById(R.id.photo_view));
				}
			}
		}
	}

	@Override
	protected String getScreenTitle()
	{
		// Depends on item having been found in onCreate.
		return item.getName();
	}

	@Override
	public void showItemPage(int position)
	{
		// Installs a fresh adapter built from the current titles and page count, then returns the
		// pager to the given position.
		pagerAdapter = new SlidingTabAdapter(getSupportFragmentManager(), getTabTitles(), getPageCount());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onItemAdded(String itemId)
	{
		pagerAdapter = new SlidingTabAdapter(getSupportFragmentManager(), getTabTitles(), getPageCount());
		viewPager.setAdapter(pagerAdapter);
		// The last position is templateCount, which is never below itemPageCount, so the pager
		// always lands on the photo grid.
		viewPager.setCurrentItem(getPageCount() - 1);
	}

	// - Overridden Methods --------------------------------------------------------------------------------------------

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request 123 sets the item's own image. Because item is a managed Realm object, the write
		// has to happen inside a transaction.
		if (requestCode == 123 && resultCode == RESULT_OK && null != data)
		{
			String path = FileUtils.getPathFromUri(ItemActivity.this, data.getData());

			realm.beginTransaction();
			item.setImagePath(path);
			realm.commitTransaction();

			showItemPage(viewPager.getCurrentItem());
		}

		// Request 124 adds a gallery image: a new unmanaged ItemImage is tied to the item id and
		// then copied into Realm.
		if (requestCode == 124 && resultCode == RESULT_OK && null != data)
		{
			String path = FileUtils.getPathFromUri(ItemActivity.this, data.getData());

			itemImage = new ItemImage();
			itemImage.setItemId((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"));
			itemImage.setPath(path);

			realm.executeTransaction(new Realm.Transaction()
			{
				@Override
				public void execute(Realm r)
				{
					r.copyToRealm(itemImage);
				}
			});

			// Rebuilding the pager at the current position reloads the pages after the write.
			showItemPage(viewPager.getCurrentItem());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Uses the same file name and schema version as ProjectActivity and ScriptEditActivity, so
		// they all open one database.
		int realmVersion = 1;

		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		builder.name("newStoryPlanner.realm");
		builder.schemaVersion(realmVersion);
		RealmConfiguration config = builder.build();

		try
		{
			realm = Realm.getInstance(config);
		}
		catch (IllegalStateException e)
		{
			Realm.init(getApplicationContext());
			realm = Realm.getInstance(config);
		}

		final RealmQuery<StoryCharacter> templateQuery = realm.where(StoryCharacter.class);
		templateQuery.equalTo("Id", (String)getIntent().getSerializableExtra("newStoryPlanner.extra_template_id"));
		StoryCharacter template = templateQuery.findFirst();

		final RealmQuery<Item> itemQuery = realm.where(Item.class);
		itemQuery.equalTo("Id", (String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"));
		item = itemQuery.findFirst();

		List<String> titles = new ArrayList<>();

		if (template != null)
		{
			// Example: a strength of 3 adds nickname, biography and appearance as titles. A
			// strength of 0, or a missing template, adds none and leaves only the photo tab.
			templateCount = template.getStrength();

			for (int i = 0; i < templateCount; i++)
			{
				String title = null;

				switch (i)
				{
					case 0:
						title = template.getNickname();
						break;
					case 1:
						title = template.getBiography();
						break;
					case 2:
						title = template.getAppearance();
						break;
					case 3:
						title = template.getPersonality();
						break;
					case 4:
						title = template.getGoal();
						break;
					case 5:
						title = template.getFear();
						break;
					case 6:
						title = template.getMotivation();
						break;
					case 7:
						title = template.getBackstory();
						break;
					// Indexes from 8 upward add no title, so itemPageCount never exceeds eight.
					default:
						continue;
				}

				titles.add(title);
			}
		}

		// Taken before the photo title is appended, so it counts section titles only.
		itemPageCount = titles.size();
		titles.add(getResources().getString(R.string.photo));
		tabTitles = titles.toArray(new CharSequence[titles.size()]);

		// The tab fields above are filled before this call.
		super.onCreate(savedInstanceState);

		// The floating button is hidden, and the header edit button opens the character edit
		// dialog for this item's id.
		findViewById(R.id.fab).setVisibility(View.GONE);
		(findViewById(R.id.image_edit)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				CharacterEditDialog itemEditDialog = CharacterEditDialog.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_item_id"));
				itemEditDialog.show(getSupportFragmentManager(), "edit_item");
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// The null check and reset make the close run at most once.
		if (realm != null)
		{
			realm.close();
			realm = null;
		}
	}
}
