package velroren.newstoryplanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import velroren.newstoryplanner.R;
import velroren.newstoryplanner.fragment.BackupFragment;
import velroren.newstoryplanner.fragment.ProjectAddDialog;
import velroren.newstoryplanner.fragment.ProjectListFragment;
import velroren.newstoryplanner.fragment.TemplateAddDialog;
import velroren.newstoryplanner.fragment.TemplateListFragment;

/**
 * Launcher: projects, templates and backup tabs. The button adds a project or a template, and a
 * database chosen for import (request 130) replaces the app's own.
 */
public class MainActivity extends TabLayoutActivity {

    @Override
    protected CharSequence[] getTabTitles() {
        return new CharSequence[]{getString(R.string.tab_projects), getString(R.string.tab_templates), getString(R.string.tab_backup)};
    }

    @Override
    protected Fragment createPageFragment(int position) {
        switch (position) {
            case 0:
                return ProjectListFragment.newInstance();
            case 1:
                return TemplateListFragment.newInstance();
            default:
                return BackupFragment.newInstance();
        }
    }

    @Override
    protected int getPageCount() {
        return 3;
    }

    @Override
    protected void setupHeader() {
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final View fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPager.getCurrentItem() == 0) {
                    new ProjectAddDialog().show(getSupportFragmentManager(), "add_project");
                } else if (viewPager.getCurrentItem() == 1) {
                    new TemplateAddDialog().show(getSupportFragmentManager(), "add_template");
                }
            }
        });
        // The backup tab has nothing to add.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fab.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen backup replaces the database file, then the lists are built again from it.
        if (requestCode == 130 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File database = new File(getFilesDir(), "newStoryPlanner.realm");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(database)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            recreate();
        }
    }
}
