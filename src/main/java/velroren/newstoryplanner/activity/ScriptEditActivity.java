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

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.fragment.ScriptEditFragment;
import velroren.newstoryplanner.model.Script;
import velroren.newstoryplanner.model.ScriptBody;

/**
 * Edits one script. Scripts live in the shared realm and their bodies in a separate
 * "script.realm"; both are opened here so a delete can remove both records.
 */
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

	private d0 realm;
	private d0 scriptRealm;

	// - Protected Methods -------------------------------------------------------

	@Override
	protected Fragment createFragment()
	{
		return ScriptEditFragment.newInstance((String)getIntent().getSerializableExtra("newStoryPlanner.extra_script_id"));
	}

	@Override
	protected String getToolbarTitle()
	{
		return getResources().getString(R.string.script);
	}

	// - Overridden Methods --------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Here super.onCreate runs first, so the fragment it creates cannot rely on this
		// activity's realms already being open.
		super.onCreate(savedInstanceState);

		int realmVersion = 1;

		h0.a builder = new h0.a();
		builder.e("newStoryPlanner.realm");
		builder.f(realmVersion);
		h0 config = builder.b();

		try
		{
			realm = d0.F(config);
		}
		catch (IllegalStateException e)
		{
			d0.H(getApplicationContext());
			realm = d0.F(config);
		}

		h0.a scriptBuilder = new h0.a();
		// This uses the same schema version as the main realm, but a separate file.
		scriptBuilder.e("script.realm");
		scriptBuilder.f(realmVersion);
		h0 scriptConfig = scriptBuilder.b();

		try
		{
			scriptRealm = d0.F(scriptConfig);
		}
		catch (IllegalStateException e)
		{
			d0.H(getApplicationContext());
			scriptRealm = d0.F(scriptConfig);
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
			final androidx.appcompat.app.b_2 dialog = new androidx.appcompat.app.b_2.a(this).a();

			final String scriptId = (String)getIntent().getSerializableExtra("newStoryPlanner.extra_script_id");
			dialog.setTitle(getResources().getString(R.string.delete));
			dialog.k(getResources().getString(R.string.deleting_script));
			dialog.g(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.delete), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int i)
				{
					// Deletion happens in two realms with two separate transactions and is not
					// atomic, so the script row can be removed while its body remains if the
					// second step fails. A missing record in either realm is skipped.
					final RealmQuery<Script> query = realm.K(Script.class).i().t();
					query.e("Id", scriptId);
					final Script script = query.j();

					realm.D(new d0.a()
					{
						@Override
						public void a(d0 r)
						{
							if (script != null)
							{
								script.R2();
							}
						}
					});

					final RealmQuery<ScriptBody> bodyQuery = scriptRealm.K(ScriptBody.class).i().t();
					bodyQuery.e("Id", scriptId);
					final ScriptBody scriptBody = bodyQuery.j();

					scriptRealm.D(new d0.a()
					{
						@Override
						public void a(d0 r)
						{
							if (scriptBody != null)
							{
								scriptBody.R2();
							}
						}
					});

					dialog.dismiss();
					// Closes the editor after the delete, since the script no longer exists.
					finish();
				}
			});

			dialog.g(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int i)
				{
					dialog.dismiss();
				}
			});

			dialog.show();
		}

		// Consumes every menu selection, not only delete.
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
			// Each realm is closed independently, so a null one does not block closing the other.
			scriptRealm.close();
			scriptRealm = null;
		}
	}
}
