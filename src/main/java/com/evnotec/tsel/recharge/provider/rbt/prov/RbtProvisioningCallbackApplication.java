/*
 * Boots the callback service: settings() loads classpath properties with system-property
 * overrides, and start() builds a PostgreSQL DataSource, runs schema.sql on it, then wires one
 * persistence service, the credential-checking callback and the audit writer into the published
 * SOAP endpoint. The schema step runs before publishing so the tables exist before any request
 * arrives. start returns the Endpoint so a caller such as the test can stop it.
 */
package com.evnotec.tsel.recharge.provider.rbt.prov;

import com.evnotec.tsel.recharge.audit.MessagesServiceImpl;
import com.evnotec.tsel.recharge.persistence.rbt_mkios.service.RbtMkiosPersistenceService;
import com.evnotec.tsel.recharge.rbt.mkios.route.RbtMkiosProvisioningCallback;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import javax.sql.DataSource;
import javax.xml.ws.Endpoint;

import org.postgresql.ds.PGSimpleDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the RBT provisioning callback: reads the settings, applies schema.sql and publishes
 * RbtProvisioningCallbackService at the endpoint address on CXF's Jetty transport.
 */
public final class RbtProvisioningCallbackApplication {

    private final static Logger LOGGER = LoggerFactory.getLogger(RbtProvisioningCallbackApplication.class);

    private RbtProvisioningCallbackApplication() {
    }

    /**
     * application.properties, each entry overridden by a system property of the same name.
     */
    public static Properties settings() throws IOException {
        Properties settings = new Properties();
        // getResourceAsStream yields null when the file is absent, so load then fails with
        // NullPointerException rather than returning empty settings.
        try (InputStream in = resource("application.properties")) {
            settings.load(in);
        }
        // Only keys already present in the file can be overridden; for example a file entry
        // endpoint.address=X with -Dendpoint.address=Y gives Y, while a system property whose key
        // is absent from the file is ignored.
        for (String name : settings.stringPropertyNames()) {
            settings.setProperty(name, System.getProperty(name, settings.getProperty(name)));
        }
        return settings;
    }

    public static DataSource dataSource(Properties settings) {
        // PGSimpleDataSource opens a new physical connection on every getConnection call.
        PGSimpleDataSource dataSource = new PGSimpleDataSource();
        dataSource.setURL(settings.getProperty("jdbc.url"));
        dataSource.setUser(settings.getProperty("jdbc.user"));
        dataSource.setPassword(settings.getProperty("jdbc.password"));
        return dataSource;
    }

    public static Endpoint start(Properties settings) throws IOException, SQLException {
        DataSource dataSource = dataSource(settings);
        try (InputStream in = resource("schema.sql");
             Connection connection = dataSource.getConnection();
             Statement statement = connection.createStatement()) {
            // The whole script is sent as one string, which the PostgreSQL driver runs as several
            // semicolon-separated statements; because it runs at every start, the script must
            // succeed against an existing schema.
            statement.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        RbtMkiosPersistenceService persistenceService = new RbtMkiosPersistenceService(dataSource);
        // The same persistence instance is handed to both the callback and the endpoint service.
        RbtMkiosProvisioningCallback callback = new RbtMkiosProvisioningCallback(
                persistenceService, settings.getProperty("callback.key"), settings.getProperty("callback.val"));
        return Endpoint.publish(settings.getProperty("endpoint.address"),
                new RbtProvisioningCallbackService(callback, new MessagesServiceImpl(dataSource), persistenceService));
    }

    /**
     * Names are resolved by the class loader, so they are relative to the classpath root with no
     * leading slash.
     */
    private static InputStream resource(String name) {
        return RbtProvisioningCallbackApplication.class.getClassLoader().getResourceAsStream(name);
    }

    public static void main(String[] args) throws Exception {
        Properties settings = settings();
        start(settings);
        LOGGER.info("Serving FerVasRbtMkiosService at {}", settings.getProperty("endpoint.address"));
    }
}
