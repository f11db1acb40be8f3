/*
 * Caches one foot-mark row's views so that FootMarkAdapter.getView looks them up only when
 * inflating a row.
 */
package com.caldario.xixin.modules.desk.adapter;

import android.view.View;
import android.widget.TextView;

class FootMarkViewHolder
{
    TextView name;

    TextView arrivalTime;

    TextView leaveTime;
    
    View bottomLine;
    
    final FootMarkAdapter adapter;

    FootMarkViewHolder(FootMarkAdapter adapter) {
    	this.adapter = adapter;
    }

}
