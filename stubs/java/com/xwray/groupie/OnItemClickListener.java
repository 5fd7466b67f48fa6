// Stand-in for Groupie's com.xwray.groupie.OnItemClickListener: a click on a clickable item's row.
package com.xwray.groupie;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(Item item, View view);
}
