/* Stand-in for yanzhenjie's SwipeRecyclerView: rows with a right swipe menu. */
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import f.n.a.g_2;
import f.n.a.k_2;

import java.lang.reflect.Field;
import java.util.List;

public class SwipeRecyclerView extends RecyclerView {
    private k_2 creator;
    private g_2 listener;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(k_2 creator) {
        this.creator = creator;
    }

    public void setOnItemMenuClickListener(g_2 listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new Wrapper(adapter));
    }

    /** Shows the adapter (its notifications reach the list), each item in a Row. */
    private final class Wrapper extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        Wrapper(Adapter<ViewHolder> inner) {
            this.inner = inner;
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            SwipeMenu menu = new SwipeMenu(getContext());
            creator.a(new SwipeMenu(getContext()), menu, viewType);
            for (int i = 0; i < menu.getChildCount(); i++) {
                int item = i;
                menu.getChildAt(i).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.a(new SwipeMenuBridge(-1, item), holder.getBindingAdapterPosition());
                    }
                    holder.itemView.scrollTo(0, 0);
                });
            }
            try {
                Field itemView = ViewHolder.class.getField("itemView");
                itemView.setAccessible(true);
                itemView.set(holder, new Row(holder.itemView, menu));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            holder.itemView.scrollTo(0, 0);
            inner.onBindViewHolder(holder, position, payloads);
        }
    }

    /** The item as wide as the list, then the menu; a sideways drag scrolls it, snapping. */
    private static final class Row extends LinearLayout {
        private float downX, lastX;
        private boolean dragging;

        Row(View content, View menu) {
            super(content.getContext());
            setLayoutParams(content.getLayoutParams());
            addView(content, new LayoutParams(0, getLayoutParams().height));
            addView(menu, new LayoutParams(-2, -1));
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            getChildAt(0).getLayoutParams().width = MeasureSpec.getSize(widthSpec);
            super.onMeasure(0, heightSpec);
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), getMeasuredHeight());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return onTouchEvent(ev) && dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            float x = ev.getX();
            int open = getChildAt(1).getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = x;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Vertical moves past the slop went to the list.
                    if (!dragging && Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (dragging) {
                        scrollTo(Math.max(0, Math.min(open, getScrollX() + (int) (lastX - x))), 0);
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        scrollTo(getScrollX() > open / 2 ? open : 0, 0);
                    }
                    dragging = false;
            }
            return true;
        }
    }
}
