/*
 * Pages gifts through a ViewPager in which every page is a four-column RecyclerView grid showing
 * one slice of a shared item list. init copies the given entities into items and installs a new
 * Pages adapter. Pages creates a Cells adapter for each page, covering items from page*pageSize up
 * to the smaller of (page+1)*pageSize and the list size, and keeps that adapter in pageAdapters
 * while the page exists. Tapping a cell calls select, which rewrites every item's select flag,
 * refreshes all live grids and reports the tap. A page's range is fixed from the pageSize in force
 * when the page is created.
 */
package com.evtevex.utils.widget.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evtevex.utils.R;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift grid of the gift panel: pages of pageSize gifts, four to a row. Tapping a gift selects
 * it (and only it: GiftEntity.select) and tells the listener.
 */
public class GridViewPager extends ViewPager {

    /** A gift was tapped: its page, its index in the whole list, and the gift. */
    public interface GridItemClickListener {
        /**
         * position is the index in the full list, not within the page; page is position /
         * pageSize.
         */
        void click(int page, int position, GiftCategoryEntity.GiftEntity entity);
    }

    /**
     * Column count of every page grid, so the default pageSize of 8 fills two rows.
     */
    private static final int COLUMNS = 4;

    private int pageSize = 8;
    private GridItemClickListener listener;
    /**
     * Holds the caller's entity objects rather than copies, so select flags written here also show
     * in the caller's list.
     */
    private final List<GiftCategoryEntity.GiftEntity> items = new ArrayList<>();
    /**
     * Adapters of the page grids that Pages currently has instantiated; select refreshes each one,
     * so a mark on another live page clears as well.
     */
    private final List<RecyclerView.Adapter<?>> pageAdapters = new ArrayList<>();

    public GridViewPager(@NonNull Context context) {
        this(context, null);
    }

    public GridViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPager setPageSize(int pageSize) {
        // Clamped to at least 1, so 0 or a negative value becomes 1 and getCount and the tap's
        // page never divide by zero.
        this.pageSize = Math.max(1, pageSize);
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the gifts (the list itself, whose select flags the grid sets). */
    public void init(List<GiftCategoryEntity.GiftEntity> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // Adapters of the old pages are dropped before the new Pages adapter creates its own.
        pageAdapters.clear();
        setAdapter(new Pages());
        setCurrentItem(0);
    }

    /**
     * Selects exactly one item: the flag at position becomes true and every other flag false. For
     * example, with pageSize 8 the second cell of page 1 is position 9, so the reported page is 9
     * / 8 = 1.
     */
    private void select(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).select = i == position;
        }
        // notifyDataSetChanged rebinds each live grid's cells, so view.setSelected follows the new
        // flags.
        for (RecyclerView.Adapter<?> adapter : pageAdapters) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) listener.click(position / pageSize, position, items.get(position));
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division: 10 items with pageSize 8 give (10 + 7) / 8 = 2 pages, and an empty
            // list gives 0 pages.
            return (items.size() + pageSize - 1) / pageSize;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object returned by instantiateItem is the grid view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            RecyclerView grid = new RecyclerView(container.getContext());
            grid.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
            // With 10 items and pageSize 8, page 1 starts at 8 and ends at min(10, 16) = 10, so it
            // holds items 8 and 9.
            Cells cells = new Cells(page * pageSize, Math.min(items.size(), (page + 1) * pageSize));
            pageAdapters.add(cells);
            grid.setAdapter(cells);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            RecyclerView grid = (RecyclerView) object;
            // Stops select from refreshing a grid that has left the pager.
            pageAdapters.remove(grid.getAdapter());
            container.removeView(grid);
        }
    }

    /**
     * Shows the shared list's items from "from" up to, but not including, "to".
     */
    private class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int from;
        private final int to;

        Cells(int from, int to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public int getItemCount() {
            return to - from;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_gift, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
            // Turns the cell index into the index in the whole list; the click lambda captures
            // this absolute position.
            int position = from + index;
            GiftCategoryEntity.GiftEntity gift = items.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.tv_gift_name)).setText(gift.getTitle());
            ((TextView) view.findViewById(R.id.tv_gift_price)).setText(gift.getPrice());
            Glide.with(view).load(gift.getIcon()).placeholder(R.drawable.shape_gift_placeholder)
                    .error(R.drawable.shape_gift_placeholder).into((ImageView) view.findViewById(R.id.iv_gift));
            // Mirrors the item's select flag in the view's selected state, which select updates
            // through notifyDataSetChanged.
            view.setSelected(gift.select);
            view.setOnClickListener(v -> select(position));
        }
    }
}
