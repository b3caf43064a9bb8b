/*
 * Receives the adapter position of a newly selected filter row.
 */
package com.drareren.duotonefilterfx.adapter;

public interface OnFilterSelectedListener {

    void onFilterSelected(int position);

}
