/*
 * Ties MainActivity to its layout. The constructor looks up each required view, fills the
 * activity's six view fields and sends clicks from all six clickable views to the single onClick;
 * unbind nulls those fields and detaches every listener.
 */
package com.telneno.q7k.jwp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Each clickable view is kept so unbind can clear its listener; ivHistoryTab, ivMeasureSwitch,
   * ivAnalysisTab and ivSetting have no field in the activity and are held only here.
   */
  public View viewFlVip;

  public View viewIvGuide;

  public View viewIvHistoryTab;

  public View viewIvMeasureSwitch;

  public View viewIvAnalysisTab;

  public View viewIvSetting;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast; castView throws
    // if it is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.flVip, "field 'flVip' and method 'onClick'");
    target.flVip = Utils.castView(view, R.id.flVip, "field 'flVip'", FrameLayout.class);
    viewFlVip = view;
    // Every listener forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivGuide, "field 'ivGuide' and method 'onClick'");
    target.ivGuide = Utils.castView(view, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
    viewIvGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // viewTag is kept as a plain View, so no cast is needed.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    // Click-only views are still required: a missing id throws here during binding.
    view = Utils.findRequiredView(source, R.id.ivHistoryTab, "method 'onClick'");
    viewIvHistoryTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMeasureSwitch, "method 'onClick'");
    viewIvMeasureSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAnalysisTab, "method 'onClick'");
    viewIvAnalysisTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flVip = null;
    target.ivBgView = null;
    target.ivGuide = null;
    target.tvPageTitle = null;
    target.viewTag = null;
    target.ivAd = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    viewFlVip.setOnClickListener(null);
    viewFlVip = null;
    viewIvGuide.setOnClickListener(null);
    viewIvGuide = null;
    viewIvHistoryTab.setOnClickListener(null);
    viewIvHistoryTab = null;
    viewIvMeasureSwitch.setOnClickListener(null);
    viewIvMeasureSwitch = null;
    viewIvAnalysisTab.setOnClickListener(null);
    viewIvAnalysisTab = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
  }
}
