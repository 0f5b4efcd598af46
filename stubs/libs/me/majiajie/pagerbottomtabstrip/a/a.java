// Stand-in for PagerBottomTabStrip's item-selection listener (me.majiajie:pager-bottom-tab-strip), named `a.a` as the app calls it.
package me.majiajie.pagerbottomtabstrip.a;

public interface a {
    /** A tab was selected; old is the tab selected before. */
    void a(int index, int old);

    /** The selected tab was tapped again. */
    void a(int index);
}
