// Stands in for the beauty SDK's (MMBeautyKit; not in this build) 高 function level; without the
// SDK it loads no models.
package com.galravan.beauty.module.func

class FuncVersionLevelImpl_HighLevel : IFuncVersionLevel()
