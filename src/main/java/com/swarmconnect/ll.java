/*
 * List click listener that fetches the clicked item by position and passes it to the aq.a overload
 * matching its type.
 */
package com.swarmconnect;

import android.view.View;
import android.widget.AdapterView;

final class ll implements AdapterView.OnItemClickListener {
    final lj a;

    ll(lj outer) {
        this.a = outer;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = this.a.a.getItem(position);
        // Items that are neither eo nor bt are ignored.
        if(item instanceof eo) {
            aq.a((eo)item);
        } else if(item instanceof bt) {
            aq.a((bt)item);
            return;
        }

    }
}
