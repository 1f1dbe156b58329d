/*
 * Authorizes a provision status callback against the configured key and val and, only when both
 * match exactly and case-sensitively, writes the request's status code onto its transaction.
 */
package com.evnotec.tsel.recharge.rbt.mkios.route;

import com.evnotec.tsel.recharge.persistence.rbt_mkios.service.RbtMkiosPersistenceService;
import com.evnotec.tsel.recharge.rbt.mkios.route.model.RbtMkiosProvisionCallbackRequest;
import com.evnotec.tsel.recharge.rbt.mkios.route.model.RbtMkiosProvisionCallbackResponse;

/**
 * Checks the callback's credentials and records the provision status on its transaction.
 */
public class RbtMkiosProvisioningCallback {

    private final RbtMkiosPersistenceService rbtMkiosPersistenceService;
    private final String key;
    private final String val;

    public RbtMkiosProvisioningCallback(RbtMkiosPersistenceService rbtMkiosPersistenceService, String key, String val) {
        this.rbtMkiosPersistenceService = rbtMkiosPersistenceService;
        this.key = key;
        this.val = val;
    }

    public RbtMkiosProvisionCallbackResponse provisionCallback(RbtMkiosProvisionCallbackRequest request) {
        // Calling equals on the configured values means a null key or val in the request simply
        // fails the check, whereas the configured values themselves must be non-null.
        if (!key.equals(request.getKey()) || !val.equals(request.getVal())) {
            // Rejection returns before any database access, so the stored status is untouched.
            return new RbtMkiosProvisionCallbackResponse("401", "Unauthorized");
        }
        // An unknown trxId updates no row yet still reaches the 200 answer here.
        rbtMkiosPersistenceService.updateStatusCode(request.getTrxId(), request.getStatusCode());
        return new RbtMkiosProvisionCallbackResponse("200", "Provision status updated");
    }
}
