/*
 * Captures the generic type list of CarParkedLogFSInfo at runtime so Gson can turn a JSON array
 * into a list of parked-car log entries.
 */
package com.taltetec.parkingfs.ui.parkingrecords;

import com.google.gson.reflect.TypeToken;
import com.dratavik.parkingwelogic.bean.info.CarParkedLogFSInfo;

import java.util.List;

class CarParkedLogTypeToken extends TypeToken<List<CarParkedLogFSInfo>> {
    final CarQueryResponseCallback callback;
    CarParkedLogTypeToken(final CarQueryResponseCallback callback) {
        this.callback = callback;
    }

}
