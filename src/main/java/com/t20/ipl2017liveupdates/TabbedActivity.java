package com.t20.ipl2017liveupdates;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * A screen of a toolbar over tabs and a pager, one tab per title. Page numbers handed to
 * getPage start at 1, as the page fragments expect.
 */
public abstract class TabbedActivity extends AppCompatActivity {

    protected abstract Fragment getPage(int page);

    protected ViewPager setUpTabs(String title, final String[] tabTitles) {
        setContentView(R.layout.fragment_teams);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(title);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return getPage(position + 1);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page from the stored data.
                return POSITION_NONE;
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        return pager;
    }
}
