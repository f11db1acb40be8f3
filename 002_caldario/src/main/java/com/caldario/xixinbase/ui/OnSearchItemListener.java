/*
 * Lets a search screen report tapped result rows and each change to its search text.
 */
package com.caldario.xixinbase.ui;

import android.view.View;
import android.widget.AdapterView;

public interface OnSearchItemListener {
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id);

    public void onSearchTextChanged(String text);
}
