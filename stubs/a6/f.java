// Stands in for a6.f, an obfuscated name of SmartRefreshLayout's RefreshLayout API, with the
// obfuscated members the app calls (as their use in the app reads):
// c = isRefreshing, e = autoRefresh, v(delay) = autoRefresh(delayed), B = finishRefresh,
// x = finishLoadMore, d = finishLoadMoreWithNoMoreData, t = resetNoMoreData, M = setEnableLoadMore,
// N = setEnableRefresh, h = setEnableAutoLoadMore, i = setOnRefreshListener,
// Q = setOnRefreshLoadMoreListener. Implemented by com.scwang.smart.refresh.layout.SmartRefreshLayout.
package a6;

import c6.g;
import c6.h;

public interface f {

    boolean c();

    boolean e();

    boolean v(int delayed);

    f B();

    f x();

    f d();

    f t();

    f M(boolean enabled);

    f N(boolean enabled);

    f h(boolean enabled);

    f i(g listener);

    f Q(h listener);
}
