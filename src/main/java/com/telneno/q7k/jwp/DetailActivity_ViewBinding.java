/*
 * Connects DetailActivity to its layout. The constructor looks up each view by id, stores typed
 * references in the activity's fields, and attaches debounced click listeners that all call
 * target.onClick with the tapped view. Views that carry listeners are also kept in fields of this
 * object, so unbind can detach them later. unbind is a one-way reverse: it clears target, nulls
 * every activity field and removes each listener, and a second call throws. Every lookup is
 * required, so the layout must contain every id used here.
 */
package com.telneno.q7k.jwp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds DetailActivity's views. The six lock images and ivBgChart are fields and click targets;
 * ivPageBack, the four question icons and ivAnalyseVip are click targets only. All clicks go to
 * onClick.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already used up.
   */
  public DetailActivity target;

  /**
   * Keeps the lock view so unbind can remove its listener. Each viewIv field below pairs with
   * exactly one listener set in the constructor.
   */
  public View viewIvHighBloodNoVip;

  public View viewIvLungNoVip;

  public View viewIvFatNoVip;

  public View viewIvMetabolismNoVip;

  public View viewIvBgChart;

  public View viewIvPressureNoVip;

  public View viewIvOtherAgeNoVip;

  /**
   * From here on the views have no field on the activity; this reference exists only so unbind can
   * reach them.
   */
  public View viewIvPageBack;

  public View viewIvHighBloodQuestion;

  public View viewIvLungQuestion;

  public View viewIvFatQuestion;

  public View viewIvMetabolizeQuestion;

  public View viewIvAnalyseVip;

  /**
   * Marked for the UI thread because it looks up views and sets listeners on them.
   */
  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // One local is reused for every view that is both a field and a click target, and for the
    // click-only views.
    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another class. A layout change that breaks a binding therefore shows up here, when the
    // screen opens.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvHighBpm = Utils.findRequiredViewAsType(source, R.id.tvHighBpm, "field 'tvHighBpm'", TextView.class);
    target.tvLowBpm = Utils.findRequiredViewAsType(source, R.id.tvLowBpm, "field 'tvLowBpm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvHealthLevelTip = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelTip, "field 'tvHealthLevelTip'", TextView.class);
    target.ivHealthLevelResultTip = Utils.findRequiredViewAsType(source, R.id.ivHealthLevelResultTip, "field 'ivHealthLevelResultTip'", ImageView.class);
    // A plain View lookup: the field accepts any view class, so no type check is made.
    target.viewHealthLevelBg = Utils.findRequiredView(source, R.id.viewHealthLevelBg, "field 'viewHealthLevelBg'");
    target.tvHealthLevelDes = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelDes, "field 'tvHealthLevelDes'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.lnState = Utils.findRequiredViewAsType(source, R.id.lnState, "field 'lnState'", LinearLayout.class);
    // These three are plain Views too, so the layout may use any view class for them.
    target.viewSlow = Utils.findRequiredView(source, R.id.viewSlow, "field 'viewSlow'");
    target.viewNormal = Utils.findRequiredView(source, R.id.viewNormal, "field 'viewNormal'");
    target.viewFast = Utils.findRequiredView(source, R.id.viewFast, "field 'viewFast'");
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // A view that is both a field and a click target is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ivHighBloodNoVip, "field 'ivHighBloodNoVip' and method 'onClick'");
    // castView checks the class of the view already found, and reports a mismatch with the field
    // description rather than a bare ClassCastException.
    target.ivHighBloodNoVip = Utils.castView(view, R.id.ivHighBloodNoVip, "field 'ivHighBloodNoVip'", ImageView.class);
    // Kept so that unbind can clear this listener later.
    viewIvHighBloodNoVip = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the previous one. A fast double tap therefore fires once, even across different bound
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so onClick has to tell the targets apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    // The rest of this card's views are fields only; only the lock image takes clicks.
    target.tvHighBloodPercent = Utils.findRequiredViewAsType(source, R.id.tvHighBloodPercent, "field 'tvHighBloodPercent'", TextView.class);
    target.tvHighBloodMeanAge = Utils.findRequiredViewAsType(source, R.id.tvHighBloodMeanAge, "field 'tvHighBloodMeanAge'", TextView.class);
    target.ivHighBloodState = Utils.findRequiredViewAsType(source, R.id.ivHighBloodState, "field 'ivHighBloodState'", ImageView.class);
    target.tvHighBloodTip = Utils.findRequiredViewAsType(source, R.id.tvHighBloodTip, "field 'tvHighBloodTip'", TextView.class);
    // Each card binds a result tip image and a tip background the same way: fields only, with no
    // listener.
    target.ivHighBloodResultTip = Utils.findRequiredViewAsType(source, R.id.ivHighBloodResultTip, "field 'ivHighBloodResultTip'", ImageView.class);
    target.viewHighBloodTipBg = Utils.findRequiredView(source, R.id.viewHighBloodTipBg, "field 'viewHighBloodTipBg'");
    // The lung lock image follows the same field-plus-listener pattern.
    view = Utils.findRequiredView(source, R.id.ivLungNoVip, "field 'ivLungNoVip' and method 'onClick'");
    target.ivLungNoVip = Utils.castView(view, R.id.ivLungNoVip, "field 'ivLungNoVip'", ImageView.class);
    viewIvLungNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lung card contents, bound as fields only.
    target.tvLungScore = Utils.findRequiredViewAsType(source, R.id.tvLungScore, "field 'tvLungScore'", TextView.class);
    target.tvLungMeanAge = Utils.findRequiredViewAsType(source, R.id.tvLungMeanAge, "field 'tvLungMeanAge'", TextView.class);
    target.ivLungFunState = Utils.findRequiredViewAsType(source, R.id.ivLungFunState, "field 'ivLungFunState'", ImageView.class);
    target.tvLungTip = Utils.findRequiredViewAsType(source, R.id.tvLungTip, "field 'tvLungTip'", TextView.class);
    target.ivLungResultTip = Utils.findRequiredViewAsType(source, R.id.ivLungResultTip, "field 'ivLungResultTip'", ImageView.class);
    target.viewLungTipBg = Utils.findRequiredView(source, R.id.viewLungTipBg, "field 'viewLungTipBg'");
    // The fat lock image follows the same pattern.
    view = Utils.findRequiredView(source, R.id.ivFatNoVip, "field 'ivFatNoVip' and method 'onClick'");
    target.ivFatNoVip = Utils.castView(view, R.id.ivFatNoVip, "field 'ivFatNoVip'", ImageView.class);
    viewIvFatNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFatScore = Utils.findRequiredViewAsType(source, R.id.tvFatScore, "field 'tvFatScore'", TextView.class);
    target.tvFatMeanAge = Utils.findRequiredViewAsType(source, R.id.tvFatMeanAge, "field 'tvFatMeanAge'", TextView.class);
    target.ivFatState = Utils.findRequiredViewAsType(source, R.id.ivFatState, "field 'ivFatState'", ImageView.class);
    target.tvFatTip = Utils.findRequiredViewAsType(source, R.id.tvFatTip, "field 'tvFatTip'", TextView.class);
    target.ivFatResultTip = Utils.findRequiredViewAsType(source, R.id.ivFatResultTip, "field 'ivFatResultTip'", ImageView.class);
    target.viewFatTipBg = Utils.findRequiredView(source, R.id.viewFatTipBg, "field 'viewFatTipBg'");
    // The lock id spells Metabolism, while the tip and question ids spell Metabolize. Each one
    // must match the layout exactly as written.
    view = Utils.findRequiredView(source, R.id.ivMetabolismNoVip, "field 'ivMetabolismNoVip' and method 'onClick'");
    target.ivMetabolismNoVip = Utils.castView(view, R.id.ivMetabolismNoVip, "field 'ivMetabolismNoVip'", ImageView.class);
    viewIvMetabolismNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a tip text is bound for this card; it has no score or state views.
    target.tvMetabolizeTip = Utils.findRequiredViewAsType(source, R.id.tvMetabolizeTip, "field 'tvMetabolizeTip'", TextView.class);
    // The chart background image is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ivBgChart, "field 'ivBgChart' and method 'onClick'");
    target.ivBgChart = Utils.castView(view, R.id.ivBgChart, "field 'ivBgChart'", ImageView.class);
    viewIvBgChart = view;
    // A tap on the chart background also goes to onClick, debounced like the rest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewChartDiv is a plain View field and gets no listener.
    target.viewChartDiv = Utils.findRequiredView(source, R.id.viewChartDiv, "field 'viewChartDiv'");
    view = Utils.findRequiredView(source, R.id.ivPressureNoVip, "field 'ivPressureNoVip' and method 'onClick'");
    target.ivPressureNoVip = Utils.castView(view, R.id.ivPressureNoVip, "field 'ivPressureNoVip'", ImageView.class);
    viewIvPressureNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Pressure card: the state image and text, the tip and its background, all fields only.
    target.ivPressureState = Utils.findRequiredViewAsType(source, R.id.ivPressureState, "field 'ivPressureState'", ImageView.class);
    target.tvPressureState = Utils.findRequiredViewAsType(source, R.id.tvPressureState, "field 'tvPressureState'", TextView.class);
    target.tvPressureTip = Utils.findRequiredViewAsType(source, R.id.tvPressureTip, "field 'tvPressureTip'", TextView.class);
    target.ivPressureResultTip = Utils.findRequiredViewAsType(source, R.id.ivPressureResultTip, "field 'ivPressureResultTip'", ImageView.class);
    target.viewPressureTipBg = Utils.findRequiredView(source, R.id.viewPressureTipBg, "field 'viewPressureTipBg'");
    // Typed as RecyclerView; the binding only stores it and sets nothing on it.
    target.rvOtherAge = Utils.findRequiredViewAsType(source, R.id.rvOtherAge, "field 'rvOtherAge'", RecyclerView.class);
    target.tvOtherAgeTip = Utils.findRequiredViewAsType(source, R.id.tvOtherAgeTip, "field 'tvOtherAgeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivOtherAgeNoVip, "field 'ivOtherAgeNoVip' and method 'onClick'");
    target.ivOtherAgeNoVip = Utils.castView(view, R.id.ivOtherAgeNoVip, "field 'ivOtherAgeNoVip'", ImageView.class);
    viewIvOtherAgeNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These containers are typed ConstraintLayout, so the layout must use that class for each of
    // these ids or the cast fails.
    target.clHighBlood = Utils.findRequiredViewAsType(source, R.id.clHighBlood, "field 'clHighBlood'", ConstraintLayout.class);
    target.clLungFun = Utils.findRequiredViewAsType(source, R.id.clLungFun, "field 'clLungFun'", ConstraintLayout.class);
    target.clFat = Utils.findRequiredViewAsType(source, R.id.clFat, "field 'clFat'", ConstraintLayout.class);
    target.clMetabolize = Utils.findRequiredViewAsType(source, R.id.clMetabolize, "field 'clMetabolize'", ConstraintLayout.class);
    target.clPressure = Utils.findRequiredViewAsType(source, R.id.clPressure, "field 'clPressure'", ConstraintLayout.class);
    target.clOtherAge = Utils.findRequiredViewAsType(source, R.id.clOtherAge, "field 'clOtherAge'", ConstraintLayout.class);
    target.clNoVip = Utils.findRequiredViewAsType(source, R.id.clNoVip, "field 'clNoVip'", ConstraintLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.slView, "field 'slView'", NestedScrollView.class);
    // clEmpty is the last field lookup; every view after this point is click-only.
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.clEmpty, "field 'clEmpty'", ConstraintLayout.class);
    // Click targets only. Their views are kept so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewIvPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four question icons all go to the same onClick, and the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ivHighBloodQuestion, "method 'onClick'");
    viewIvHighBloodQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lung question icon: same listener, with its view kept only for unbind.
    view = Utils.findRequiredView(source, R.id.ivLungQuestion, "method 'onClick'");
    viewIvLungQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatQuestion, "method 'onClick'");
    viewIvFatQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolizeQuestion, "method 'onClick'");
    viewIvMetabolizeQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Together with ivPageBack and the four question icons, this makes six click-only views.
    view = Utils.findRequiredView(source, R.id.ivAnalyseVip, "method 'onClick'");
    viewIvAnalyseVip = view;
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
    // Copied to a local so the field can be cleared before the views are released.
    DetailActivity target = this.target;
    // A second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    // Nulling these lets the activity drop its references to the views. The list mirrors the
    // constructor's field lookups one for one.
    target.tvScore = null;
    target.tvHighBpm = null;
    target.tvLowBpm = null;
    target.tvTime = null;
    target.tvHealthLevelTip = null;
    target.ivHealthLevelResultTip = null;
    target.viewHealthLevelBg = null;
    target.tvHealthLevelDes = null;
    target.ivIndicator = null;
    target.lnState = null;
    target.viewSlow = null;
    target.viewNormal = null;
    target.viewFast = null;
    target.tvSlow = null;
    target.tvNormal = null;
    target.tvFast = null;
    target.lineChart = null;
    // Lock image fields are nulled here with the other fields. Their listeners are removed further
    // down through the viewIv references, not through these fields.
    target.ivHighBloodNoVip = null;
    target.tvHighBloodPercent = null;
    target.tvHighBloodMeanAge = null;
    target.ivHighBloodState = null;
    target.tvHighBloodTip = null;
    target.ivHighBloodResultTip = null;
    target.viewHighBloodTipBg = null;
    target.ivLungNoVip = null;
    target.tvLungScore = null;
    target.tvLungMeanAge = null;
    target.ivLungFunState = null;
    target.tvLungTip = null;
    target.ivLungResultTip = null;
    target.viewLungTipBg = null;
    target.ivFatNoVip = null;
    target.tvFatScore = null;
    target.tvFatMeanAge = null;
    target.ivFatState = null;
    target.tvFatTip = null;
    target.ivFatResultTip = null;
    target.viewFatTipBg = null;
    target.ivMetabolismNoVip = null;
    target.tvMetabolizeTip = null;
    target.ivBgChart = null;
    target.viewChartDiv = null;
    target.ivPressureNoVip = null;
    target.ivPressureState = null;
    target.tvPressureState = null;
    target.tvPressureTip = null;
    target.ivPressureResultTip = null;
    target.viewPressureTipBg = null;
    target.rvOtherAge = null;
    target.tvOtherAgeTip = null;
    target.ivOtherAgeNoVip = null;
    target.clHighBlood = null;
    target.clLungFun = null;
    target.clFat = null;
    target.clMetabolize = null;
    target.clPressure = null;
    target.clOtherAge = null;
    target.clNoVip = null;
    target.slView = null;
    target.clEmpty = null;

    // Each listener is an inner class that holds target, so removing it stops the views from
    // keeping the activity reachable.
    viewIvHighBloodNoVip.setOnClickListener(null);
    // Nulling the reference after detaching lets this binding release the view as well.
    viewIvHighBloodNoVip = null;
    viewIvLungNoVip.setOnClickListener(null);
    viewIvLungNoVip = null;
    viewIvFatNoVip.setOnClickListener(null);
    viewIvFatNoVip = null;
    viewIvMetabolismNoVip.setOnClickListener(null);
    viewIvMetabolismNoVip = null;
    viewIvBgChart.setOnClickListener(null);
    viewIvBgChart = null;
    viewIvPressureNoVip.setOnClickListener(null);
    viewIvPressureNoVip = null;
    viewIvOtherAgeNoVip.setOnClickListener(null);
    viewIvOtherAgeNoVip = null;
    // Click-only views are detached the same way, through the references kept when they were
    // bound.
    viewIvPageBack.setOnClickListener(null);
    viewIvPageBack = null;
    viewIvHighBloodQuestion.setOnClickListener(null);
    viewIvHighBloodQuestion = null;
    viewIvLungQuestion.setOnClickListener(null);
    viewIvLungQuestion = null;
    viewIvFatQuestion.setOnClickListener(null);
    viewIvFatQuestion = null;
    viewIvMetabolizeQuestion.setOnClickListener(null);
    viewIvMetabolizeQuestion = null;
    viewIvAnalyseVip.setOnClickListener(null);
    // After this the binding holds no views, and none of the activity's bound fields are set.
    viewIvAnalyseVip = null;
  }
}
