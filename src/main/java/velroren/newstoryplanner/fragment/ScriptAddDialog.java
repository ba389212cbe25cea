/*
 * Creates a script from a title typed into a dialog and opens it for editing. Script details and
 * script bodies live in two Realm files, newStoryPlanner.realm and script.realm; both are opened
 * in onCreateDialog and closed in onDestroy. On OK, onClick stores a Script with the title, the
 * current date and the project id. It then stores a ScriptBody keyed by the script's id in the
 * second file and starts ScriptEditActivity with that id. The two writes are separate transactions
 * on separate files, so each one commits on its own.
 */
package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Date;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.activity.ScriptEditActivity;
import velroren.newstoryplanner.model.Script;
import velroren.newstoryplanner.model.ScriptBody;

/**
 * Dialogue for creating new script
 */
public class ScriptAddDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * DB with script info
     */
    private Realm projectRealm;
    /**
     * DB with script body
     */
    private Realm scriptRealm;
    /**
     * New script object
     */
    private Script script;
    /**
     * New script body object
     */
    private ScriptBody scriptBody;
    /**
     * Dialogue view
     */
    private View view = null;

    /**
     * Create new instance of ScriptAddDialog fragment
     * @param projectId - parent project id
     * @return fragment
     */
    public static ScriptAddDialog newInstance(String projectId) {
        // The project id is stored under the key that onClick reads back.
        Bundle args = new Bundle();
        args.putSerializable("newStoryPlanner.arg_project_id", projectId);
        ScriptAddDialog fragment = new ScriptAddDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void onCancel(DialogInterface dlgInterface) {
        super.onCancel(dlgInterface);
    }

    /**
     * Callback for Ok button.
     * @param dialog - dialogue
     * @param which - button that was clicked
     */
    public void onClick(DialogInterface dialog, int which) {
        TextInputEditText text = (TextInputEditText) view.findViewById(R.id.title);
        // Only an empty string counts as missing; spaces pass, and an empty title shows a toast
        // and saves nothing.
        if (text.getText() != null && text.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(),getResources().getString(R.string.script_name_empty), Toast.LENGTH_SHORT).show();
        } else {
            // save new script
            script = new Script();
            script.setName(text.getText().toString());
            // The date is the moment OK was pressed.
            script.setDate(new Date());

            // Without arguments the script is saved with no project id set.
            if (getArguments() != null) {
                script.setProjectId(getArguments().getString("newStoryPlanner.arg_project_id"));
            }

            // The script goes into the project database first, and its id is then reused for the
            // body.
            projectRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm projectRealm) {
                    projectRealm.copyToRealm(script);
                }
            });

            // save new script body

            scriptBody = new ScriptBody(script.getId());

            // Written in the second file in its own transaction, after the script's transaction
            // has already committed.
            scriptRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm scriptRealm) {
                    scriptRealm.copyToRealm(scriptBody);
                }
            });

            // The editor receives only the script id and looks up the rest itself.
            Intent callTabActivityIntent = ScriptEditActivity.createIntent(getActivity(), script.getId());
            startActivity(callTabActivityIntent);
        }
    }

    @Override
    public void onDismiss(DialogInterface dlgInterface) {
        super.onDismiss(dlgInterface);
    }

    @Override
    public void onDestroy(){
        // Each instance is closed and cleared on its own, so either may be null without affecting
        // the other.
        super.onDestroy();

        // release the Realm instances
        if (projectRealm != null) {
            projectRealm.close();
            projectRealm = null;
        }

        if (scriptRealm != null) {
            scriptRealm.close();
            scriptRealm = null;
        }
    }

    /**
     * Creates dialogue
     * @return dialogue
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Reuses the project dialog layout, which supplies the title field read in onClick.
        view = inflater.inflate(R.layout.dialog_project_add, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // Same file name and schema version as the other dialogs, so the script record lands in
        // the shared database.
        RealmConfiguration.Builder projectConfigBuilder = new RealmConfiguration.Builder();
        projectConfigBuilder.name("newStoryPlanner.realm");
        projectConfigBuilder.schemaVersion(1L);
        RealmConfiguration projectConfig = projectConfigBuilder.build();

        // Realm.getInstance throws IllegalStateException when Realm.init has not run; the catch
        // initialises Realm and retries once.
        try
        {
            projectRealm = Realm.getInstance(projectConfig);
        }
        catch (IllegalStateException ise)
        {
            Realm.init(getActivity());
            projectRealm = Realm.getInstance(projectConfig);
        }

        RealmConfiguration.Builder scriptConfigBuilder = new RealmConfiguration.Builder();
        // A separate file holds script bodies, and it needs its own configuration and Realm
        // instance.
        scriptConfigBuilder.name("script.realm");
        scriptConfigBuilder.schemaVersion(1L);
        RealmConfiguration scriptConfig = scriptConfigBuilder.build();

        try
        {
            scriptRealm = Realm.getInstance(scriptConfig);
        }
        catch (IllegalStateException ise)
        {
            Realm.init(getActivity());
            scriptRealm = Realm.getInstance(scriptConfig);
        }

        alertDialog.setTitle(getResources().getString(R.string.new_script));
        alertDialog.setView(view);
        // Only OK is routed to onClick; Cancel just closes the dialog.
        alertDialog.setPositiveButton(android.R.string.ok, this);
        alertDialog.setNegativeButton(android.R.string.cancel, null);

        return alertDialog.create();
    }
}
