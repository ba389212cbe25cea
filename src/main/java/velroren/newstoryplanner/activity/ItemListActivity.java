/*
 * Lists the items of one type in a project. The list fragment, the add dialog opened by the
 * floating button and the screen title all read the project id and type from the launching intent,
 * so the raw type string is also what the title shows.
 */
package velroren.newstoryplanner.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import velroren.newstoryplanner.fragment.ItemAddDialog;
import velroren.newstoryplanner.fragment.ItemListFragment;

public class ItemListActivity extends ListHostActivity
{
	// - Static Methods ------------------------------------------------------------------------------------------------

	public static Intent createIntent(Context context, String projectId, String type)
	{
		Intent intent = new Intent(context, ItemListActivity.class);
		intent.putExtra("newStoryPlanner.extra_project_id", projectId);
		// Read back under the same key by onFabClick, createFragment and getScreenTitle.
		intent.putExtra("newStoryPlanner.extra_type", type);
		return intent;
	}

	// - Protected Methods ---------------------------------------------------------------------------------------------

	@Override
	protected void onFabClick()
	{
		// The dialog gets the same project id and type that the list fragment is created with.
		ItemAddDialog itemAddDialog = ItemAddDialog.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_type"));
		itemAddDialog.show(getSupportFragmentManager(), "add_item");
	}

	@Override
	protected Fragment createFragment()
	{
		return ItemListFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"), (String)getIntent().getSerializableExtra("newStoryPlanner.extra_type"));
	}

	@Override
	protected String getScreenTitle()
	{
		return (String)getIntent().getSerializableExtra("newStoryPlanner.extra_type");
	}
}
