/*
 * Stand-in for the Baidu navigation SDK's route planner (not app code): plans from the first node to
 * the last, keeps the result as "RoutePlanModel" in NaviDataEngine and tells the result observer.
 */
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

import java.util.ArrayList;

public class BNRoutePlaner {

    private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();
    private RoutePlanObserver observer;
    private IRouteResultObserver resultObserver;
    private int calcMode = 1;

    public static BNRoutePlaner getInstance() {
        return INSTANCE;
    }

    public void setObserver(RoutePlanObserver observer) {
        this.observer = observer;
    }

    public void setRouteResultObserver(IRouteResultObserver resultObserver) {
        this.resultObserver = resultObserver;
    }

    public void setCalcMode(int calcMode) {
        this.calcMode = calcMode;
    }

    public boolean setPointsToCalcRoute(ArrayList<RoutePlanNode> nodes, int strategy) {
        IRouteResultObserver result = resultObserver;
        if (result != null) {
            result.onRoutePlanStart();
        }
        if (nodes == null || nodes.size() < 2) {
            if (result != null) {
                result.onRoutePlanFail();
            }
            return false;
        }
        RoutePlanModel model = new RoutePlanModel(nodes.get(0), nodes.get(nodes.size() - 1), calcMode);
        NaviDataEngine.getInstance().putModel("RoutePlanModel", model);
        if (result != null) {
            result.onRoutePlanSuccess();
        }
        return true;
    }
}
