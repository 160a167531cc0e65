// Stands in for n9.a, the obfuscated name of RxJava 2's io.reactivex.annotations.NonNull marker
// (used on parameters in RxListener, RxListener2 and DialogUtils). It only documents; nothing reads it.
package n9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface a {
}
