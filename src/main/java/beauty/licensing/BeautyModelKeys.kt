/*
 * Holds the string keys for each model kind, exposed through the companion object Keys.
 */
package beauty.licensing

interface BeautyModelKeys {
    companion object Keys {
        val fdBig = "fd_big"
        val fdSmall = "fd_small"
        val fa = "fa"
        val od = "od"
        val facerig = "facerig"
        val sg = "sg"
    }
}
