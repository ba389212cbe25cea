/*
 * Shows a dialog for editing one Item record in a local Realm database, chosen by an id passed in
 * the fragment arguments. onCreateDialog opens the Realm, loads the record and shows its name.
 * Each title edit is written straight back in its own transaction. An image button starts a picker
 * with request code 123, and a delete button removes the record along with its element records,
 * images and tab rows. onResume loads the record's image path with Glide, and onDestroy closes the
 * Realm, so the listeners that share the handle work only between those two calls.
 */
package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import velroren.newstoryplanner.FileUtils;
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
import velroren.newstoryplanner.model.ElementRecord;
import velroren.newstoryplanner.model.ItemImage;

public class CharacterEditDialog extends DialogFragment implements DialogInterface.OnClickListener{

    /**
     * The record being edited, loaded in onCreateDialog and then read by the title watcher, the
     * delete handler and onResume.
     */
    private Item character;
    /**
     * Opened in onCreateDialog and closed in onDestroy; every query and transaction in this dialog
     * runs on this one instance.
     */
    private Realm realm;
    /**
     * Kept as a field because onResume, which runs after the dialog is built, loads the image into
     * it.
     */
    private ImageView imageView;

    /**
     * The id is stored under the same key that onCreateDialog reads back with getString, and
     * putting it in the arguments lets the framework rebuild the fragment with the same id.
     */
    public static CharacterEditDialog newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putSerializable("newStoryPlanner.arg_project_id", id);
        CharacterEditDialog dialog = new CharacterEditDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if onCreateDialog never opened the Realm, and
        // clearing the field leaves no reference to the closed instance.
        if(realm!=null){
            realm.close();
            realm=null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view  = getActivity().getLayoutInflater().inflate(R.layout.dialog_character_edit, null);
        // Names the database file and sets schema version 1; ProjectEditDialog builds the same
        // configuration, so both dialogs open the same file.
        RealmConfiguration.Builder realmConfigBuilder = new RealmConfiguration.Builder();
        realmConfigBuilder.name("newStoryPlanner.realm");
        realmConfigBuilder.schemaVersion(1);
        RealmConfiguration config = realmConfigBuilder.build();
        try{
            realm = Realm.getInstance(config);
        }catch (IllegalStateException e){
            // Realm has not been initialised yet: initialise it and retry
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        EditText title = (TextInputEditText) view.findViewById(R.id.title);

        RealmQuery<Item> charactersQuery = realm.where(Item.class);
        charactersQuery.equalTo("Id", getArguments().getString("newStoryPlanner.arg_project_id"));
        charactersQuery.findFirst();

        // Matches Item rows whose Id field equals the id argument; findFirst returns the first
        // match, or null when there is none.
        RealmQuery<Item> query = realm.where(Item.class);
        query.equalTo("Id", getArguments().getString("newStoryPlanner.arg_project_id"));

        character = query.findFirst();
        // The stored name is set before the watcher is attached, so this first setText does not
        // start a write transaction.
        title.setText(character.getName());
        imageView = view.findViewById(R.id.image_main);
        title.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the text, down to a single typed character, commits the whole
                // current text as the name in its own transaction, so edits are stored without
                // pressing OK.
                realm.beginTransaction();
                character.setName(s.toString());
                realm.commitTransaction();
            }
        });
        View imageButton = view.findViewById(R.id.button_image);
        imageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Request code 123 identifies this pick when its result comes back;
                // ProjectEditDialog uses 122 for its own pick.
                FileUtils.pickImage(getActivity(), 123);
            }
        });
        View deleteButton = view.findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens a second confirmation dialog, and nothing is removed until its positive
                // button is pressed.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setTitle(getResources().getString(R.string.delete));
                dialog.setMessage(getResources().getString(R.string.deleting_data));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dependent rows are deleted before the Item because every query here
                        // matches on character.getId(), which can no longer be read once the Item
                        // itself has been removed from Realm.
                        RealmQuery<ElementRecord> elementsQuery = realm.where(ElementRecord.class);
                        elementsQuery.equalTo("CharacterId", character.getId());
                        RealmResults<ElementRecord> elements = elementsQuery.findAll();
                        // executeTransaction begins, runs and commits the block, and cancels it if
                        // the block throws; each group has its own transaction, so a failure
                        // partway through leaves the earlier groups already deleted.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                elements.deleteAllFromRealm();
                            }
                        });
                        RealmQuery<ItemImage> imagesQuery = realm.where(ItemImage.class);
                        imagesQuery.equalTo("ItemId", character.getId());
                        RealmResults<ItemImage> images = imagesQuery.findAll();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                images.deleteAllFromRealm();
                            }
                        });
                        // Each of the eight tab tables is searched for one row whose Id equals the
                        // Item's id; a table with no such row yields null, and the checks below
                        // skip it.
                        RealmQuery<ItemTab1> tab1Query = realm.where(ItemTab1.class).findAll().where();
                        tab1Query.equalTo("Id", character.getId());
                        final ItemTab1 itemTab1 = tab1Query.findFirst();
                        RealmQuery<ItemTab2> tab2Query = realm.where(ItemTab2.class).findAll().where();
                        tab2Query.equalTo("Id", character.getId());
                        final ItemTab2 itemTab2 = tab2Query.findFirst();
                        RealmQuery<ItemTab3> tab3Query = realm.where(ItemTab3.class).findAll().where();
                        tab3Query.equalTo("Id", character.getId());
                        final ItemTab3 itemTab3 = tab3Query.findFirst();
                        RealmQuery<ItemTab4> tab4Query = realm.where(ItemTab4.class).findAll().where();
                        tab4Query.equalTo("Id", character.getId());
                        final ItemTab4 itemTab4 = tab4Query.findFirst();
                        RealmQuery<ItemTab5> tab5Query = realm.where(ItemTab5.class).findAll().where();
                        tab5Query.equalTo("Id", character.getId());
                        final ItemTab5 itemTab5 = tab5Query.findFirst();
                        RealmQuery<ItemTab6> tab6Query = realm.where(ItemTab6.class).findAll().where();
                        tab6Query.equalTo("Id", character.getId());
                        final ItemTab6 itemTab6 = tab6Query.findFirst();
                        RealmQuery<ItemTab7> tab7Query = realm.where(ItemTab7.class).findAll().where();
                        tab7Query.equalTo("Id", character.getId());
                        final ItemTab7 itemTab7 = tab7Query.findFirst();
                        RealmQuery<ItemTab8> tab8Query = realm.where(ItemTab8.class).findAll().where();
                        tab8Query.equalTo("Id", character.getId());
                        final ItemTab8 itemTab8 = tab8Query.findFirst();
                        // All tab rows found above are removed together in one transaction.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                if(itemTab1!=null){
                                    itemTab1.deleteFromRealm();
                                }
                                if(itemTab2!=null){
                                    itemTab2.deleteFromRealm();
                                }
                                if(itemTab3!=null){
                                    itemTab3.deleteFromRealm();
                                }
                                if(itemTab4!=null){
                                    itemTab4.deleteFromRealm();
                                }
                                if(itemTab5!=null){
                                    itemTab5.deleteFromRealm();
                                }
                                if(itemTab6!=null){
                                    itemTab6.deleteFromRealm();
                                }
                                if(itemTab7!=null){
                                    itemTab7.deleteFromRealm();
                                }
                                if(itemTab8!=null){
                                    itemTab8.deleteFromRealm();
                                }
                            }
                        });
                        // Looks the Item up again by id into a final local that the transaction
                        // block below can capture.
                        RealmQuery<Item> itemToDeleteQuery = realm.where(Item.class).findAll().where();
                        itemToDeleteQuery.equalTo("Id", character.getId());
                        final Item itemToDelete = itemToDeleteQuery.findFirst();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                itemToDelete.deleteFromRealm();
                            }
                        });

                        // Closes the confirmation and finishes the host activity, so no screen is
                        // left showing the removed record.
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.dismiss();
                    }
                });
                dialog.show();
            }
        });

        builder.setView(view);
        // The OK listener is this fragment, whose onClick does nothing; the dialog just closes,
        // since the name was already saved while typing.
        builder.setPositiveButton(android.R.string.ok, this);
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity returns null once the fragment is detached, and the check keeps that null
        // from reaching Glide.with; reloading on every resume shows whatever image path is stored
        // at that moment.
        if(getActivity()!=null){
            Glide.with(getActivity())
                    .load(character.getImagePath())
                    .into(imageView);
        }
    }

}
