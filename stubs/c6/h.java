// Stands in for c6.h, an obfuscated name of SmartRefreshLayout's OnRefreshLoadMoreListener:
// e = onRefresh (from c6.g), s = onLoadMore.
package c6;

import androidx.annotation.NonNull;

import a6.f;

public interface h extends g {

    void s(@NonNull f refreshLayout);
}
