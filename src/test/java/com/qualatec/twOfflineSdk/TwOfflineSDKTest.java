/*
 * Calls TwOfflineSDK.pay with a pay code it does not know, after onCreate has run on a plain
 * activity. The JSON handed to the callback is decoded into a PayResultBean, which must carry code
 * 1000 and the order id that was passed in.
 */
package com.qualatec.twOfflineSdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwOfflineSDKTest {

    @Test
    public void anUnknownPayCodeFailsWith1000() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwOfflineSDK.onCreate(activity);
        // A one-element array lets the lambda store the result, since a captured local must be
        // effectively final; the asserts assume the callback ran before pay returned.
        PayResultBean[] result = new PayResultBean[1];
        TwOfflineSDK.pay("49999999", "order-1", activity,
                (code, json) -> result[0] = (PayResultBean) Tools.ToObject(json, PayResultBean.class));
        assertEquals(1000, result[0].code);
        assertEquals("order-1", result[0].orderId);
    }
}
