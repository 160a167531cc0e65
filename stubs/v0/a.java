// Stands in for v0.a, the obfuscated name of PickerView's WheelAdapter<T>
// (com.contrarywind.adapter.WheelAdapter, not served): the items a com.contrarywind.view.WheelView shows.
package v0;

public interface a<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
