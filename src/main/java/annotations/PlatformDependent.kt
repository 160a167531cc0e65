package annotations

/** Marks a member whose behaviour a platform-specific subclass provides. */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
annotation class PlatformDependent
