// Stands in for com.youth.banner.adapter.BannerAdapter of the youth5201314 Banner library
// (2.1-era API; the served 2.2.3 has generics the app's code cannot compile against).
package com.youth.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a Banner. Keeps the list it is given (not a copy), so callers may change that list and
 * then notify. With more than one item and looping on, the pager gets two extra items: item 0
 * repeats the last page and the last item repeats the first, so paging wraps seamlessly; item 1
 * is real position 0.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> datas;
    private boolean infiniteLoop = true;
    private OnBannerListener<T> listener;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    /** Replaces the data; the caller calls notifyDataSetChanged. A null list means no pages. */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    /** The item at real position {@code position}. */
    public T getData(int position) {
        return datas.get(position);
    }

    public int getRealCount() {
        return datas.size();
    }

    /** Maps a pager item to its real position. */
    public int getRealPosition(int position) {
        int count = getRealCount();
        if (!infiniteLoop || count <= 1) {
            return position;
        }
        return ((position - 1) % count + count) % count;
    }

    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        return infiniteLoop && count > 1 ? count + 2 : count;
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        int real = getRealPosition(position);
        T data = datas.get(real);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(data, real);
            }
        });
        onBindView(holder, data, real, getRealCount());
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /** Binds {@code data}, the item at real {@code position} of {@code size} items. */
    public abstract void onBindView(VH holder, T data, int position, int size);
}
