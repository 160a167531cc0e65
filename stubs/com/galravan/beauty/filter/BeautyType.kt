// Stands in for the beauty SDK's (MMBeautyKit; not in this build) whitening and ruddy styles.
package com.galravan.beauty.filter

class BeautyType {
    enum class WHITETYPE { WHITE_T1, WHITE_T2, WHITE_T3 }

    enum class RUDDYTYPE { RUDDY_T1, RUDDY_T2 }
}
