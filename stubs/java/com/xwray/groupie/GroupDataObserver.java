// Stand-in for Groupie's com.xwray.groupie.GroupDataObserver: told when a group's items change.
package com.xwray.groupie;

public interface GroupDataObserver {
    /**
     * Groupie's observer also has item- and range-level callbacks; this stub offers only this one.
     */
    void onChanged(Group group);
}
