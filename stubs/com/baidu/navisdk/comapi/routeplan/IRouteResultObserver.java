/* Stand-in for the Baidu navigation SDK's route-plan callback (not app code). */
package com.baidu.navisdk.comapi.routeplan;

public interface IRouteResultObserver {
    void onRoutePlanYawingSuccess();

    void onRoutePlanYawingFail();

    void onRoutePlanSuccess();

    void onRoutePlanStart();

    void onRoutePlanFail();

    void onRoutePlanCanceled();
}
