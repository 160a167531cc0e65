/*
 * Implements suppress by attaching exception to cause through Throwable.addSuppressed.
 */
package suppression

import platform.PlatformSupport

open class ExceptionSuppressor : PlatformSupport() {

    override fun suppress(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
