/*
 * Binds a live RealmResults list to rows. getItemCount and onBindViewHolder both read results
 * directly. Each row's click looks up its record by current position and passes it to the
 * ItemClickListener given at construction.
 */
package com.telneno.q7k.jwp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.heartrate.app.common.util.HeartRateUtil;
import com.telneno.q7k.jwp.R;
import com.telneno.q7k.jwp.bean.HeartRateEntity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import io.realm.RealmResults;

/**
 * HistoryActivity's rows: one saved record each (date and time, bpm, state name). The rows read
 * the live results on every call, so deletions show at once. A tap hands the record to the
 * listener.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private final Context context;
    private final RealmResults<HeartRateEntity> results;
    private final ItemClickListener listener;

    public HistoryAdapter(Context context, RealmResults<HeartRateEntity> results, ItemClickListener listener) {
        this.context = context;
        this.results = results;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set once per holder, with the position read at tap time rather than at creation, because
        // RecyclerView reuses the holder for other rows.
        view.setOnClickListener(v -> listener.onItemClick(results.get(holder.getBindingAdapterPosition())));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HeartRateEntity entity = results.get(position);
        // dateTime is epoch milliseconds; the pattern drops seconds, so two records within one
        // minute show the same time.
        holder.tvTime.setText(TimeUtils.millis2String(entity.realmGet$dateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)));
        // Plain concatenation, e.g. a score of 75 shows as "75 bpm".
        holder.tvScore.setText(entity.realmGet$score() + " bpm");
        holder.tvState.setText(HeartRateUtil.getStateName(context, entity.realmGet$state()));
    }

    @Override
    public int getItemCount() {
        // Read on every call, so the count follows the live results without copying them.
        return results.size();
    }

    /**
     * Told which record was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(HeartRateEntity heartRateEntity);
    }

    /**
     * The three texts of a row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvScore;
        final TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvHistoryTime);
            tvScore = itemView.findViewById(R.id.tvHistoryScore);
            tvState = itemView.findViewById(R.id.tvHistoryState);
        }
    }
}
