package com.evnotec.tsel.recharge.audit;

/**
 * Insert log message.
 *
 */
public interface MessagesService {

    /**
     * @param rawTrxId
     * @param data
     * @param ex
     * @param headers
     */
    void insertLogMessage(String rawTrxId, Object data, Exception ex, String headers);

    /**
     * @param rawTrxId
     * @param msgType
     * @param process
     * @param level
     * @param processDesc
     * @param data
     */
    void insertLogMessage(
            String rawTrxId,
            String msgType,
            String process,
            String level,
            String processDesc,
            Object data
    );

    /**
     * Variant for exception-only entries, with no payload object.
     */
    void insertLogMessage(
            String rawTrxId,
            String msgType,
            String process,
            String level,
            String processDesc,
            Exception ex
    );

    /**
     * Used on the callback error path to record both the request payload and the caught exception.
     */
    void insertLogMessage(
            String rawTrxId,
            String msgType,
            String process,
            String level,
            String processDesc,
            Object data,
            Exception ex
    );


    /**
     * Variant that carries no payload and no exception.
     */
    void insertLogMessage(
            String rawTrxId,
            String msgType,
            String process,
            String level,
            String processDesc
    );
}
