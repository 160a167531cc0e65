// Stand-in for the Tencent IM SDK (com.tencent.imsdk, a cloud service): the app's replacement keeps
// IM state in memory. This is the base of the elements a message is made of.
package com.tencent.imsdk.message;

import java.io.Serializable;

public abstract class MessageBaseElement implements Serializable {
    // Same numbering as V2TIMElem: 1 text, 2 custom, 4 sound.
    private final int elementType;

    protected MessageBaseElement(int elementType) {
        this.elementType = elementType;
    }

    public int getElementType() {
        return elementType;
    }
}
