// Stands in for the beauty SDK's (MMBeautyKit; not in this build) face module the licence module
// creates.
package detector

import facemodel.FaceModel

abstract class FaceDetector : FaceModel()
