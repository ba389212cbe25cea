/*
 * Fills one link slot on one tab of an item, either with another item of a given type in the same
 * project or with custom text. onCreateDialog reads the tab number, loads the matching tab record
 * through loadItem, and lists the project's items of that type, sorted by name. A tapped list row
 * or the custom button builds a link string, and applyItem stores it with setValue at the slot
 * position inside a transaction. The hosting activity is then asked, through ItemChangeListener,
 * to show the tab's page, and the dialog closes.
 */
package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import velroren.newstoryplanner.ItemChangeListener;
import velroren.newstoryplanner.R;
import velroren.newstoryplanner.model.item.Item;
import velroren.newstoryplanner.model.item.ItemTab1;
import velroren.newstoryplanner.model.item.ItemTab2;
import velroren.newstoryplanner.model.item.ItemTab3;
import velroren.newstoryplanner.model.item.ItemTab4;
import velroren.newstoryplanner.model.item.ItemTab5;
import velroren.newstoryplanner.model.item.ItemTab6;
import velroren.newstoryplanner.model.item.ItemTab7;
import velroren.newstoryplanner.model.item.ItemTab8;

public class LinkSelectorDialog extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * Opened in onCreateDialog and closed in onDestroy; the tab record loaded through it is
     * written in applyItem.
     */
    private Realm realm;
    /**
     * Tab number from the arguments; loadItem and applyItem both switch on it, so it must be set
     * before loadItem runs. If there are no arguments it stays 0, and neither switch matches.
     */
    private int tab;

    /**
     * Only the field for the current tab is loaded; the other seven stay null.
     */
    private ItemTab1 itemTab1;
    private ItemTab2 itemTab2;
    private ItemTab3 itemTab3;
    private ItemTab4 itemTab4;
    private ItemTab5 itemTab5;
    private ItemTab6 itemTab6;
    private ItemTab7 itemTab7;
    private ItemTab8 itemTab8;

    /**
     * Arguments are read back by these exact keys. Tab is expected to be 1 to 8 to match the
     * switch in loadItem and applyItem. Position is the link slot index passed to setValue.
     */
    public static LinkSelectorDialog newInstance(String projectId, String itemType, String itemId, int tab, int position) {
        Bundle args = new Bundle();
        args.putSerializable("newStoryPlanner.arg_item_type", itemType);
        args.putSerializable("newStoryPlanner.arg_project_id", projectId);
        args.putSerializable("newStoryPlanner.arg_item_id", itemId);
        args.putSerializable("newStoryPlanner.arg_tab", tab);
        args.putSerializable("newStoryPlanner.arg_pos", position);
        LinkSelectorDialog fragment = new LinkSelectorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void onCancel(DialogInterface dlgInterface) {
        super.onCancel(dlgInterface);
    }

    /**
     * Left empty because the dialog has no positive button; the list and the custom button handle
     * selection.
     */
    public void onClick(DialogInterface dialog, int which) {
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
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent; setView attaches it to the dialog.
        View view =  inflater.inflate(R.layout.dialog_link_selector, null);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Same file name and schema version as the add dialogs, so the tab records they create are
        // found here.
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);
        RealmConfiguration config = builder.build();

        try
        {
            // Realm.getInstance throws IllegalStateException when Realm.init has not run; the
            // catch initialises Realm and retries once.
            realm = Realm.getInstance(config);
        }
        catch (IllegalStateException ise)
        {
            Realm.init(getActivity());

            realm = Realm.getInstance(config);
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        if (getArguments() != null) {
            tab = getArguments().getInt("newStoryPlanner.arg_tab");
        }

        // Puts the current tab's record into its field; applyItem later modifies that same object.
        loadItem();

        ListView listView = (ListView) view.findViewById(R.id.list_item);

        // labels and values are filled in one loop, so a list position indexes both.
        final List<String> labels = new ArrayList<>();
        final List<String> values = new ArrayList<>();

        // Candidates are items of the given project and type, sorted by Name, so the rows appear
        // in name order.
        RealmQuery<Item> query = realm.where(Item.class);
        query.equalTo("ProjectId", getArguments().getString("newStoryPlanner.arg_project_id"));
        query.equalTo("Type", getArguments().getString("newStoryPlanner.arg_item_type"));
        query.sort("Name");

        RealmResults<Item> items = query.findAll();
        for (Item item : items) {
            labels.add(item.getName());
            // link value: template id, name and id joined by the element divider
            values.add(item.getTemplateId() + "plann.ele_div" + item.getName() + "plann.ele_div" + item.getId());
        }

        final EditText customText = (EditText) view.findViewById(R.id.edit_text_custom);

        view.findViewById(R.id.button_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; any non-empty text, even
                // spaces, is accepted.
                if (customText.getText() != null && customText.getText().toString().length() > 0) {
                    // The word custom takes the place of the template id and the id part is left
                    // empty, so text Forest gives customplann.ele_divForestplann.ele_div.
                    String value = "customplann.ele_div" + customText.getText().toString() + "plann.ele_div";

                    if (getArguments() != null) {
                        applyItem(getArguments().getInt("newStoryPlanner.arg_pos"), value);
                    }

                    // The host activity is cast to ItemChangeListener, and the tab is passed as a
                    // zero-based page index, so tab 3 shows page 2.
                    ItemChangeListener itemChangeListener = (ItemChangeListener) getActivity();
                    if (itemChangeListener != null) {
                        itemChangeListener.showItemPage(getArguments().getInt("newStoryPlanner.arg_tab") - 1);
                    }

                    // Dismissed only after the value is written and the page change has been
                    // requested.
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_text), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, android.R.id.text1, labels);

        // Rows show only names, while the stored value comes from values at the same position.
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                // Row 0 stores the link of the first item in name order.
                String value = values.get(position);

                if (getArguments() != null) {
                    applyItem(getArguments().getInt("newStoryPlanner.arg_pos"), value);
                }

                ItemChangeListener itemChangeListener = (ItemChangeListener) getActivity();
                if (itemChangeListener != null) {
                    itemChangeListener.showItemPage(getArguments().getInt("newStoryPlanner.arg_tab") - 1);
                }

                dismiss();
            }
        });

        alertDialog.setTitle(getResources().getString(R.string.select));
        alertDialog.setView(view);
        // With no positive button, the dialog closes through Cancel, a row tap or the custom
        // button.
        alertDialog.setNegativeButton(android.R.string.cancel, null);


        return alertDialog.create();
    }


    /**
     * Looks up the tab record whose Id equals the item-id argument, in the table for the current
     * tab. findFirst returns null when nothing matches, and a tab outside 1 to 8 loads nothing.
     */
    public void loadItem() {
        if (getArguments() != null) {
            String id = getArguments().getString("newStoryPlanner.arg_item_id");

            switch (tab) {
                case 1: {
                    RealmQuery<ItemTab1> query = realm.where(ItemTab1.class);
                    query.equalTo("Id", id);
                    itemTab1 = query.findFirst();
                    break;
                }
                case 2: {
                    RealmQuery<ItemTab2> query = realm.where(ItemTab2.class);
                    query.equalTo("Id", id);
                    itemTab2 = query.findFirst();
                    break;
                }
                case 3: {
                    RealmQuery<ItemTab3> query = realm.where(ItemTab3.class);
                    query.equalTo("Id", id);
                    itemTab3 = query.findFirst();
                    break;
                }
                case 4: {
                    RealmQuery<ItemTab4> query = realm.where(ItemTab4.class);
                    query.equalTo("Id", id);
                    itemTab4 = query.findFirst();
                    break;
                }
                case 5: {
                    RealmQuery<ItemTab5> query = realm.where(ItemTab5.class);
                    query.equalTo("Id", id);
                    itemTab5 = query.findFirst();
                    break;
                }
                case 6: {
                    RealmQuery<ItemTab6> query = realm.where(ItemTab6.class);
                    query.equalTo("Id", id);
                    itemTab6 = query.findFirst();
                    break;
                }
                case 7: {
                    RealmQuery<ItemTab7> query = realm.where(ItemTab7.class);
                    query.equalTo("Id", id);
                    itemTab7 = query.findFirst();
                    break;
                }
                case 8: {
                    RealmQuery<ItemTab8> query = realm.where(ItemTab8.class);
                    query.equalTo("Id", id);
                    itemTab8 = query.findFirst();
                    break;
                }
            }
        }
    }

    /**
     * Writes link into slot pos of the loaded tab record. The record comes from a query, so it is
     * a managed object, and Realm allows changes to it only inside a transaction; that is why the
     * switch sits between beginTransaction and commitTransaction. A tab outside 1 to 8 commits an
     * empty transaction.
     */
    private void applyItem(int pos, String link) {
        realm.beginTransaction();
        switch (tab) {
            case 1:
                itemTab1.setValue(pos, link);
                break;
            case 2:
                itemTab2.setValue(pos, link);
                break;
            case 3:
                itemTab3.setValue(pos, link);
                break;
            case 4:
                itemTab4.setValue(pos, link);
                break;
            case 5:
                itemTab5.setValue(pos, link);
                break;
            case 6:
                itemTab6.setValue(pos, link);
                break;
            case 7:
                itemTab7.setValue(pos, link);
                break;
            case 8:
                itemTab8.setValue(pos, link);
                break;
        }
        realm.commitTransaction();
    }
}
