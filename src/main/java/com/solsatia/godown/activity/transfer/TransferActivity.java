/*
 * Screen with two tabs, each an Fr_Transfer page, tied to a toolbar with an up button. onCreate
 * binds the views and then runs setupViews, which installs the pager adapter and links the tab
 * strip to the pager. Results from started activities are handed to every fragment the fragment
 * manager currently holds.
 */
package com.solsatia.godown.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.solsatia.godown.R;
import com.solsatia.godown.activity.BaseActivity;
import com.solsatia.godown.activity.fragments.Fr_Transfer;

import java.util.List;

public class TransferActivity extends BaseActivity {


    Toolbar toolbar;

    TabLayout tabLayout;
    ViewPager mViewPager;
    private TransferPagerAdapter pagerAdapter;

    /**
     * The adapter must be set before setupWithViewPager, because the tabs are built from the
     * adapter's count and page titles.
     */
    private void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new TransferPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Each result is sent to every attached fragment, whatever the request code, so each fragment
     * has to ignore codes it did not start. The superclass is not called here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("requestCode::1:", "" + requestCode);
        Log.d("resultCode::2:", "" + resultCode);
        Log.d("data:::3:", "" + data);

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);

        setupViews();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);

    }

    /**
     * Two pages whose titles come from transfer_from and transfer_to; both are Fr_Transfer
     * instances, told apart by the position passed to newInstance.
     */
    public class TransferPagerAdapter extends FragmentPagerAdapter {

        public TransferPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return Fr_Transfer.newInstance(position);
            } else if (position == 1) {
                return Fr_Transfer.newInstance(position);
            } else {
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.transfer_from);
                case 1:
                    return getString(R.string.transfer_to);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Fixes the page count at 2, so positions outside 0 and 1 are never requested and the
            // null branches above are not reached.
            return 2;
        }
    }


}
