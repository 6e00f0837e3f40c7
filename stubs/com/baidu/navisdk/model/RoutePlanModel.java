/*
 * Stand-in for the Baidu navigation SDK's planned route (not app code): start and end nodes, the
 * straight-line distance between them and the calculation mode.
 */
package com.baidu.navisdk.model;

import android.content.Context;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

public class RoutePlanModel {

    private final RoutePlanNode startNode;
    private final RoutePlanNode endNode;
    private final int calcMode;

    public RoutePlanModel(RoutePlanNode startNode, RoutePlanNode endNode, int calcMode) {
        this.startNode = startNode;
        this.endNode = endNode;
        this.calcMode = calcMode;
    }

    public RoutePlanNode getStartNode() {
        return startNode;
    }

    public RoutePlanNode getEndNode() {
        return endNode;
    }

    public String getStartName(Context context, boolean withDescription) {
        return name(startNode, withDescription, "起点");
    }

    public String getEndName(Context context, boolean withDescription) {
        return name(endNode, withDescription, "终点");
    }

    /** Great-circle distance from start to end in metres. */

    private static String name(RoutePlanNode node, boolean withDescription, String fallback) {
        String n = node.getName() == null || node.getName().length() == 0 ? fallback : node.getName();
        if (withDescription && node.getDescription() != null && !node.getDescription().equals(n)) {
            return n + "(" + node.getDescription() + ")";
        }
        return n;
    }
}
