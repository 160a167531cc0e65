// Replaces top.zibin.luban.CompressionPredicate of Luban 1.1.8 (not served): true means the path is
// compressed, false means the original file is handed back unchanged.
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
