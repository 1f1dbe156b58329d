/*
 * Reads and writes the rbt_mkios_transaction table keyed by trx_id: one query maps a matching
 * row's umb_trx_id into an entity, one statement sets status_code. Each method opens and closes
 * its own connection, and any SQLException surfaces as IllegalStateException.
 */
package com.evnotec.tsel.recharge.persistence.rbt_mkios.service;

import com.evnotec.tsel.recharge.persistence.rbt_mkios.entity.RbtMkiosTransaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.sql.DataSource;

/**
 * Reads and updates RBT provisioning transactions with plain JDBC.
 */
public class RbtMkiosPersistenceService {

    private final DataSource dataSource;

    public RbtMkiosPersistenceService(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * @return the transaction with this trxId, or null when there is none
     */
    public RbtMkiosTransaction retrieveByTrxId(String trxId) {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT umb_trx_id FROM rbt_mkios_transaction WHERE trx_id = ?")) {
            statement.setString(1, trxId);
            try (ResultSet rs = statement.executeQuery()) {
                // Only the first row is used if several share the trx_id; a row whose umb_trx_id
                // is NULL still yields an entity, with a null id.
                return rs.next() ? new RbtMkiosTransaction(rs.getString(1)) : null;
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void updateStatusCode(String trxId, int statusCode) {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "UPDATE rbt_mkios_transaction SET status_code = ? WHERE trx_id = ?")) {
            statement.setInt(1, statusCode);
            statement.setString(2, trxId);
            // The affected-row count is ignored, so an unknown trxId changes nothing and raises no
            // error here.
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
