// Stands in for c6.g_2, the second obfuscated name of SmartRefreshLayout's OnRefreshListener
// (receiving a6.f_2): e = onRefresh.
package c6;

import androidx.annotation.NonNull;

import a6.f_2;

public interface g_2 {

    void e(@NonNull f_2 refreshLayout);
}
