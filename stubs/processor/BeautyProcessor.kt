// Stands in for the beauty SDK's (MMBeautyKit; not in this build) beauty processor that the
// licence module creates once the licence is valid.
package processor

import processing.Detector

abstract class BeautyProcessor : Detector()
