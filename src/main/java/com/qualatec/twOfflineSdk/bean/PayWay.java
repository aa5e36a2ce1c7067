/*
 * Holds one payment channel's settings as strings, each defaulting to the empty string except
 * selloff, which defaults to "100". The getters and setters are plain field access; EgameProxy
 * reads feeCode and realPrice when paying. clone copies every field through the setters but
 * recomputes selloff from whether goodsID appears in noselloffgoods. No field is validated, so any
 * string, including null, can be stored.
 */
package com.qualatec.twOfflineSdk.bean;

public class PayWay {

    private String id = "";
    private String name = "";
    private String currencyUnit = "";
    private String operators = "";
    private String province = "";
    private String appId = "";
    private String appKey = "";
    /**
     * "100" is the same value clone uses to mean no discount.
     */
    private String selloff = "100";//折扣率
    /**
     * clone searches this text for goodsID with a substring test, so it is used as a free-form
     * list of goods that get no discount.
     */
    private String noselloffgoods = "";
    private String nothirdpay = "";
    private String usethirdpay = "";
    private String feeCode = "";
    private String publickey = "";
    private String privatekey = "";
    private String realPrice = "";
    private String goodsID = "";
    private String showPay = "";//显示的支付方式

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getShowPay() {
        return showPay;
    }

    public void setShowPay(String showPay) {
        this.showPay = showPay;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getNoselloffgoods() {
        return noselloffgoods;
    }

    public void setNoselloffgoods(String noselloffgoods) {
        this.noselloffgoods = noselloffgoods;
    }

    public String getNothirdpay() {
        return nothirdpay;
    }

    public void setNothirdpay(String nothirdpay) {
        this.nothirdpay = nothirdpay;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSelloff() {
        return selloff;
    }

    public void setSelloff(String selloff) {
        this.selloff = selloff;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getPrivatekey() {
        return privatekey;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }

    public String getUsethirdpay() {
        return usethirdpay;
    }

    public void setUsethirdpay(String usethirdpay) {
        this.usethirdpay = usethirdpay;
    }

    /**
     * Builds a fresh instance through the setters instead of calling Object.clone, so this class
     * works without implementing Cloneable.
     */
    @Override
    public PayWay clone() {
        PayWay payWay = new PayWay();
        payWay.setAppId(appId);
        payWay.setAppKey(appKey);
        payWay.setCurrencyUnit(currencyUnit);
        payWay.setFeeCode(feeCode);
        payWay.setId(id);
        payWay.setName(name);
        payWay.setNoselloffgoods(noselloffgoods);
        payWay.setOperators(operators);
        payWay.setPrivatekey(privatekey);
        payWay.setProvince(province);
        payWay.setPublickey(publickey);
        payWay.setNothirdpay(nothirdpay);
        payWay.setUsethirdpay(usethirdpay);
        payWay.setRealPrice(realPrice);
        payWay.setShowPay(showPay);
        payWay.setGoodsID(goodsID);
        // The check is a substring match: with noselloffgoods "g10,g20" and goodsID "g1", contains
        // is true, so selloff becomes "100". An empty goodsID is contained in any string and also
        // forces "100", while a null noselloffgoods keeps the original selloff.
        if (noselloffgoods != null && !noselloffgoods.contains(goodsID)) {
            payWay.setSelloff(selloff);
        }else{
            payWay.setSelloff("100");//不折扣
        }
        return payWay;
    }

}
