/*
 * Caches one category row's name text and container layout so CategoryAdapter skips repeated view
 * lookups when it recycles the row.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CategoryViewHolder{
    TextView nameView;
    RelativeLayout container;
    final CategoryAdapter owner;
    CategoryViewHolder(CategoryAdapter o){
        owner = o;
    }
}
