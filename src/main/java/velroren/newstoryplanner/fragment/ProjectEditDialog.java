/*
 * Shows a dialog for editing one Category record, the project, chosen by an id passed in the
 * fragment arguments. onCreateDialog opens the shared Realm file, shows the project's name if the
 * record exists, and writes every title edit back in its own transaction. An image button starts a
 * picker with request code 122. The delete path runs behind a confirmation and a non-cancelable
 * progress dialog. For each Item whose ProjectId matches, it removes the Item's element records,
 * images and tab rows and then the Item, and after all items it removes the Category itself.
 * onResume loads the project's summary field as the image source, and onDestroy closes the Realm.
 */
package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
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

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import velroren.newstoryplanner.FileUtils;
import velroren.newstoryplanner.R;
import velroren.newstoryplanner.entity.Category;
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

public class ProjectEditDialog extends DialogFragment implements DialogInterface.OnClickListener{

    /**
     * Null when no Category has the given id; the title watcher and onResume both check for that.
     */
    private Category project;
    /**
     * Opened in onCreateDialog and closed in onDestroy; all listeners below, including the delete
     * handler, use this one instance.
     */
    private Realm realm;
    private ImageView imageView;

    /**
     * The id is stored under the key that onCreateDialog reads with getString; the delete handler
     * reads it from the arguments again to find both the project's items and the Category.
     */
    public static ProjectEditDialog newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putSerializable("newStoryPlanner.arg_project_id", id);
        ProjectEditDialog dialog = new ProjectEditDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateDialog opened the Realm, and
        // clearing the field drops the reference to the closed instance.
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
    public Dialog onCreateDialog(Bundle save) {
        View view  = getActivity().getLayoutInflater().inflate(R.layout.dialog_project_edit, null);
        // Same file name and schema version 1 as CharacterEditDialog, so both dialogs read and
        // write the same database.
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
        // Looked up before the project query so that onResume has the view even when the project
        // is missing.
        imageView = view.findViewById(R.id.image_main);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        EditText title = (TextInputEditText) view.findViewById(R.id.title);

        // Matches the Category whose Id field equals the id argument; findFirst returns it or
        // null.
        RealmQuery<Category> projectsQuery = realm.where(Category.class);
        projectsQuery.equalTo("Id", getArguments().getString("newStoryPlanner.arg_project_id"));

        // A missing project leaves the title empty instead of crashing here, and typing in the
        // field afterwards saves nothing.
        project = projectsQuery.findFirst();
        if(project!=null){
            title.setText(project.getName());
        }

        title.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (project == null) {
                    return;
                }
                // Every text change commits the whole current text as the name in its own write
                // transaction, so there is no separate save step.
                realm.beginTransaction();
                project.setName(s.toString());
                realm.commitTransaction();
            }
        });
        View imageButton = view.findViewById(R.id.button_image);
        imageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Request code 122 marks this pick as the project's image, unlike the 123 used by
                // CharacterEditDialog.
                FileUtils.pickImage(getActivity(), 122);
            }
        });
        View deleteButton = view.findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The delete button only opens this confirmation, and nothing is removed until its
                // positive button is pressed.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setTitle("Delete");
                dialog.setMessage("This Project and all its data will be deleted");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the current title text as its message; setCancelable(false) keeps
                        // a back press from closing it before it is dismissed at the end of the
                        // deletion.
                        ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setTitle("Deleting...");
                        progressDialog.setMessage(title.getText());
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // Items belong to the project through a ProjectId equal to the same id
                        // argument that identifies the Category.
                        RealmQuery<Item> charactersQuery = realm.where(Item.class);
                        charactersQuery.equalTo("ProjectId", getArguments().getString("newStoryPlanner.arg_project_id"));
                        RealmResults<Item> characters = charactersQuery.findAll();
                        // Each item is removed in the same order as in CharacterEditDialog:
                        // element records, images, tab rows, then the item itself, because its id
                        // can't be read once it is deleted.
                        for(final Item character:characters) {
                            RealmQuery<ElementRecord> elementsQuery = realm.where(ElementRecord.class);
                            elementsQuery.equalTo("CharacterId", character.getId());
                            RealmResults<ElementRecord> elements = elementsQuery.findAll();
                            // Each group is deleted in its own transaction, so if one fails, the
                            // earlier groups and items stay deleted.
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
                            // Each of the eight tab tables may hold one row with the item's id; a
                            // missing row gives null, and the checks in the transaction below skip
                            // it.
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
                            // All tab rows found for this item are removed in a single
                            // transaction.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    if (itemTab1 != null) {
                                        itemTab1.deleteFromRealm();
                                    }
                                    if (itemTab2 != null) {
                                        itemTab2.deleteFromRealm();
                                    }
                                    if (itemTab3 != null) {
                                        itemTab3.deleteFromRealm();
                                    }
                                    if (itemTab4 != null) {
                                        itemTab4.deleteFromRealm();
                                    }
                                    if (itemTab5 != null) {
                                        itemTab5.deleteFromRealm();
                                    }
                                    if (itemTab6 != null) {
                                        itemTab6.deleteFromRealm();
                                    }
                                    if (itemTab7 != null) {
                                        itemTab7.deleteFromRealm();
                                    }
                                    if (itemTab8 != null) {
                                        itemTab8.deleteFromRealm();
                                    }
                                }
                            });
                            // Looks the item up again by id into a final local that the
                            // transaction can capture.
                            RealmQuery<Item> itemToDeleteQuery = realm.where(Item.class).findAll().where();
                            itemToDeleteQuery.equalTo("Id", character.getId());
                            final Item itemToDelete = itemToDeleteQuery.findFirst();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    itemToDelete.deleteFromRealm();
                                }
                            });

                        }
                            // The Category is removed only after all of its items, again looked up
                            // by the id argument; the null check inside the transaction makes a
                            // missing project a no-op.
                            RealmQuery<Category> categoryToDeleteQuery = realm.where(Category.class).findAll().where();
                            categoryToDeleteQuery.equalTo("Id", getArguments().getString("newStoryPlanner.arg_project_id"));
                            final Category categoryToDelete = categoryToDeleteQuery.findFirst();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    if(categoryToDelete!=null) {
                                        categoryToDelete.deleteFromRealm();
                                    }
                                }
                            });
                            // The progress dialog and confirmation are closed, then the host
                            // activity is finished, so no screen is left showing the deleted
                            // project.
                            progressDialog.dismiss();
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Titles the dialog from a string resource; the fields and buttons come from the inflated
        // layout set as the view.
        builder.setTitle(getResources().getString(R.string.project));
        builder.setView(view);
        // The OK listener is this fragment, whose onClick does nothing, so OK only closes the
        // dialog; edits were already saved as typed.
        builder.setPositiveButton(android.R.string.ok, this);
        return builder.create();
    }

    /**
     * The image is refreshed on resume so that a newly picked image appears when the picker
     * returns. The image source is the project's summary field; a missing project shows none.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getActivity is null when the fragment is detached, and project is null when no record
        // matched; either one skips the Glide load.
        if(getActivity()!=null && project!=null){
            com.bumptech.glide.Glide.with(getActivity())
                    .load(project.getSummary())
                    .into(imageView);
        }
    }

}
