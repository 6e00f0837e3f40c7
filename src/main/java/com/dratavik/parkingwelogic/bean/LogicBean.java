/*
 * Gives beans a JSON form: Gson turns the runtime object's fields into a string, which toJson then
 * reparses as an org.json object.
 */
package com.dratavik.parkingwelogic.bean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有JSON Bean实现
 */
public class LogicBean  implements LogicBeanInterface {

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject(this.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null if parsing failed.
        return json;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


}
