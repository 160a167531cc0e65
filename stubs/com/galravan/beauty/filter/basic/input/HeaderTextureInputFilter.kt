// Stands in for the beauty SDK's (MMBeautyKit; not in this build) input filter that takes the
// camera texture into the filter chain.
package com.galravan.beauty.filter.basic.input

import project.android.imageprocessing.filter.c_2

class HeaderTextureInputFilter : c_2()
