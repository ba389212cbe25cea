package velroren.newstoryplanner.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import velroren.newstoryplanner.ItemChangeListener;
import velroren.newstoryplanner.R;
import velroren.newstoryplanner.model.ItemImage;

/**
 * Dialog that shows one stored photo and removes its record when the user picks the remove button.
 */
public class PhotoDialog extends DialogFragment
        implements DialogInterface.OnClickListener
{
    private Realm realm;
    private ItemImage photo;

    /**
     * The photo id is passed as an argument so it can be looked up again in onCreateDialog.
     */
    public static PhotoDialog newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newStoryPlanner.arg_photo_id", id);
        PhotoDialog fragment = new PhotoDialog();
        fragment.h1(bundle);

        return fragment;
    }

    @Override
    public void g0() {
        super.g0();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void i0() {
        super.i0();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The photo is looked up again by id; if no record matches, the transaction below does
        // nothing.
        RealmQuery<ItemImage> photoQuery = realm.where(ItemImage.class).i().where();
        photoQuery.e("Id", photo.getId());
        ItemImage photoItem = photoQuery.j();
        realm.D(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (photoItem != null) {
                    photoItem.R2();
                }
            }
        });

        // The hosting activity is cast to ItemChangeListener, so any activity that shows this
        // dialog must implement it.
        ItemChangeListener listener = (ItemChangeListener)h();
        if (listener != null) {
            listener.onItemAdded("photo");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View dialogView = h().getLayoutInflater().inflate(R.layout.dialog_photo, null);


        // *******************************
        // Realm Setup
        // *******************************
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.e("newStoryPlanner.realm");
        builder.f(1L);
        RealmConfiguration config = builder.b();
        try {
            realm = Realm.getInstance(config);
        } catch (IllegalStateException ex) {
            // initialize Realm, then try again
            Realm.init(h());
            realm = Realm.getInstance(config);
        }

        // Without arguments photo stays null, and photo.getPath() below would throw.
        if (m() != null) {
            RealmQuery<ItemImage> photoQuery = realm.where(ItemImage.class);
            photoQuery.e("Id", m().getString("newStoryPlanner.arg_photo_id"));
            photo = photoQuery.j();
        }

        // *******************************
        // Views
        // *******************************
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(h());

        ImageView photoView = dialogView.findViewById(R.id.image_photo);
        d.a.a.c.u(h()).p(photo.getPath()).o(photoView);

        alertDialogBuilder.n(dialogView)
                .k(C().getString(R.string.remove), this)
                .h(C().getString(R.string.finish), null);

        return alertDialogBuilder.a();
    }
}
