// Stand-in for the Tencent IM SDK (com.tencent.imsdk, a cloud service): custom (app-defined bytes)
// element of a message, kept in memory by the replacement.
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private byte[] data;
    private String description;
    private String extension;

    public CustomElement(byte[] data, String description, String extension) {
        super(2);
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public String getExtension() {
        return extension;
    }
}
