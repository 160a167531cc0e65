// Stands in for the beauty SDK's (MMBeautyKit; not in this build) face model module, bound to a
// detector.
package facemodel

import beautymodule.BeautyModule

abstract class FaceModel : BeautyModule()
