// Stands in for a6.e_2, the obfuscated name of SmartRefreshLayout's RefreshKernel: the handle a
// header or footer receives when it is initialized (k(kernel, height, maxDragHeight)). The app's
// headers and footers call none of its members.
package a6;

public interface e_2 {
}
