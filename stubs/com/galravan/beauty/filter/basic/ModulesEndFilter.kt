// Stands in for the beauty SDK's (MMBeautyKit; not in this build) last filter of the beauty
// modules, where the processed texture leaves the chain.
package com.galravan.beauty.filter.basic

import project.android.imageprocessing.filter.c_2

class ModulesEndFilter : c_2()
