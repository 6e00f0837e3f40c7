/* Stand-in for the Baidu route search's driving route (not app code): its length and steps. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine {

    /** One leg of the route: from its entrance point to its exit point. */
    public static class DrivingStep {
        final LatLng entrance;
        final LatLng exit;
        final String instructions;
        final String entranceInstructions;
        final String exitInstructions;

        DrivingStep(LatLng entrance, LatLng exit, String instructions, String entranceInstructions,
                String exitInstructions) {
            this.entrance = entrance;
            this.exit = exit;
            this.instructions = instructions;
            this.entranceInstructions = entranceInstructions;
            this.exitInstructions = exitInstructions;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getEntranceInstructions() {
            return entranceInstructions;
        }

        public String getExitInstructions() {
            return exitInstructions;
        }

        public LatLng getEntranceLocation() {
            return entrance;
        }

        public LatLng getExitLocation() {
            return exit;
        }
    }

    final List<DrivingStep> steps = new ArrayList<DrivingStep>();
    int distance;

    public int getDistance() {
        return distance;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }
}
