/*
 * Draws a fixed strip of nine cells. Each bind derives the cell's number from its position and
 * styles it as selected only when that number equals the rating given at construction.
 */
package com.telneno.q7k.jwp.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telneno.q7k.jwp.R;

/**
 * DetailActivity's rating row: nine cells numbered 1 to 9. The cell of the given rating has the
 * marked background and a white bold number; the others stay grey.
 */
public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {
    private final int rating;

    public RatingAdapter(int rating) {
        this.rating = rating;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions run 0 to 8, so a rating of 9 marks position 8; a rating outside 1 to 9 marks
        // no cell.
        int number = position + 1;
        holder.tvRating.setText(String.valueOf(number));
        if (number == rating) {
            holder.tvRating.setBackgroundResource(R.drawable.util_shape_rating_selected);
            holder.tvRating.setTextColor(Color.WHITE);
            holder.tvRating.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tvRating.setBackgroundResource(R.drawable.util_shape_rating_normal);
            holder.tvRating.setTextColor(Color.GRAY);
            holder.tvRating.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count; the rating never changes how many cells there are.
        return 9;
    }

    /**
     * One numbered cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRating;

        ViewHolder(View itemView) {
            super(itemView);
            tvRating = itemView.findViewById(R.id.tvRating);
        }
    }
}
