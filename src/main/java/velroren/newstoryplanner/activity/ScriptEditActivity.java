/*
 * Hosts the editor for one script and a delete action for it. A script lives in two Realm files
 * keyed by the same id: the Script record in newStoryPlanner.realm and its ScriptBody in
 * script.realm. For that reason both files are opened in onCreate and both are closed in
 * onDestroy. Deleting from the menu asks for confirmation, removes the record from each file and
 * then finishes. Unlike the tabbed activities, the files are opened after super.onCreate.
 */
package velroren.newstoryplanner.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.fragment.ScriptEditFragment;
import velroren.newstoryplanner.model.Script;
import velroren.newstoryplanner.model.ScriptBody;

public class ScriptEditActivity extends FragmentHostActivity
{
	// - Static Methods ------------------------------------------------------------------------------------------------

	public static Intent createIntent(Context context, String scriptId)
	{
		Intent intent = new Intent(context, ScriptEditActivity.class);
		intent.putExtra("newStoryPlanner.extra_script_id", scriptId);
		return intent;
	}

	// - Private Members -----------------------------------------------------------------------------------------------

	private Realm realm;
	/**
	 * Second Realm, over script.realm, which holds ScriptBody records.
	 */
	private Realm scriptRealm;

	// - Protected Methods -------------------------------------------------------

	@Override
	protected Fragment createFragment()
	{
		return ScriptEditFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_script_id"));
	}

	@Override
	protected String getScreenTitle()
	{
		return getResources().getString(R.string.script);
	}

	// - Overridden Methods --------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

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

		// This config differs from the first only in its file name; it reuses the same schema
		// version variable.
		RealmConfiguration.Builder scriptBuilder = new RealmConfiguration.Builder();
		scriptBuilder.name("script.realm");
		scriptBuilder.schemaVersion(realmVersion);
		RealmConfiguration scriptConfig = scriptBuilder.build();

		try
		{
			scriptRealm = Realm.getInstance(scriptConfig);
		}
		catch (IllegalStateException e)
		{
			Realm.init(getApplicationContext());
			scriptRealm = Realm.getInstance(scriptConfig);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_delete, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		if (menuItem.getItemId() == R.id.menu_delete)
		{
			final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();

			final String scriptId = (String)getIntent().getSerializableExtra("newStoryPlanner.extra_script_id");
			dialog.setTitle(getResources().getString(R.string.delete));
			dialog.setMessage(getResources().getString(R.string.deleting_script));
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.delete), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int i)
				{
					// findAll().where() builds a query over the result set of all scripts, and the
					// id filter then picks the one record.
					final RealmQuery<Script> query = realm.where(Script.class).findAll().where();
					query.equalTo("Id", scriptId);
					final Script script = query.findFirst();

					// Each file gets its own transaction, so the Script is removed before the body
					// lookup runs. A record that is not found is skipped by the null check.
					realm.executeTransaction(new Realm.Transaction()
					{
						@Override
						public void execute(Realm r)
						{
							if (script != null)
							{
								script.deleteFromRealm();
							}
						}
					});

					final RealmQuery<ScriptBody> bodyQuery = scriptRealm.where(ScriptBody.class).findAll().where();
					bodyQuery.equalTo("Id", scriptId);
					final ScriptBody scriptBody = bodyQuery.findFirst();

					scriptRealm.executeTransaction(new Realm.Transaction()
					{
						@Override
						public void execute(Realm r)
						{
							if (scriptBody != null)
							{
								scriptBody.deleteFromRealm();
							}
						}
					});

					dialog.dismiss();
					// Finishing after both deletes closes the editor, whose script no longer
					// exists.
					finish();
				}
			});

			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int i)
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		}

		// Returns true for every menu item, including ones other than delete, which marks each as
		// handled.
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (realm != null)
		{
			realm.close();
			realm = null;
		}

		if (scriptRealm != null)
		{
			scriptRealm.close();
			scriptRealm = null;
		}
	}
}
