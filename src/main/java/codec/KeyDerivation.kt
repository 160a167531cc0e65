// The beauty licence module's licence key source: the package name, which the licence module
// digests into its key.
package codec

object KeyDerivation {
    @JvmStatic
    fun fromPackageName(packageName: String): String = packageName
}
