/* Stand-in for the Baidu navigation SDK's map controller (not app code): keeps level and layer. */
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {

    private static final BNMapController INSTANCE = new BNMapController();
    private int level = 14;
    private int layerMode;
    private boolean paused;

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLayerMode(int layerMode) {
        this.layerMode = layerMode;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

}
