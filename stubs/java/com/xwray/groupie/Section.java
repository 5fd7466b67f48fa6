// Stand-in for Groupie's com.xwray.groupie.Section: a header, child groups and a footer shown as one run of rows.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group, GroupDataObserver {
    private Group header;
    private Group footer;
    private final List<Group> children = new ArrayList<>();
    private GroupDataObserver parentDataObserver;

    public Section() {
    }

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        onChanged(this);
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
            children.add(group);
        }
        onChanged(this);
    }

    /** Replaces the children with the given groups (header and footer stay). */
    public void update(Collection<? extends Group> groups) {
        // This drops all children and reports one whole change, whereas Groupie's Section.update
        // diffs the old and new children and reports only the differences.
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        addAll(groups);
    }

    public void setHeader(Group group) {
        if (header != null) {
            header.unregisterGroupDataObserver(this);
        }
        header = group;
        group.registerGroupDataObserver(this);
        onChanged(this);
    }

    public void setFooter(Group group) {
        if (footer != null) {
            footer.unregisterGroupDataObserver(this);
        }
        footer = group;
        group.registerGroupDataObserver(this);
        onChanged(this);
    }

    private List<Group> parts() {
        List<Group> parts = new ArrayList<>();
        if (header != null) {
            parts.add(header);
        }
        parts.addAll(children);
        if (footer != null) {
            parts.add(footer);
        }
        return parts;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group g : parts()) {
            count += g.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (Group g : parts()) {
            int size = g.getItemCount();
            if (position < offset + size) {
                return g.getItem(position - offset);
            }
            offset += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at position " + position + " but there are only " + offset + " items");
    }

    @Override
    public int getPosition(Item item) {
        int offset = 0;
        for (Group g : parts()) {
            int p = g.getPosition(item);
            if (p >= 0) {
                return offset + p;
            }
            offset += g.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        // Keeps one parent, so a second registration replaces the first, whereas Groupie's Section
        // keeps a list of observers.
        parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        if (parentDataObserver == groupDataObserver) {
            parentDataObserver = null;
        }
    }

    @Override
    public void onChanged(Group group) {
        if (parentDataObserver != null) {
            parentDataObserver.onChanged(this);
        }
    }
}
