// Stands in for the beauty SDK's (MMBeautyKit; not in this build) detection result of a frame.
package detection

class DetectResult
