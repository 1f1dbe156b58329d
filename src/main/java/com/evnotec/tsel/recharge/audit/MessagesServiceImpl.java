/*
 * Persists audit log entries: every public overload forwards to the one private insert, which
 * passes null for the columns that overload lacks, turns any exception into its full stack trace
 * text and writes exactly one log_message row. Each call opens and closes its own connection and
 * statement from the shared DataSource. A database error reaches the caller as an unchecked
 * exception.
 */
package com.evnotec.tsel.recharge.audit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import javax.sql.DataSource;

/**
 * Writes each log message as one row of the audit table with plain JDBC.
 */
public class MessagesServiceImpl implements MessagesService {

    /**
     * Shared by every insert; each call borrows a connection and closes it before returning.
     */
    private final DataSource dataSource;

    public MessagesServiceImpl(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Raw-capture overload: only data, exception and headers are stored, so msg_type, process,
     * level and process_desc stay NULL, as the test checks with msg_type IS NULL.
     */
    @Override
    public void insertLogMessage(String rawTrxId, Object data, Exception ex, String headers) {
        insert(rawTrxId, null, null, null, null, data, ex, headers);
    }

    @Override
    public void insertLogMessage(String rawTrxId, String msgType, String process, String level, String processDesc, Object data) {
        insert(rawTrxId, msgType, process, level, processDesc, data, null, null);
    }

    @Override
    public void insertLogMessage(String rawTrxId, String msgType, String process, String level, String processDesc, Exception ex) {
        insert(rawTrxId, msgType, process, level, processDesc, null, ex, null);
    }

    @Override
    public void insertLogMessage(String rawTrxId, String msgType, String process, String level, String processDesc, Object data, Exception ex) {
        insert(rawTrxId, msgType, process, level, processDesc, data, ex, null);
    }

    @Override
    public void insertLogMessage(String rawTrxId, String msgType, String process, String level, String processDesc) {
        insert(rawTrxId, msgType, process, level, processDesc, null, null, null);
    }

    /**
     * Parameters bind to placeholders 1 to 8 in declaration order; created_at comes from the
     * database's CURRENT_TIMESTAMP, not the JVM clock.
     */
    private void insert(String rawTrxId, String msgType, String process, String level, String processDesc,
            Object data, Exception ex, String headers) {
        String exception = null;
        if (ex != null) {
            // printStackTrace writes the type, message, frames and cause chain, so a LIKE on the
            // message text can find the row later.
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            exception = trace.toString();
        }
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "INSERT INTO log_message (raw_trx_id, msg_type, process, level, process_desc, data, exception, headers, created_at)"
                     + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)")) {
            statement.setString(1, rawTrxId);
            statement.setString(2, msgType);
            statement.setString(3, process);
            statement.setString(4, level);
            statement.setString(5, processDesc);
            // Non-null data is stored in its toString form; a null argument becomes SQL NULL
            // rather than the text "null".
            statement.setString(6, data == null ? null : data.toString());
            statement.setString(7, exception);
            statement.setString(8, headers);
            statement.executeUpdate();
        } catch (SQLException e) {
            // Wrapping in an unchecked exception lets a failed audit write propagate through the
            // void overloads instead of being lost.
            throw new IllegalStateException(e);
        }
    }
}
