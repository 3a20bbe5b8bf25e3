/*
 * Gson deserializer that turns a JSON array of objects into one flat String-to-String map by
 * copying each key/value pair of each object. Objects are read in array order, so a key that
 * appears again later overwrites the earlier value.
 */
package com.calbeto.aligram.models.responseProxy;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MapDeserializer implements JsonDeserializer<Map<String, String>> {
    // Flattens an array of JSON objects into a single key/value map
    @Override
    public Map<String, String> deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A new map is built on each call, so results from separate calls never share state.
        Map<String, String> valuesMap = new HashMap<>();
        // Runs before any entry is added, so it always logs {}.
        Log.d("dsfdfdsfsd", valuesMap.toString());
        // Gson throws IllegalStateException here if the element is not a JSON array, e.g. a single
        // object.
        JsonArray arr = json.getAsJsonArray();

        for(JsonElement result: arr){
            // Every array element must itself be an object; a bare string or number in the array
            // throws here.
            JsonObject resultObject = result.getAsJsonObject();

            for (Map.Entry<String, JsonElement> entry: resultObject.entrySet()){
                String key = entry.getKey();
                // Values must be JSON primitives, and numbers come out as their text (5 becomes
                // "5"); a nested object or a null value makes getAsString throw.
                String value = entry.getValue().getAsString();
                // Duplicate keys across objects keep the last one, e.g. [{"a":"1"},{"a":"2"}]
                // gives {a=2}; HashMap keeps no insertion order.
                valuesMap.put(key, value);
            }
        }

        // An empty array yields an empty map rather than null.
        return valuesMap;

    }

}
