/*
 * Shows one stored photo in an alert dialog whose positive button deletes it. newInstance puts the
 * photo id in the arguments. onCreateDialog opens the Realm, looks the photo up and loads its path
 * with Glide. The positive button runs onClick, which deletes the record in a transaction and then
 * calls onItemAdded on the hosting activity. The Realm stays open until onDestroy, because both
 * the loaded photo and the delete need it.
 */
package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import velroren.newstoryplanner.ItemChangeListener;
import velroren.newstoryplanner.R;
import velroren.newstoryplanner.model.ItemImage;

public class PhotoDialog extends DialogFragment
        implements DialogInterface.OnClickListener
{
    /**
     * Opened in onCreateDialog and closed in onDestroy; photo is read through it, so the object is
     * usable only while it is open.
     */
    private Realm realm;
    /**
     * Looked up once in onCreateDialog; onClick takes only its id from it.
     */
    private ItemImage photo;

    public static PhotoDialog newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newStoryPlanner.arg_photo_id", id);
        PhotoDialog fragment = new PhotoDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The record is looked up again by id instead of deleting photo directly; if no record has
        // that id any more, findFirst returns null and the transaction writes nothing.
        RealmQuery<ItemImage> photoQuery = realm.where(ItemImage.class).findAll().where();
        photoQuery.equalTo("Id", photo.getId());
        ItemImage photoItem = photoQuery.findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (photoItem != null) {
                    photoItem.deleteFromRealm();
                }
            }
        });

        // The cast throws ClassCastException if the hosting activity does not implement
        // ItemChangeListener; the string "photo" is the value passed to onItemAdded.
        ItemChangeListener listener = (ItemChangeListener)getActivity();
        if (listener != null) {
            listener.onItemAdded("photo");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_photo, null);


        // *******************************
        // Realm Setup
        // *******************************
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("newStoryPlanner.realm");
        builder.schemaVersion(1L);
        RealmConfiguration config = builder.build();
        try {
            realm = Realm.getInstance(config);
        } catch (IllegalStateException ex) {
            // initialize Realm, then try again
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        if (getArguments() != null) {
            RealmQuery<ItemImage> photoQuery = realm.where(ItemImage.class);
            photoQuery.equalTo("Id", getArguments().getString("newStoryPlanner.arg_photo_id"));
            // findFirst returns null when no ItemImage has the given id.
            photo = photoQuery.findFirst();
        }

        // *******************************
        // Views
        // *******************************
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        ImageView photoView = dialogView.findViewById(R.id.image_photo);
        Glide.with(getActivity()).load(photo.getPath()).into(photoView);

        // The positive button calls this class's onClick; the negative button has no listener, so
        // it only closes the dialog.
        alertDialogBuilder.setView(dialogView)
                .setPositiveButton(getResources().getString(R.string.remove), this)
                .setNegativeButton(getResources().getString(R.string.finish), null);

        return alertDialogBuilder.create();
    }
}
