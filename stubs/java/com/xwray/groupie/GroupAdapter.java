// Stand-in for Groupie's com.xwray.groupie.GroupAdapter: a RecyclerView adapter over a list of Groups.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /** The item last asked for its view type, which then makes the holder for that type. */
    private Item lastItemForViewType;

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        groups.add(group);
        // Redraws the whole list, whereas Groupie's GroupAdapter reports only the inserted range.
        notifyDataSetChanged();
    }

    public void clear() {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Item getItem(int position) {
        int offset = 0;
        for (Group g : groups) {
            int size = g.getItemCount();
            if (position < offset + size) {
                return g.getItem(position - offset);
            }
            offset += size;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + offset + " items");
    }

    /** The adapter position of the item across all groups, or -1 when it is not shown. */
    public int getAdapterPosition(Item item) {
        int offset = 0;
        for (Group g : groups) {
            int p = g.getPosition(item);
            if (p >= 0) {
                return offset + p;
            }
            offset += g.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group g : groups) {
            count += g.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getViewType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Item item = lastItemForViewType;
        if (item == null || item.getViewType() != viewType) {
            item = null;
            for (int i = 0; i < getItemCount() && item == null; i++) {
                if (getItem(i).getViewType() == viewType) {
                    item = getItem(i);
                }
            }
            if (item == null) {
                throw new IllegalStateException("Could not find model for view type: " + viewType);
            }
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        getItem(position).bind(holder, position, onItemClickListener);
    }

    @Override
    public void onChanged(Group group) {
        // Any change in a group redraws the whole list, whereas Groupie notifies only that group's
        // changed item range.
        notifyDataSetChanged();
    }
}
