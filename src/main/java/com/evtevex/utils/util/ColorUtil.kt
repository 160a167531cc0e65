package com.evtevex.utils.util

// Hue(色调)、Saturation(饱和度)、Brightness(亮度)

/*

  0°-------------Hue---------赤—黄—绿—青—蓝—洋—赤------------360°
  0(0)---------Saturation(饱和度)--强-------------------------255(1)
  0(0)-------Brightness（亮度）----亮----------------------------255(1)

*/

object ColorUtil {

    /*
     *将hsb颜色体系所表示的颜色转换为rgb颜色体系所表示的颜色
     *
     * 参数依次为:H(色轮),S(饱和度),B(亮度)
     *
     * hue 取值范围: 0.0-360.0
     *        saturation 取值范围: 0.0-1.0
     *        brightness 取值范围: 0.0-1.0
     *返回值: r,g,b 三个颜色组成的int型数组
     *
     */
    fun hsb2rgb(hue: Float, saturation: Float, brightness: Float): IntArray? {
        // We need to return this. RGB数组
        val rgb = IntArray(3)
        // To be set to the red color component (0-255).
        var r = 0
        // To be set to the green color component (0-255).
        var g = 0
        // To be set to the blue color component (0-255).
        var b = 0

        // Range checks only; out-of-range values are not rejected.
        if (hue < 0 || hue > 360) {
        }
        if (saturation < 0 || saturation > 1) {
        }
        if (brightness < 0 || brightness > 1) {
        }

        // % 6 folds hue 360 back into sector 0. Truncation is toward zero, so hue -30 gives Hi 0
        // and f -0.5, while hue -60 or lower gives a negative Hi.
        var Hi = (hue / 60).toInt() % 6
        // f is the position inside the 60° sector, from 0 up to just under 1 for in-range hue.
        val f = hue / 60 - (hue / 60).toInt()
        val P = brightness * (1 - saturation)
        val Q = brightness * (1 - f * saturation)
        val T = brightness * (1 - (1 - f) * saturation)
        // A negative Hi matches no branch and leaves the result at (0, 0, 0).
        when (Hi) {
            0 -> {
                // Channels truncate instead of rounding. Example: hue 30, s 1, b 1 gives Hi 0, f
                // 0.5, T 0.5, so the result is (255, 127, 0).
                r = (brightness * 255.0).toInt()
                g = (T * 255.0).toInt()
                b = (P * 255.0).toInt()
            }
            1 -> {
                r = (Q * 255.0).toInt()
                g = (brightness * 255.0).toInt()
                b = (P * 255.0).toInt()
            }
            2 -> {
                r = (P * 255.0).toInt()
                g = (brightness * 255.0).toInt()
                b = (T * 255.0).toInt()
            }
            3 -> {
                r = (P * 255.0).toInt()
                g = (Q * 255.0).toInt()
                b = (brightness * 255.0).toInt()
            }
            4 -> {
                r = (T * 255.0).toInt()
                g = (P * 255.0).toInt()
                b = (brightness * 255.0).toInt()
            }
            5 -> {
                r = (brightness * 255.0).toInt()
                g = (P * 255.0).toInt()
                b = (Q * 255.0).toInt()
            }
        }

        rgb[0] = r
        rgb[1] = g
        rgb[2] = b

        return rgb
    }

    /**
     * 将r,g,b颜色体系所表示的颜色转换为Hsb颜色体系所表示的颜色
     *
     * 参数依次为:R(RED颜色),G(GREEN颜色),B(BLUE颜色)
     *
     * 参数取值范围:  r,g,b  0-255
     * @return  H在0-360之间，sb在0-1之间
     */
    fun rgb2hsb(r: Int, g: Int, b: Int): FloatArray? {
        // To be set to the hue (0-360 equivalent). H色相, 0-360 degree
        var h = 0f
        // To be set to the saturation component (0-1). S饱和度,0-1
        var s = 0f
        // To be set to the brightness component (0-1). B亮度,0-1
        var brightness = 0f

        val arr = intArrayOf(r, g, b)
        // Sorting a copy finds max and min, while r, g and b keep their roles for the hue
        // branches.
        arr.sort()
        val max = arr[2]
        val min = arr[0]

        //The returned value of brightness is just max / 255.
        brightness = max / 255f

        // According to the hue of different color part to compute the
        //saturation and hue.
        if (max == 0) {
            // A max of 0 is black, and saturation 0 avoids dividing by zero.
            s = 0f
        } else {
            //The returned value of saturation is max - min / max.
            s = (max - min) / max.toFloat()
        }
        // Branch order means ties with red take the red branches. Grey input, black included, has
        // max - min 0 and keeps hue 0.
        if (max == min) {
            h = 0f
        } else if (max == r && g >= b) {
            h = 0f + 60f * (g - b) / (max - min)
        } else if (max == r && g < b) {
            // Adding 360 keeps hue non-negative. Example: (255, 0, 51) gives 360 - 12 = 348.
            h = 360f + 60f * (g - b) / (max - min)
        } else if (max == g) {
            h = 120f + 60f * (b - r) / (max - min)
        } else if (max == b) {
            h = 240f + 60f * (r - g) / (max - min)
        }

        val hsb = FloatArray(3)
        hsb[0] = h
        hsb[1] = s
        hsb[2] = brightness

        return hsb
    }
}
