/*
 * One selectable report reason, holding its display text and a selected flag.
 */
package com.mitetia.activity;

class ReportItem {

    final ReportActivity activity;
    public String text;
    /**
     * 0:未被选中
     * 1:已被选中
     */
    public int selected;

    ReportItem(ReportActivity activity) {
        this.activity = activity;
    }
}
