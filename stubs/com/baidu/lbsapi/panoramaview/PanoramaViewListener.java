/* Stand-in for the Baidu panorama SDK's load callback (not app code). */
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String info);

    void onLoadPanoramaError(String info);
}
