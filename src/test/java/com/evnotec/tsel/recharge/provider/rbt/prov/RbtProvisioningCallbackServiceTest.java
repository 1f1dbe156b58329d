/*
 * Integration tests that start the real application against the configured PostgreSQL database on
 * a free port and call it through the generated SOAP client. Class setup publishes one shared
 * endpoint and keeps its own DataSource for fixture inserts and result queries. Each test inserts
 * a fresh random trxId so rows from different tests never match each other's queries. The tests
 * expect a status update plus two audit rows under the umb id, a 401 on a wrong val, SOAP faults
 * for bad input, a 400 with an error audit when the callback throws, and one row per audit
 * overload.
 */
package com.evnotec.tsel.recharge.provider.rbt.prov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.daltavio.fer.vas.rbt.mkios.messages.UpdateRbtProvisionStatusInput;
import com.daltavio.fer.vas.rbt.mkios.messages.UpdateRbtProvisionStatusOutput;
import com.daltavio.fer.vas.rbt.mkios.service.FerVasRbtMkiosPortType;
import com.daltavio.fer.vas.rbt.mkios.service.FerVasRbtMkiosService;
import com.daltavio.fer.vas.rbt.mkios.types.AuthInfo;
import com.evnotec.tsel.recharge.audit.MessagesServiceImpl;
import com.evnotec.tsel.recharge.persistence.rbt_mkios.service.RbtMkiosPersistenceService;
import com.evnotec.tsel.recharge.rbt.mkios.route.RbtMkiosProvisioningCallback;
import com.evnotec.tsel.recharge.rbt.mkios.route.model.RbtMkiosProvisionCallbackRequest;
import com.evnotec.tsel.recharge.rbt.mkios.route.model.RbtMkiosProvisionCallbackResponse;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;
import java.util.UUID;
import javax.sql.DataSource;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RbtProvisioningCallbackServiceTest {

    /**
     * Yields NULL until an update, since insertTransaction never sets status_code.
     */
    private static final String STATUS = "SELECT status_code FROM rbt_mkios_transaction WHERE trx_id = ?";
    private static Properties settings;
    private static DataSource dataSource;
    private static Endpoint endpoint;

    @BeforeClass
    public static void start() throws Exception {
        // Must be set before settings(), because only keys already in application.properties take
        // system-property overrides.
        System.setProperty("endpoint.address", "http://localhost:" + freePort() + "/fer-vas-rbt-mkios-service");
        settings = RbtProvisioningCallbackApplication.settings();
        endpoint = RbtProvisioningCallbackApplication.start(settings);
        dataSource = RbtProvisioningCallbackApplication.dataSource(settings);
    }

    @AfterClass
    public static void stop() {
        endpoint.stop();
    }

    @Test
    public void updatesStatusAndAuditsUnderUmbTrxId() throws Exception {
        String trxId = insertTransaction();
        UpdateRbtProvisionStatusOutput out = call(settings.getProperty("endpoint.address"), trxId, "7", settings.getProperty("callback.val"));
        assertEquals(trxId, out.getTrxId());
        assertEquals("200", out.getResultCode());
        // The column must come back from getObject as an Integer for this to equal the boxed 7.
        assertEquals(7, single(STATUS, trxId));
        // count(*) is bigint, hence 2L; the rows are looked up under the "UMB-" id stored with the
        // transaction, not under the raw trxId, so the service must record audits under
        // umb_trx_id.
        assertEquals(2L, single("SELECT count(*) FROM log_message WHERE raw_trx_id = ? AND msg_type = 'AUDITTRAIL' AND level = 'AUDIT'", "UMB-" + trxId));
    }

    @Test
    public void wrongValAnswers401AndLeavesStatus() throws Exception {
        String trxId = insertTransaction();
        UpdateRbtProvisionStatusOutput out = call(settings.getProperty("endpoint.address"), trxId, "7", "wrong");
        assertEquals("401", out.getResultCode());
        // Still NULL, proving the 401 path never reached updateStatusCode.
        assertNull(single(STATUS, trxId));
    }

    @Test
    public void nonNumericStatusAndUnknownTrxIdAreFaults() throws Exception {
        String address = settings.getProperty("endpoint.address");
        String val = settings.getProperty("callback.val");
        // "done" cannot become the int status code; the unknown-trxId fault must come from the
        // endpoint service, since updateStatusCode alone raises nothing for a missing row.
        assertThrows(SOAPFaultException.class, () -> call(address, insertTransaction(), "done", val));
        assertThrows(SOAPFaultException.class, () -> call(address, "unknown-" + UUID.randomUUID(), "7", val));
    }

    @Test
    public void internalFailureAnswers400AndAuditsError() throws Exception {
        RbtMkiosPersistenceService persistence = new RbtMkiosPersistenceService(dataSource);
        // The override throws before any credential check, so "k" and "v" never matter.
        RbtMkiosProvisioningCallback failing = new RbtMkiosProvisioningCallback(persistence, "k", "v") {
            @Override
            public RbtMkiosProvisionCallbackResponse provisionCallback(RbtMkiosProvisionCallbackRequest request) {
                throw new IllegalStateException("provisioning down");
            }
        };
        // A separate endpoint on its own port leaves the shared one untouched.
        String address = "http://localhost:" + freePort() + "/failing";
        Endpoint failingEndpoint = Endpoint.publish(address,
                new RbtProvisioningCallbackService(failing, new MessagesServiceImpl(dataSource), persistence));
        try {
            String trxId = insertTransaction();
            UpdateRbtProvisionStatusOutput out = call(address, trxId, "7", "v");
            assertEquals("400", out.getResultCode());
            assertTrue(out.getResultDesc().startsWith("Caught internal exception"));
            // The exception column holds the full stack trace text, so the LIKE finds the thrown
            // message.
            assertEquals(1L, single("SELECT count(*) FROM log_message WHERE raw_trx_id = ? AND level = 'ERROR'"
                    + " AND exception LIKE '%provisioning down%'", "UMB-" + trxId));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            failingEndpoint.stop();
        }
    }

    @Test
    public void everyAuditOverloadWritesOneRow() throws Exception {
        String rawTrxId = "RAW-" + UUID.randomUUID();
        MessagesServiceImpl messages = new MessagesServiceImpl(dataSource);
        // The four-argument overload leaves msg_type NULL, which is what the second count relies
        // on.
        messages.insertLogMessage(rawTrxId, "data", new IllegalStateException("boom"), "h: 1");
        messages.insertLogMessage(rawTrxId, "AUDITTRAIL", "P", "ERROR", "desc", new IllegalStateException("boom"));
        messages.insertLogMessage(rawTrxId, "AUDITTRAIL", "P", "AUDIT", "desc");
        // Three calls give three rows; the random raw id keeps other tests' rows out of the count.
        assertEquals(3L, single("SELECT count(*) FROM log_message WHERE raw_trx_id = ?", rawTrxId));
        assertEquals(1L, single("SELECT count(*) FROM log_message WHERE raw_trx_id = ? AND headers = 'h: 1'"
                + " AND data = 'data' AND exception LIKE '%boom%' AND msg_type IS NULL", rawTrxId));
    }

    private static UpdateRbtProvisionStatusOutput call(String address, String trxId, String statusCode, String val) {
        FerVasRbtMkiosPortType port = new FerVasRbtMkiosService().getFerVasRbtMkiosPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
        UpdateRbtProvisionStatusInput in = new UpdateRbtProvisionStatusInput();
        in.setTrxId(trxId);
        in.setStatusCode(statusCode);
        in.setStatusDesc("test");
        AuthInfo auth = new AuthInfo();
        // The key always comes from settings; only val varies between tests.
        auth.setKey(settings.getProperty("callback.key"));
        auth.setVal(val);
        return port.updateRbtProvisionStatus(in, auth);
    }

    private static String insertTransaction() throws Exception {
        String trxId = "TRX-" + UUID.randomUUID();
        try (Connection c = dataSource.getConnection();
             PreparedStatement st = c.prepareStatement("INSERT INTO rbt_mkios_transaction (trx_id, umb_trx_id) VALUES (?, ?)")) {
            st.setString(1, trxId);
            // umb_trx_id is "UMB-" plus the trxId, so tests can predict the id the audits are
            // filed under.
            st.setString(2, "UMB-" + trxId);
            st.executeUpdate();
        }
        return trxId;
    }

    private static Object single(String sql, String arg) throws Exception {
        try (Connection c = dataSource.getConnection(); PreparedStatement st = c.prepareStatement(sql)) {
            st.setString(1, arg);
            try (ResultSet rs = st.executeQuery()) {
                // Callers pass only queries that return a row: count(*) always does, and STATUS is
                // used only for inserted ids.
                rs.next();
                return rs.getObject(1);
            }
        }
    }

    private static int freePort() throws Exception {
        // Port 0 asks the operating system for an unused port, read back before the socket closes.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
