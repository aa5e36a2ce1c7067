/*
 * ToObject turns a JSON result string into a bean such as the result beans by setting its public
 * fields through reflection; getPackageName returns the context's package name.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {

    /**
     * Fills the public fields of a new bean from the JSON object's keys of the same names.
     */
    public static Object ToObject(String json, Class<?> type) {
        try {
            JSONObject object = new JSONObject(json);
            // The type needs a public no-argument constructor; fields whose keys are absent keep
            // their defaults, e.g. {"code":3000} into LoginResultBean leaves userId null.
            Object bean = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (!object.has(field.getName())) {
                    continue;
                }
                // int fields use getInt, which also accepts numeric strings such as "3000"; every
                // other field is given the value as a string.
                if (field.getType() == int.class) {
                    field.setInt(bean, object.getInt(field.getName()));
                } else {
                    field.set(bean, object.getString(field.getName()));
                }
            }
            return bean;
        } catch (JSONException | ReflectiveOperationException e) {
            // Parse and reflection failures are wrapped together with the offending JSON in the
            // message.
            throw new IllegalArgumentException("bad result " + json, e);
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
