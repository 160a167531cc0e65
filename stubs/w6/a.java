// Plain stand-in for w6.a, the obfuscated callback of a WeChat-login helper library (not served;
// it needs the WeChat app and WeChat's servers): a() cancelled, b() done, c() failed,
// d(accessToken, openid, unionid, loginType) signed in.
package w6;

public interface a {

    void a();

    void b();

    void c();

    void d(String accessToken, String openid, String unionid, String loginType);
}
