/*
 * Lets the user name a new item and pick a template for it, then stores the item and opens it.
 * onCreateDialog opens the Realm, queries Chapter records whose Type matches the item-type
 * argument, and fills a spinner with their summaries in query order, so a spinner position indexes
 * straight into templates. On OK, onClick builds an Item from the typed name and the two arguments
 * and copies it into Realm. A second transaction writes eight tab records keyed by item.getId(),
 * and then ItemActivity starts. A progress dialog shown during the save is closed in onDismiss,
 * and the Realm opened in onCreateDialog is closed in onDestroy.
 */
package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.activity.ItemActivity;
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

public class ItemAddDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Opened in onCreateDialog and closed in onDestroy; onClick writes through it, so it is usable
     * only between those two calls.
     */
    private Realm realm;
    /**
     * Unmanaged Item built in onClick, held in a field so the anonymous transaction can reach it.
     */
    private Item item;
    /**
     * Inflated dialog layout; onClick reads the name field from it, so it is set only after
     * onCreateDialog has run.
     */
    private View view = null;
    /**
     * Chapter records whose Type equals the item-type argument, in the same order as the spinner
     * entries, so a spinner position selects a template here.
     */
    private List<Chapter> templates;
    private Spinner templateSpinner;
    /**
     * Created only on the path where a template exists; onDismiss closes it when it is set.
     */
    private ProgressDialog progressDialog;

    /**
     * Both values go into the arguments bundle under the exact keys that onClick and
     * onCreateDialog read back.
     */
    public static ItemAddDialog newInstance(String projectId, String itemType) {
        Bundle args = new Bundle();
        args.putSerializable("newStoryPlanner.arg_project_id", projectId);
        args.putSerializable("newStoryPlanner.arg_item_type", itemType);
        ItemAddDialog fragment = new ItemAddDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs for the OK button only, since Cancel has no listener. An empty name shows a toast and
     * writes nothing; with no templates a toast is shown and nothing is written either, because
     * the template check comes before any write.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (getArguments() != null) {
            TextInputEditText text = (TextInputEditText) view.findViewById(R.id.name);
            // Only an empty string counts as missing; a name made of spaces passes.
            if (text.getText() != null && text.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(),getResources().getString(R.string.item_name_empty), Toast.LENGTH_SHORT).show();
            } else {
                // save new item
                item = new Item();
                item.setName(text.getText().toString());

                item.setProjectId(getArguments().getString("newStoryPlanner.arg_project_id"));
                item.setType(getArguments().getString("newStoryPlanner.arg_item_type"));

                // An empty adapter means no Chapter matched the item type. For example, with three
                // matching chapters and the second one selected, position 1 picks
                // templates.get(1), and that template's id is stored on the item.
                if (!templateSpinner.getAdapter().isEmpty()) {
                    item.setTemplateId(templates.get(templateSpinner.getSelectedItemPosition()).getId());

                    // The progress dialog cannot be cancelled by the user, so it stays until
                    // onDismiss closes it.
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setTitle("Loading...");
                    progressDialog.setMessage(item.getName());
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // The item is written in its own transaction before the tab records; both
                    // steps use the id read from the local item object.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealm(item);
                        }
                    });

                    // One tab record per tab, all carrying the new item's id; LinkSelectorDialog
                    // later finds each of them by that id and a tab number from 1 to 8.
                    final ItemTab1 itemTab1 = new ItemTab1(item.getId());
                    final ItemTab2 itemTab2 = new ItemTab2(item.getId());
                    final ItemTab3 itemTab3 = new ItemTab3(item.getId());
                    final ItemTab4 itemTab4 = new ItemTab4(item.getId());
                    final ItemTab5 itemTab5 = new ItemTab5(item.getId());
                    final ItemTab6 itemTab6 = new ItemTab6(item.getId());
                    final ItemTab7 itemTab7 = new ItemTab7(item.getId());
                    final ItemTab8 itemTab8 = new ItemTab8(item.getId());

                    // All eight tabs are copied in one transaction, so they are committed together
                    // or not at all.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealm(itemTab1);
                            realm.copyToRealm(itemTab2);
                            realm.copyToRealm(itemTab3);
                            realm.copyToRealm(itemTab4);
                            realm.copyToRealm(itemTab5);
                            realm.copyToRealm(itemTab6);
                            realm.copyToRealm(itemTab7);
                            realm.copyToRealm(itemTab8);
                        }
                    });

                    // The template id comes from the item and the type from the arguments.
                    Intent callTabActivityIntent = ItemActivity.createIntent(getActivity(), item.getId(), item.getTemplateId(), getArguments().getString("newStoryPlanner.arg_item_type"), getArguments().getString("newStoryPlanner.arg_project_id"));
                    startActivity(callTabActivityIntent);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_template), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dlgInterface) {
        // Still null when the user never reached the save path, for example after an empty name.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        super.onDismiss(dlgInterface);
    }

    @Override
    public void onDestroy(){
        // The field is cleared after closing, so a second call does nothing.
        super.onDestroy();

        // release the Realm instance
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated with a null parent; setView attaches it to the dialog.
        view = inflater.inflate(R.layout.dialog_item_add, null);

        // Same file name and schema version as the other dialogs, so they all read and write the
        // same database.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);
        RealmConfiguration config = builder.build();

        // Realm.getInstance throws IllegalStateException when Realm.init has not run yet; the
        // catch initialises Realm with the activity and retries once.
        try
        {
            realm = Realm.getInstance(config);
        }
        catch (IllegalStateException ise)
        {
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        if (getArguments() != null) {
            // Templates are Chapter records whose Type field equals the item-type argument.
            RealmQuery<Chapter> query = realm.where(Chapter.class);
            query.equalTo("Type", getArguments().getString("newStoryPlanner.arg_item_type"));
            templates = query.findAll();
        }

        // One summary per template in the same order, which keeps spinner positions aligned with
        // templates.
        ArrayList<String> summaries = new ArrayList<>();
        for (Chapter template : templates) {
            summaries.add(template.getSummary());
        }

        templateSpinner = (Spinner) view.findViewById(R.id.spinner);

        ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, summaries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        templateSpinner.setAdapter(adapter);

        alertDialog.setTitle(getResources().getString(R.string.create));
        alertDialog.setView(view);
        // Only OK is routed to onClick; Cancel just closes the dialog.
        alertDialog.setPositiveButton(android.R.string.ok, this);
        alertDialog.setNegativeButton(android.R.string.cancel, null);

        return alertDialog.create();
    }
}
