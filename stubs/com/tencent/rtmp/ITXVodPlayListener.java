// Stands in for com.tencent.rtmp.ITXVodPlayListener of Tencent's LiteAV player SDK (not served;
// native). The app's adapter overrides none of its callbacks, so none are declared here.
package com.tencent.rtmp;

public interface ITXVodPlayListener {
}
