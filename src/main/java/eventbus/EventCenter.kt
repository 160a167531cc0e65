package eventbus

/** The pages' event bus under the package some callers import it from: the same as event.EventCenter. */
typealias EventCenter = event.EventCenter
