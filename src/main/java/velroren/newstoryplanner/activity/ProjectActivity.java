/*
 * Shows a project as three tabs, with a header image for each tab and an edit button for the
 * project. The shared Realm is opened in onCreate before super.onCreate. setupHeader then loads
 * the project as a managed Category, which getScreenTitle and onPageSelected read. The project's
 * summary field holds a header image path: onActivityResult writes a picked image's path into it
 * for request 122, and the characters tab loads it when it is set.
 */
package velroren.newstoryplanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import velroren.newstoryplanner.FileUtils;
import velroren.newstoryplanner.R;
import velroren.newstoryplanner.fragment.ProjectCharacterFragment;
import velroren.newstoryplanner.fragment.ProjectEditDialog;
import velroren.newstoryplanner.fragment.ProjectStoryFragment;
import velroren.newstoryplanner.fragment.ProjectWorldFragment;
import velroren.newstoryplanner.entity.Category;

/**
 * Three fixed tabs for a project: characters, world and story. Unlike ItemActivity, it loads the
 * project in setupHeader rather than before super.onCreate.
 */
public class ProjectActivity extends TabbedActivity
{
	// - Static Methods ------------------------------------------------------------------------------------------------

	public static Intent createIntent(Context context, String projectId)
	{
		Intent intent = new Intent(context, ProjectActivity.class);
		intent.putExtra("newStoryPlanner.extra_project_id", projectId);
		return intent;
	}

	// - Private Members -----------------------------------------------------------------------------------------------

	private Realm realm;

	/**
	 * Managed record for the project id in the intent. setupHeader sets it, and it is written only
	 * inside a transaction.
	 */
	private Category project;

	// - Protected Methods ---------------------------------------------------------------------------------------------

	@Override
	protected void setupHeader()
	{
		final RealmQuery<Category> query = realm.where(Category.class);
		query.equalTo("Id", (String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
		// Returns null when no project has this id, and getScreenTitle and onPageSelected then
		// fail on it.
		project = query.findFirst();
	}

	@Override
	protected CharSequence[] getTabTitles()
	{
		// The order here must match the positions used in createPageFragment and onPageSelected.
		return new CharSequence[] {getResources().getString(R.string.characters), getResources().getString(R.string.world), getResources().getString(R.string.story)};
	}

	@Override
	protected Fragment createPageFragment(int position)
	{
		// Position 0 and any value other than 1 or 2 fall through to the characters fragment.
		switch (position)
		{
			case 1:
				return ProjectWorldFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
			case 2:
				return ProjectStoryFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
			default:
				return ProjectCharacterFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
		}
	}

	@Override
	protected int getPageCount()
	{
		// Must equal the length of the array returned by getTabTitles.
		return 3;
	}

	@Override
	protected void onPageSelected(int position)
	{
		switch (position)
		{
			case 0:
				// The break inside the if keeps the character background from replacing the
				// summary image. A null summary falls through to that background.
				if (project.getSummary() != null)
				{
					Glide.with(getApplicationContext()).load(project.getSummary()).into((ImageView)findViewById(R.id.photo_view));
					break;
				}

				Glide.with(getApplicationContext()).load(R.drawable.background_character).into((ImageView)findViewById(R.id.photo_view));
				break;
			case 1:
				Glide.with(getApplicationContext()).load(R.drawable.background_world).into((ImageView)findViewById(R.id.photo_view));
				break;
			default:
				Glide.with(getApplicationContext()).load(R.drawable.background_paper).into((ImageView)findViewById(R.id.photo_view));
				break;
		}
	}

	@Override
	protected String getScreenTitle()
	{
		return project.getName();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The summary is overwritten with the picked file path inside a transaction, because
		// project is a managed object.
		if (requestCode == 122 && resultCode == RESULT_OK && null != data)
		{
			String path = FileUtils.getPathFromUri(ProjectActivity.this, data.getData());

			realm.beginTransaction();
			project.setSummary(path);
			realm.commitTransaction();
			// Only the header is refreshed, by running onPageSelected again for the inherited
			// current page. Unlike ItemActivity, the pager is not rebuilt.
			onPageSelected(currentPage);
		}
	}

	// - Overridden Methods --------------------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Uses the same Realm file and schema version as ItemActivity and ScriptEditActivity. If
		// Realm.init has not run, getInstance throws IllegalStateException, and the catch
		// initialises Realm and retries once.
		int realmVersion = 1;

		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		builder.name("newStoryPlanner.realm");
		builder.schemaVersion(realmVersion);
		RealmConfiguration config = builder.build();

		try
		{
			// The realm is opened before super.onCreate, which calls setupHeader to query it.
			realm = Realm.getInstance(config);
		}
		catch (IllegalStateException e)
		{
			Realm.init(getApplicationContext());
			realm = Realm.getInstance(config);
		}

		super.onCreate(savedInstanceState);

		// The floating button is hidden, and the header edit button opens the project edit dialog
		// for this project id.
		findViewById(R.id.fab).setVisibility(View.GONE);
		(findViewById(R.id.image_edit)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ProjectEditDialog projectEditDialog = ProjectEditDialog.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
				projectEditDialog.show(getSupportFragmentManager(), "edit_project");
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
