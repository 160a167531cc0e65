// Stands in for c6.h_2, the second obfuscated name of SmartRefreshLayout's OnRefreshLoadMoreListener
// (receiving a6.f_2): e = onRefresh, s = onLoadMore.
package c6;

public interface h_2 extends g_2, e_2 {
}
