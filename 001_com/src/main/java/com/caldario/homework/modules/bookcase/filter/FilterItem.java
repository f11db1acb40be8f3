/*
 * One grid cell: the label shown, the value reported on confirm (-1 for the all entry) and whether
 * it is highlighted.
 */
package com.caldario.homework.modules.bookcase.filter;

class FilterItem {
    String label;
    int value;
    private boolean selected;

    public FilterItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
