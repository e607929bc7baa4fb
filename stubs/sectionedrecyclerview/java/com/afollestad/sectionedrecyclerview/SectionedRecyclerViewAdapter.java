/*
 * Stand-in for afollestad's sectioned-recyclerview 0.2.3 (SectionedRecyclerViewAdapter), which the
 * registry serves only built against the pre-AndroidX support library. It holds just the members
 * that ScoreListAdapter and ScoreActivity use: a header row (view type -2) before each section's
 * items (view type -1 unless the subclass says otherwise), headers spanning a whole grid row.
 */
package com.afollestad.sectionedrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    public final void setLayoutManager(final GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return locate(position)[1] < 0 ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    // {section, position in the section}; -1 as the second is the section's header
    private int[] locate(int position) {
        for (int section = 0; section < getSectionCount(); section++) {
            if (position <= getItemCount(section)) {
                return new int[]{section, position - 1};
            }
            position -= getItemCount(section) + 1;
        }
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getItemCount(section) + 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? VIEW_TYPE_HEADER : getItemViewType(at[0], at[1], position);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindHeaderViewHolder(holder, at[0]);
        } else {
            onBindViewHolder(holder, at[0], at[1], position);
        }
    }
}
