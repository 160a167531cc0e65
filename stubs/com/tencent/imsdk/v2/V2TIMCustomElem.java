// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;

public class V2TIMCustomElem extends V2TIMElem {
    V2TIMCustomElem(CustomElement element) {
        super(element);
    }

    public byte[] getData() {
        return ((CustomElement) element).getData();
    }

    public String getDescription() {
        return ((CustomElement) element).getDescription();
    }

    public String getExtension() {
        return ((CustomElement) element).getExtension();
    }
}
