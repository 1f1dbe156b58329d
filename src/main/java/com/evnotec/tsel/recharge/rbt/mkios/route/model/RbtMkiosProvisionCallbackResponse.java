/*
 * Immutable pair of result code and description; the callback produces "200" or "401", each with a
 * fixed description.
 */
package com.evnotec.tsel.recharge.rbt.mkios.route.model;

/**
 * Outcome of a provision status callback, copied into the SOAP answer.
 */
public class RbtMkiosProvisionCallbackResponse {

    /**
     * Kept as a string, such as "200", "401" or the "400" the test expects for an internal
     * failure.
     */
    private final String resultCode;
    private final String resultDesc;

    public RbtMkiosProvisionCallbackResponse(String resultCode, String resultDesc) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    @Override
    public String toString() {
        return "RbtMkiosProvisionCallbackResponse{resultCode=" + resultCode + ", resultDesc=" + resultDesc + "}";
    }
}
