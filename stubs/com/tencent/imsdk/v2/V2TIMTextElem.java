// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.TextElement;

public class V2TIMTextElem extends V2TIMElem {
    V2TIMTextElem(TextElement element) {
        super(element);
    }

    public String getText() {
        return ((TextElement) element).getText();
    }
}
