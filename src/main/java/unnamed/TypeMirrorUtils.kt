/*
 * Predicates over annotation-processing TypeMirror values, plus the default literal for a type.
 * Primitive checks compare kind. Class checks first confirm a declared type with MoreTypes.isType
 * and then match it against one exact class through MoreTypes.isTypeOf. isInt and isLong accept
 * both the primitive and the boxed form.
 */
package unnamed

import com.google.auto.common.MoreTypes
import javax.lang.model.element.TypeElement
import javax.lang.model.type.TypeKind
import javax.lang.model.type.TypeMirror

val TypeMirror.isList: Boolean
    get() {
        // isTypeOf matches the declared type's own name, so List<String> counts while a subtype
        // such as ArrayList does not.
        return MoreTypes.isType(this) && MoreTypes.isTypeOf(List::class.java, this)
    }

val TypeMirror.isVoid: Boolean
    get() {
        return this.kind == TypeKind.VOID
    }

val TypeMirror.isKotlinUnit: Boolean
    get() {
        // Matches kotlin.Unit as a declared type. The primitive void is covered by isVoid instead.
        return MoreTypes.isType(this) &&
                MoreTypes.isTypeOf(Unit::class.java, this)
    }

val TypeMirror.isVoidObject: Boolean
    get() {
        return MoreTypes.isType(this) &&
                MoreTypes.isTypeOf(Void::class.java, this)
    }

val TypeMirror.isPrimitiveInt: Boolean
    get() {
        return this.kind == TypeKind.INT
    }

val TypeMirror.isBoxedInt: Boolean
    get() {
        // javaObjectType gives java.lang.Integer, so this check only matches the boxed type and
        // never primitive int.
        return MoreTypes.isType(this) && MoreTypes.isTypeOf(Int::class.javaObjectType, this)
    }

val TypeMirror.isInt: Boolean
    get() {
        return isPrimitiveInt || isBoxedInt
    }

val TypeMirror.isPrimitiveLong: Boolean
    get() {
        return this.kind == TypeKind.LONG
    }

val TypeMirror.isBoxedLong: Boolean
    get() {
        return MoreTypes.isType(this) && MoreTypes.isTypeOf(Long::class.javaObjectType, this)
    }

val TypeMirror.isLong: Boolean
    get() {
        return isPrimitiveLong || isBoxedLong
    }

val TypeMirror.asTypeElement: TypeElement
    get() {
        // MoreTypes.asTypeElement throws for mirrors that are not declared types, such as
        // primitives, rather than returning null.
        return MoreTypes.asTypeElement(this)
    }

/**
 * BOOLEAN gives "false", and the numeric and char kinds give "0". Every other kind, including
 * boxed Integer and void, gives "null".
 */
fun TypeMirror.defaultValue(): String {
    return when (kind) {
        TypeKind.BOOLEAN -> "false"
        TypeKind.BYTE,
        TypeKind.SHORT,
        TypeKind.INT,
        TypeKind.LONG,
        TypeKind.CHAR,
        TypeKind.FLOAT,
        TypeKind.DOUBLE -> "0"
        else -> "null"
    }
}
