/*
 * Builds a settings-style screen from the community_tab layout and wires six tappable items:
 * export, import, share the app, help, update log and rate. Export opens the Realm file
 * newStoryPlanner.realm at schema version 1 and writes a copy into the activity's external cache
 * directory. It then closes the Realm and hands the copy to a share chooser through a FileProvider
 * URI. Import asks for confirmation, then passes control to FileUtils.openFileChooser with request
 * code 130. Both flows ask for storage permission first and carry on in the same click without
 * waiting for the user's answer.
 */
package velroren.newstoryplanner.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

import velroren.newstoryplanner.FileUtils;
import velroren.newstoryplanner.R;

public class BackupFragment extends Fragment {

    /**
     * Read and write storage permissions are requested together as one group whenever a request is
     * made.
     */
    private static String [] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };


    /**
     * Checks only WRITE_EXTERNAL_STORAGE; if that is granted nothing is requested, even when read
     * is not. Otherwise it asks for both entries of storagePermissions with request code 1. The
     * call returns at once and the user's answer goes to the activity's permission callback, not
     * to this fragment.
     */
    private void requestStoragePermission(Activity activity){

        int permission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED){

            //we dont have permission so prompt user
            ActivityCompat.requestPermissions(
                    activity,
                    storagePermissions,
                    1);
        }
    }

    /**
     * Takes no arguments, so nothing has to be restored from a Bundle when the fragment is
     * recreated.
     */
    public static BackupFragment newInstance() {
        return new BackupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        BackupFragment.super.onCreate(savedInstanceState);
        // The layout must contain all six view ids used below; findViewById returns null for a
        // missing id, and setting a listener on null throws.
        View view = inflater.inflate(R.layout.community_tab, container, false);


        view.findViewById(R.id.image_text_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage Permissions

                requestStoragePermission(getActivity());

                //export database
                RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
                // The name and schema version decide which file is opened; a different name would
                // open or create a separate, empty Realm file instead of the app's data.
                builder.name("newStoryPlanner.realm");
                builder.schemaVersion(1L);
                RealmConfiguration config = builder.build();
                Realm realm;
                // If getInstance throws IllegalStateException, Realm.init is run with the activity
                // as context and the open is tried once more; a second failure is not caught.
                try {
                    realm = Realm.getInstance(config);
                } catch (IllegalStateException exception) {

                    // initialise Realm, then open it again
                    Realm.init(getActivity());

                    realm = Realm.getInstance(config);
                }
                // Starts as null and is set only when the fragment is still attached to an
                // activity, and the share step below depends on it.
                File file = null;
                try {
                    if(getActivity()!=null) {
                        file = new File(getActivity().getExternalCacheDir(), "newStoryPlanner.realm");
                    }
                    // Any copy left by an earlier export is removed first, because writeCopyTo
                    // throws RealmFileException when the target file already exists.
                    file.delete();
                    // The copy is taken while the instance is still open; it must come before the
                    // close call below.
                    realm.writeCopyTo(file);
                } catch (io.realm.exceptions.RealmFileException exception) {
                    exception.printStackTrace();
                    // Nothing is offered to share when the copy could not be written.
                    file = null;
                    Toast.makeText(getActivity(), getResources().getString(R.string.export_failed), Toast.LENGTH_SHORT).show();
                }
                // Runs on both the success path and the RealmFileException path, so the instance
                // opened above is released either way.
                realm.close();
                // Subject and body both use the back_up_data_for string; the file itself is
                // attached only in the guarded block below.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, "");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.back_up_data_for));
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.back_up_data_for));
                // The chooser opens only when a file was written. The file is exposed through the
                // FileProvider authority from resources.
                if (getActivity() != null && file != null) {
                    // getUriForFile throws IllegalArgumentException unless the authority matches a
                    // declared provider and the cache path is covered by that provider's
                    // configured paths.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getString(R.string.file_provider_authority), file));

                    // The chooser title is a literal and is not taken from string resources.
                    startActivity(Intent.createChooser(intent, "Send back up data"));
                }
            }
        });

        // Import is guarded by a confirmation dialog built from the activity, so a tap while the
        // fragment is detached does nothing.
        view.findViewById(R.id.image_text_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {

                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getResources().getString(R.string.importDatabase));
                    // Setting Dialog Message
                    alertDialog.setMessage(getResources().getString(R.string.warning_before_import));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.importWord), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //jump to select database
                            requestStoragePermission(getActivity());
                            // Request code 130 is the value any code matching the picker's result
                            // must compare against; changing it here breaks that match.
                            FileUtils.openFileChooser(getActivity(), 130);
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Showing Alert Message
                    alertDialog.show();

                }
            }
        });

        // Sends a fixed promotional text with ACTION_SEND directly, without a chooser, so the
        // system decides how to offer target apps.
        view.findViewById(R.id.image_text_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Check out this app for creating story and world-building: https://play.google.com/store/apps/details?id=velroren.newstoryplanner");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

        view.findViewById(R.id.image_text_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help shows only the not_ready message for a short time.
                Snackbar snackbar = Snackbar
                        .make(view,
                        getResources().getString(R.string.not_ready), Snackbar.LENGTH_SHORT);

                snackbar.setAction("Action", null);

                snackbar.show();
            }
        });

        // The update log text is built from string literals here, not from resources, so it is
        // shown in the same language on every locale.
        view.findViewById(R.id.image_text_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("Update Log");
                    // Setting Dialog Message
                    alertDialog.setMessage("\nAdded Community Template\n" +
                            "\n" +
                            "Critical bug fixed : Fix app crash because of putting big number in slider question template\n" +
                            "\n" +
                            "New features : Export and Import database\n" +
                            "\n" +
                            "Minor features : Share this app and what's new\n" +
                            "\n" +
                            "UI update");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Showing Alert Message
                    alertDialog.show();

                }
            }
        });

        // Builds a market URI from this app's own package name, so it always points at the listing
        // of the installed package.
        view.findViewById(R.id.image_text_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity()!=null) {
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // When no installed app can handle the market scheme, the exception is caught
                    // and the tap has no effect.
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        });

        // The listeners above capture the fragment and call getActivity at click time, not at
        // inflation time.
        return view;
    }
}
