package beauty.licensing

import com.galravan.beauty.module.func.IFuncVersionLevel
import com.mm.beauty.core.FuncVersionSelector
import com.mm.beauty.core.GestureFeatureChecker

/** The licence file of the feature checker (its FileUtils), as the licence check reads it. */
fun GestureFeatureChecker.getFileUtils2(): LicenceFile = LicenceFile(fileUtils)

/** The chosen function level. */
fun FuncVersionSelector.getFuncVersionLevelImpl(): IFuncVersionLevel = FUNC_VERSION_LEVEL_IMPL
