// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
// A view on one element of a message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.MessageBaseElement;

public class V2TIMElem {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    final MessageBaseElement element;

    V2TIMElem(MessageBaseElement element) {
        this.element = element;
    }

    /** Progress of a file transfer, in bytes. */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
