/*
 * Fills the toolbar, tab strip and pager fields of TransferActivity from the inflated layout and
 * clears them on unbind. Each view is required, so a missing id or wrong type fails as soon as the
 * binding runs.
 */
package com.solsatia.godown.activity.transfer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsatia.godown.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The pager field is filled from the layout id pager, not from an id matching its field name.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
