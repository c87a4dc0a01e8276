package com.solsatia.godown.activity.transfer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.solsatia.godown.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    this.target = target;

    target.toolbar = b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = b_2.b(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = b_2.b(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
