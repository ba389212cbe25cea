/*
 * Lists the scripts of one project. The list fragment and the add dialog opened by the floating
 * button both take the project id from the launching intent.
 */
package velroren.newstoryplanner.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import velroren.newstoryplanner.fragment.ScriptAddDialog;
import velroren.newstoryplanner.fragment.ScriptListFragment;

public class ScriptListActivity extends ListHostActivity
{
	// - Static Methods ------------------------------------------------------------------------------------------------

	public static Intent createIntent(Context context, String projectId)
	{
		Intent intent = new Intent(context, ScriptListActivity.class);
		intent.putExtra("newStoryPlanner.extra_project_id", projectId);
		return intent;
	}

	// - Protected Methods ---------------------------------------------------------------------------------------------

	@Override
	protected void onFabClick()
	{
		ScriptAddDialog scriptAddDialog = ScriptAddDialog.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
		scriptAddDialog.show(getSupportFragmentManager(), "add_script");
	}

	@Override
	protected Fragment createFragment()
	{
		return ScriptListFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_project_id"));
	}

	@Override
	protected String getScreenTitle()
	{
		// The title is a fixed literal, unlike ScriptEditActivity, which reads R.string.script.
		return "Script";
	}
}
