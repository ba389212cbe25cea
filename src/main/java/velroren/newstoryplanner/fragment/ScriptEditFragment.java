/*
 * Edits the text of one script, found by the id passed to newInstance. Two Realm files are opened:
 * the project database, which holds the Script row whose last-opened date is set each time the
 * view is created, and "script.realm", which holds the ScriptBody with the text. A TextWatcher on
 * the EditText shows the text length and writes the whole text back to the body after each change,
 * creating the body if it is missing. onDestroyView closes both Realms.
 */
package velroren.newstoryplanner.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.Date;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.model.Script;
import velroren.newstoryplanner.model.ScriptBody;

public class ScriptEditFragment extends Fragment {
    private Realm realm;
    /**
     * Second database file that holds only ScriptBody rows, matched to their Script by the same Id
     * value.
     */
    private Realm scriptRealm;

    private String wordCountText;
    /**
     * Managed body row that every edit updates in place; it stays null until the first edit when
     * the script has no body yet.
     */
    private ScriptBody scriptContent;

    public static ScriptEditFragment newInstance(String p_scriptId) {
        Bundle args = new Bundle();
        args.putSerializable("newStoryPlanner.arg_script_id", p_scriptId);
        ScriptEditFragment fragment = new ScriptEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.script_edit_fragment, container, false);

        RealmConfiguration.Builder config_builder = new RealmConfiguration.Builder();
        config_builder.name("newStoryPlanner.realm");
        config_builder.schemaVersion(1);
        RealmConfiguration config = config_builder.build();
        try
        {
            realm = Realm.getInstance(config);
        } catch(IllegalStateException e)
        {
            Realm.init(getActivity());
            realm = Realm.getInstance(config);
        }

        // Built like the project configuration but with its own file name, so each file keeps its
        // own schema version and data.
        RealmConfiguration.Builder config_script_builder = new RealmConfiguration.Builder();
        config_script_builder.name("script.realm");
        config_script_builder.schemaVersion(1);
        RealmConfiguration config_script = config_script_builder.build();
        try
        {
            scriptRealm = Realm.getInstance(config_script);
        } catch(IllegalStateException e)
        {
            Realm.init(getActivity());
            scriptRealm = Realm.getInstance(config_script);
        }

        RealmQuery <Script> query = realm.where(Script.class);
        query.equalTo("Id", getArguments().getString("newStoryPlanner.arg_script_id"));
        Script script = query.findFirst();

        // Realm objects can only change inside a write transaction; when no Script matches, the
        // transaction commits with nothing changed.
        realm.beginTransaction();
        if(script != null)
        {
            script.setLastOpened(new Date());
        }
        realm.commitTransaction();

        // The body is looked up by the same script id in the other file.
        RealmQuery <ScriptBody> body_query = scriptRealm.where(ScriptBody.class);
        body_query.equalTo("Id", getArguments().getString("newStoryPlanner.arg_script_id"));
        scriptContent = body_query.findFirst();

        final TextView wordCountView = (TextView) v.findViewById(R.id.text_count);

        final EditText editText = (EditText) v.findViewById(R.id.edit_text_script);
        // The watcher is added before the stored text is put into the field below, so that load
        // fires it too: the count shows at once and the unchanged text is written back in one
        // transaction.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // run will happen before the text is updated
            }

            // The count is the char length of the whole field, not of the change in s: "hello
            // world" gives "word count : 11".
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // run will happen when the text is updated
                wordCountText = "word count : " + editText.getText().toString().length();
                wordCountView.setText(wordCountText);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // run will happen after the text is updated; saves the text to the script body
                scriptRealm.beginTransaction();
                // Every edit rewrites the whole body in its own transaction; a script without a
                // body, such as one restored from a backup of the project database, gets one here.
                if (scriptContent == null) {
                    // copyToRealm returns the managed copy, and keeping it means later edits
                    // update this row instead of adding another.
                    scriptContent = scriptRealm.copyToRealm(new ScriptBody(getArguments().getString("newStoryPlanner.arg_script_id")));
                }
                scriptContent.setContent(s.toString());
                scriptRealm.commitTransaction();
            }

        });

        // With no stored body the field stays empty and no row exists until the first edit.
        if(scriptContent != null)
        {
            editText.setText(scriptContent.getContent());
        }
        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Both Realms are closed and nulled together, since the view that used them is gone.
        if (realm != null)
        {
            realm.close();
            realm = null;
        }
        if (scriptRealm != null)
        {
            scriptRealm.close();
            scriptRealm = null;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }
}
