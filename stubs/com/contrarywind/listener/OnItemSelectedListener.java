// Stands in for com.contrarywind.listener.OnItemSelectedListener (PickerView's wheelview, not served):
// told the index a WheelView settles on after the user scrolls it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
