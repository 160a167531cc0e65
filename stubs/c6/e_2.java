// Stands in for c6.e_2, the obfuscated name of SmartRefreshLayout's OnLoadMoreListener (receiving
// a6.f_2): s = onLoadMore.
package c6;

import androidx.annotation.NonNull;

import a6.f_2;

public interface e_2 {

    void s(@NonNull f_2 refreshLayout);
}
