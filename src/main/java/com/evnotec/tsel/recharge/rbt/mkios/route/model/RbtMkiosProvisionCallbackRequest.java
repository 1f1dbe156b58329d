/*
 * Immutable provision status callback carrying the transaction id, numeric status, the caller's
 * key and val, and its remote address.
 */
package com.evnotec.tsel.recharge.rbt.mkios.route.model;

/**
 * Provision status callback as received by the endpoint, with the caller's credentials and
 * address.
 */
public class RbtMkiosProvisionCallbackRequest {

    private final String trxId;
    private final int statusCode;
    private final String key;
    private final String val;
    /**
     * Has no getter, so toString is its only read.
     */
    private final String ipRemote;

    /**
     * statusCode is already an int, so textual status from the wire must be converted before this
     * object is built.
     */
    public RbtMkiosProvisionCallbackRequest(String trxId, int statusCode, String key, String val, String ipRemote) {
        this.trxId = trxId;
        this.statusCode = statusCode;
        this.key = key;
        this.val = val;
        this.ipRemote = ipRemote;
    }

    public String getTrxId() {
        return trxId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    @Override
    public String toString() {
        return "RbtMkiosProvisionCallbackRequest{trxId=" + trxId + ", statusCode=" + statusCode
                + ", key=" + key + ", val=" + val + ", ipRemote=" + ipRemote + "}";
    }
}
