// Stands in for c6.g, an obfuscated name of SmartRefreshLayout's OnRefreshListener: e = onRefresh.
package c6;

import androidx.annotation.NonNull;

import a6.f;

public interface g {

    void e(@NonNull f refreshLayout);
}
