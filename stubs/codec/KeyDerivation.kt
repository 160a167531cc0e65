// Stands in for the beauty SDK's licence key source (not in this build): the package name, which
// the licence module digests into its key.
package codec

object KeyDerivation {
    @JvmStatic
    fun fromPackageName(packageName: String): String = packageName
}
