// Stands in for a6.f_2, the second obfuscated name of SmartRefreshLayout's RefreshLayout API (the one
// the header/footer callbacks and the c6.*_2 listeners receive). Adds the registrations for those
// listeners: i = setOnRefreshListener, Q = setOnRefreshLoadMoreListener, P = setOnLoadMoreListener.
package a6;

import c6.e_2;
import c6.g_2;
import c6.h_2;

public interface f_2 extends f {

    f_2 i(g_2 listener);

    f_2 Q(h_2 listener);

    f_2 P(e_2 listener);
}
