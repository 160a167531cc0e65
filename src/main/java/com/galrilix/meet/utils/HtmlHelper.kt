package com.galrilix.meet.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlHelper {
    /**
     * 一些特殊字符在 html 中需要转义，
     * 例如 > 和 < 就有特殊含义，
     * 比如： str：“a<b” 在页面上就会被解析成：“a”和“b”，
     *
     * 此时：我们可以通过以下方式转义：
     * ”a&lt;b：“例如：a&lt;b
     *
     * 1. & （和号）	   &amp;
     * 2. " （引号）	   &quot;
     * 3. ' （撇号）	   &#39;
     * 4. < （小于号）	  &lt;
     * 5. > （大于号）	  &gt;
     */
    @Suppress("DEPRECATION")
    fun toSpanned(source: String): Spanned {
        // From API 24, Html.fromHtml takes a mode flag; FROM_HTML_MODE_LEGACY parses the same way
        // as the one-argument call used on older versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }
}
