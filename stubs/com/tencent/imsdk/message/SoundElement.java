// Stand-in for the Tencent IM SDK (com.tencent.imsdk, a cloud service): voice element of a message.
// The replacement keeps the recorded file's path instead of a cloud download URL.
package com.tencent.imsdk.message;

public class SoundElement extends MessageBaseElement {
    private final String path;
    private final String uuid;
    private final int duration;

    public SoundElement(String path, String uuid, int duration) {
        super(4);
        this.path = path;
        this.uuid = uuid;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getUuid() {
        return uuid;
    }

    public int getDuration() {
        return duration;
    }
}
