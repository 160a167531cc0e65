package app.beauty.model

/**
 * Base of the beauty feature maps (which engine feature each beauty parameter needs).
 */
open class BeautyBaseFeature
