package velroren.newstoryplanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the screen tests share: running the main looper, finding views and dialogs as a user sees
 * them, and opening the app's databases.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs what is posted to the main looper, long enough for layouts and animations to settle. */
    public static void idle() {
        // This moves the paused main looper's clock on 500 ms and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The app's database of that file name ("newStoryPlanner.realm", "script.realm"). */
    public static Realm realm(Context context, String name) {
        // Realm must be initialised before an instance is opened.
        Realm.init(context);
        // Only the file name is set; everything else keeps the builder's defaults.
        return Realm.getInstance(new RealmConfiguration.Builder().name(name).build());
    }

    /** The dialog shown last. */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static TextView withText(View root, String text) {
        // Hidden views and everything under them are skipped, so text on a tab that is not shown
        // never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the text's characters, whatever CharSequence type the view holds.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the given one started last, or null. */
    public static Intent started(Activity activity) {
        // Each call removes the intent it returns, so a second call for the same start gives null
        // or a later start.
        return shadowOf(activity).getNextStartedActivity();
    }
}
