// Stand-in for the Tencent IM SDK (com.tencent.imsdk, a cloud service): text element of a message.
package com.tencent.imsdk.message;

public class TextElement extends MessageBaseElement {
    private final String text;

    public TextElement(String text) {
        super(1);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
