// Plain stand-in for p1.c_2, the obfuscated IGetter of Android_CN_OAID (not served):
// a(oaid) = onOAIDGetComplete, b(error) = onOAIDGetError.
package p1;

public interface c_2 {

    void a(String oaid);

    void b(Exception error);
}
