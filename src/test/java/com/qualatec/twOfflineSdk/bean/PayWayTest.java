/*
 * Builds a PayWay with an 80 discount and G1,G2 as excluded goods, then checks clone: goods G3
 * keeps "80" and its fee code, while an excluded goods such as G2 gets "100", meaning no discount.
 */
package com.qualatec.twOfflineSdk.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayWayTest {

    private static PayWay payWay(String goodsId) {
        PayWay payWay = new PayWay();
        payWay.setGoodsID(goodsId);
        payWay.setSelloff("80");
        payWay.setNoselloffgoods("G1,G2");
        payWay.setFeeCode("TOOL1");
        return payWay;
    }

    @Test
    public void cloneKeepsTheDiscountUnlessTheGoodsIsExcluded() {
        PayWay discounted = payWay("G3").clone();
        assertEquals("80", discounted.getSelloff());
        assertEquals("TOOL1", discounted.getFeeCode());
        assertEquals("100", payWay("G2").clone().getSelloff());
    }
}
