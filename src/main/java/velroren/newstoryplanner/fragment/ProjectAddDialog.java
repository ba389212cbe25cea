/*
 * Asks for a project name, stores a new Category with that name in the shared Realm database and
 * opens ProjectActivity for it. onCreateDialog inflates the layout and opens the Realm that
 * onClick writes through, and onDestroy closes it.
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

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.activity.ProjectActivity;
import velroren.newstoryplanner.entity.Category;

public class ProjectAddDialog extends DialogFragment implements DialogInterface.OnClickListener
{
    /**
     * Opened in onCreateDialog and closed in onDestroy; onClick writes through it.
     */
    private Realm realm;
    /**
     * Unmanaged Category built in onClick, held in a field so the anonymous transaction can reach
     * it.
     */
    private Category project;
    /**
     * Inflated layout; onClick reads the title field from it.
     */
    private View view = null;

    public void onCancel(DialogInterface dlgInterface) {
        super.onCancel(dlgInterface);
    }

    /**
     * Called for OK only; an empty title shows a toast and saves nothing.
     */
    public void onClick(DialogInterface dialog, int which) {
        TextInputEditText text = (TextInputEditText) view.findViewById(R.id.title);
        // Only an empty string counts as missing; spaces pass.
        if (text.getText() != null && text.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(),getResources().getString(R.string.project_name_empty), Toast.LENGTH_SHORT).show();
        } else {
            // save new project
            project = new Category();
            project.setName(text.getText().toString());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(project);
                }
            });

            // The id passed to ProjectActivity is read from the local project object after the
            // copy.
            Intent callTabActivityIntent = ProjectActivity.createIntent(getActivity(), project.getId());
            startActivity(callTabActivityIntent);
        }
    }

    @Override
    public void onDismiss(DialogInterface dlgInterface) {
        super.onDismiss(dlgInterface);
    }

    @Override
    public void onDestroy(){
        // The field is cleared after closing, so a second call does nothing.
        super.onDestroy();

        // release the Realm instance
        if (realm != null)
        {
            realm.close();
            realm = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        view = inflater.inflate(R.layout.dialog_project_add, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());


        // Same file name and schema version as the other dialogs, so the project lands in the
        // shared database.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);
        RealmConfiguration config = builder.build();

        // Realm.getInstance throws IllegalStateException when Realm.init has not run; the catch
        // initialises Realm and retries once.
        try
        {
            realm = Realm.getInstance(config);
        }
        catch (IllegalStateException ise)
        {
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }


        alertDialog.setTitle(getResources().getString(R.string.new_project));
        alertDialog.setView(view);
        // Only OK is routed to onClick; Cancel just closes the dialog.
        alertDialog.setPositiveButton(android.R.string.ok, this);
        alertDialog.setNegativeButton(android.R.string.cancel, null);

        return alertDialog.create();
    }
}
