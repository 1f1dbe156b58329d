/*
 * Immutable holder for one rbt_mkios_transaction row as read by the persistence service, carrying
 * only umb_trx_id.
 */
package com.evnotec.tsel.recharge.persistence.rbt_mkios.entity;

/**
 * A stored RBT provisioning transaction.
 */
public class RbtMkiosTransaction {

    private final String umbTrxId;

    public RbtMkiosTransaction(String umbTrxId) {
        this.umbTrxId = umbTrxId;
    }

    public String getUmbTrxId() {
        return umbTrxId;
    }
}
