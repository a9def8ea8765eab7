/*
 * Lists the stored heart-rate records newest first and lets the user open one, swipe-delete one or
 * wipe them all. initView opens a Realm instance from the shared configuration, installs the swipe
 * menu, its click listener and the row spacing, then calls loadHistory, which fills the live
 * results and the adapter; onDestroy closes that same instance. The swipe listener and the
 * delete-all dialog both write through this Realm and switch between the list and the empty-state
 * view. A row tap hands its record to DetailActivity.
 */
package com.telneno.q7k.jwp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.telneno.q7k.jwp.adapter.HistoryAdapter;
import com.telneno.q7k.jwp.bean.HeartRateEntity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.base.common.shared.util.RealmManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import per.goweii.anylayer.AnyLayer;

public class HistoryActivity extends BaseActivity implements HistoryAdapter.ItemClickListener {
    @BindView(R.id.rvContent)
    public SwipeRecyclerView rvContent;
    @BindView(R.id.lnEmpty)
    public ConstraintLayout lnEmpty;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;

    /**
     * Opened in initView and closed in onDestroy; every query and transaction on this screen runs
     * on it, so it must stay open while the list is shown.
     */
    public Realm realm;
    /**
     * Built only by loadHistory when at least one record exists, so it stays null if the screen
     * opened with an empty store.
     */
    public HistoryAdapter adapter;
    /**
     * Live Realm results sorted newest first; the swipe listener deletes from it by adapter
     * position, so its order must match what the adapter shows.
     */
    public RealmResults<HeartRateEntity> heartRateResults;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void onItemClick(HeartRateEntity heartRateEntity) {
        // The isHistory flag set to true marks that DetailActivity was opened from this list;
        // MainActivity's analysis tab starts the same screen with no extras at all.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("heartRateEntity", heartRateEntity);
        intent.putExtra("isHistory", true);
        startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before loadHistory, which queries through this instance.
        realm = Realm.getInstance(RealmManager.getInstance().getConfiguration());
        // 设置侧滑菜单及菜单点击事件
        rvContent.setSwipeMenuCreator(menuCreator);
        rvContent.setOnItemMenuClickListener(menuItemClickListener);
        rvContent.addItemDecoration(new BottomSpaceDecoration());
        loadHistory();
    }

    /**
     * 设置侧滑菜单：删除
     */
    public SwipeMenuCreator menuCreator = (leftMenu, rightMenu, viewType) -> {
        // Widths are converted from dp to pixels; a fully swiped row reveals 90 dp in total, the
        // 10 dp transparent spacer plus the 80 dp delete button.
        int width = SizeUtils.dp2px(80.0F);
        SwipeMenuItem closeItem = new SwipeMenuItem(this).setBackgroundColor(getResources().getColor(android.R.color.transparent))
                .setWidth(SizeUtils.dp2px(10.0F)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(closeItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().getColor(R.color.colorPrimary))
                .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setText(R.string.delete).setTextSize(20)
                .setTextTypeface(Typeface.DEFAULT_BOLD).setTextColor(Color.WHITE).setBackground(R.drawable.shape_bg_red_corner);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * 设置菜单按钮点击的点击事件回调
     */
    public OnItemMenuClickListener menuItemClickListener = (menuBridge, position) -> {
        int direction = menuBridge.getDirection(); // 左侧按钮或右侧按钮的位置
        // Only the right menu's delete item (position 1, after the gap) deletes anything.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuBridge.getPosition() == 1) {
            // Here position is the adapter row, while menuBridge.getPosition() is the menu item;
            // the row is removed from the store inside one transaction and the adapter is told
            // which row went.
            realm.executeTransaction(realm1 -> {
                heartRateResults.deleteFromRealm(position);
                adapter.notifyItemRemoved(position);
                // When the last row goes, the screen switches to the same empty state that
                // loadHistory sets for zero records, hiding the delete-all button as well.
                if (adapter.getItemCount() == 0) {
                    lnEmpty.setVisibility(View.VISIBLE);
                    rvContent.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.GONE);
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; no object from heartRateResults may be read after this.
        realm.close();
    }

    @OnClick({R.id.ivPageBack, R.id.ivDelete})
    public void onClick(View v) {
        // ivPageBack only finishes this screen; ivDelete asks for confirmation before wiping
        // everything.
        switch (v.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * 加载历史记录
     */
    public final void loadHistory() {
        // Sorting on dateTime descending puts the newest record at position 0; for example,
        // records at 09:00 and 10:00 list as 10:00, then 09:00.
        RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
        query.sort("dateTime", Sort.DESCENDING);
        heartRateResults = query.findAll();
        // An empty store leaves the adapter unset and hides ivDelete, so showDeleteDialog can only
        // be reached once an adapter exists.
        if (heartRateResults.size() == 0) {
            lnEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        } else {
            lnEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            // The adapter gets the live results plus this activity as its item click listener.
            adapter = new HistoryAdapter(this, heartRateResults, this);
            rvContent.setAdapter(adapter);
        }
    }

    /**
     * The dialog's tvCancel only closes it; tvDelete removes every HeartRateEntity in a single
     * transaction, then shows the empty view and closes the dialog.
     */
    public final void showDeleteDialog() {
        AnyLayer deleteDialog = AnyLayer.with(this);
        deleteDialog.contentView(R.layout.dialog_delete)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onClickToDismiss(R.id.tvCancel)
                .onClick(R.id.tvDelete, (bindLayer, view) -> {
                    // A fresh unsorted query over all HeartRateEntity rows; it covers the same
                    // rows as heartRateResults, so deleting it empties the whole table.
                    RealmResults<HeartRateEntity> results = realm.where(HeartRateEntity.class).findAll();
                    realm.executeTransaction(realm1 -> results.deleteAllFromRealm());
                    // The adapter redraws after the transaction; ivDelete is hidden so the dialog
                    // can't be opened again on an empty store.
                    adapter.notifyDataSetChanged();
                    lnEmpty.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    bindLayer.dismiss();
                })
                .show();
    }

    /**
     * 底部间距的装饰项
     */
    public static class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        /**
         * dp2px scales the 20 dp gap by screen density, e.g. 60 px on a density-3 screen.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every row, the last one included, gets a bottom gap of 20 dp.
            outRect.bottom = SizeUtils.dp2px(20.0F);
        }
    }

}
