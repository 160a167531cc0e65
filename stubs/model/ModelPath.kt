// Stands in for the beauty SDK's (MMBeautyKit; not in this build) model directory value.
package model

class ModelPath(val path: String)
