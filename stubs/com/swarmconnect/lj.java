/*
 * Stand-in for a Swarm screen with a list (the screens are not rebuilt): a ListView over its
 * items, whose taps go to ll.
 */
package com.swarmconnect;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class lj {
    final a a;
    public final ListView list;

    public lj(Context context, List<Object> items) {
        a = new a(context, items);
        list = new ListView(context);
        list.setAdapter(a);
        list.setOnItemClickListener(new ll(this));
    }

    /** The list's adapter. */
    static final class a extends ArrayAdapter<Object> {
        a(Context context, List<Object> items) {
            super(context, android.R.layout.simple_list_item_1, items);
        }
    }
}
