/*
 * Serves the SOAP provisioning-status callback: it turns the input and the security header into a
 * callback request, passes it to the callback handler, and returns the handler's result code and
 * description under the caller's trxId. The stored record for that trxId supplies the umbTrxId
 * that keys each audit entry, which is written once on receipt and once on reply. Exceptions
 * inside the try become a 400 result. Failures while building the request or looking up the record
 * happen earlier and propagate to the caller.
 */
package com.evnotec.tsel.recharge.provider.rbt.prov;

import com.daltavio.fer.vas.rbt.mkios.messages.UpdateRbtProvisionStatusInput;
import com.daltavio.fer.vas.rbt.mkios.messages.UpdateRbtProvisionStatusOutput;
import com.daltavio.fer.vas.rbt.mkios.service.FerVasRbtMkiosPortType;
import com.daltavio.fer.vas.rbt.mkios.types.AuthInfo;
import com.evnotec.tsel.recharge.audit.MessagesService;
import com.evnotec.tsel.recharge.persistence.rbt_mkios.service.RbtMkiosPersistenceService;
import com.evnotec.tsel.recharge.rbt.mkios.route.RbtMkiosProvisioningCallback;
import com.evnotec.tsel.recharge.rbt.mkios.route.model.RbtMkiosProvisionCallbackRequest;
import com.evnotec.tsel.recharge.rbt.mkios.route.model.RbtMkiosProvisionCallbackResponse;

import javax.jws.WebService;
import javax.servlet.http.HttpServletRequest;

import org.apache.cxf.message.Message;
import org.apache.cxf.phase.PhaseInterceptorChain;
import org.apache.cxf.transport.http.AbstractHTTPDestination;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * With endpointInterface set, JAX-WS takes the operation contract from the port type and the
 * classpath WSDL rather than from this class's own methods.
 */
@WebService(
        serviceName = "FerVasRbtMkiosService",
        portName = "FerVasRbtMkiosPort",
        targetNamespace = "http://daltavio.com/fer/vas/rbt/mkios/service",
        wsdlLocation = "classpath:META-INF/wsdl/fer-vas-rbt-mkios-service.wsdl",
        endpointInterface = "com.daltavio.fer.vas.rbt.mkios.service.FerVasRbtMkiosPortType")
public class RbtProvisioningCallbackService implements FerVasRbtMkiosPortType {

    private final static Logger LOGGER = LoggerFactory.getLogger(RbtProvisioningCallbackService.class);

    private final RbtMkiosProvisioningCallback rbtMkiosProvisioningCallback;
    private final MessagesService messagesService;
    private final RbtMkiosPersistenceService rbtMkiosPersistenceService;

    public RbtProvisioningCallbackService(RbtMkiosProvisioningCallback rbtMkiosProvisioningCallback, MessagesService messagesService, RbtMkiosPersistenceService rbtMkiosPersistenceService) {
        this.rbtMkiosProvisioningCallback = rbtMkiosProvisioningCallback;
        this.messagesService = messagesService;
        this.rbtMkiosPersistenceService = rbtMkiosPersistenceService;
    }


    /**
     * Works only on the thread serving a CXF call, because the message comes from the thread-bound
     * interceptor chain. The address is that of the immediate peer, so it is a proxy's address if
     * one sits in front.
     */
    private String getCurrentIpRemote() {
        Message message = PhaseInterceptorChain.getCurrentMessage();
        HttpServletRequest request = (HttpServletRequest) message.get(AbstractHTTPDestination.HTTP_REQUEST);
        return request.getRemoteAddr();
    }

    @Override
    public UpdateRbtProvisionStatusOutput updateRbtProvisionStatus(UpdateRbtProvisionStatusInput parameters, AuthInfo secHeader) {
        final UpdateRbtProvisionStatusOutput result = new UpdateRbtProvisionStatusOutput();
        // Set first so that every returned result, whether success or 400, echoes the caller's
        // trxId.
        result.setTrxId(parameters.getTrxId());

        // statusCode is parsed as an int here, outside the try: "0" becomes 0, while a non-numeric
        // value throws NumberFormatException out to the caller.
        final RbtMkiosProvisionCallbackRequest request
                = new RbtMkiosProvisionCallbackRequest(
                parameters.getTrxId(),
                Integer.parseInt(parameters.getStatusCode()),
                secHeader.getKey(),
                secHeader.getVal(),
                getCurrentIpRemote()
        );

        // Resolved before the try and reused as the correlation key for all three log calls below.
        String umbTrxId
                = rbtMkiosPersistenceService
                .retrieveByTrxId(parameters.getTrxId())
                .getUmbTrxId();

        try {

            messagesService.insertLogMessage(
                    umbTrxId,
                    "AUDITTRAIL",
                    "FERGW.RBT.PROVISION.CALLBACK",
                    "AUDIT",
                    "Receive Callback Request for Provisioning RBT with Transaction ID : "+parameters.getTrxId(),
                    request);

            // The handler's code and description are copied unchanged into the output.
            RbtMkiosProvisionCallbackResponse response = rbtMkiosProvisioningCallback.provisionCallback(request);

            result.setResultCode(response.getResultCode());
            result.setResultDesc(response.getResultDesc());

            // Logged after the output is filled, so an exception here still lands in the catch and
            // replaces the handler's result with 400.
            messagesService.insertLogMessage(
                    umbTrxId,
                    "AUDITTRAIL",
                    "FERGW.RBT.PROVISION.CALLBACK",
                    "AUDIT",
                    "Send Callback Response for Provisioning RBT with Transaction ID : "+parameters.getTrxId(),
                    response);


        } catch (Exception e) {
            LOGGER.error(String.format("Caught internal exception, trx_id [%s]", parameters.getTrxId()), e);
            // The result code is the string "400". For trxId "T1" the description ends in "[T1]".
            result.setResultCode("400");
            result.setResultDesc(String.format("Caught internal exception, contact FER-VAS Provisioning System Admin [%s]", parameters.getTrxId()));

            // Uses the overload that carries both the request and the exception, at level ERROR.
            messagesService.insertLogMessage(
                    umbTrxId,
                    "AUDITTRAIL",
                    "FERGW.RBT.PROVISION.CALLBACK",
                    "ERROR",
                    "Caught an Exception on Provisioning RBT Callback with Transaction ID : "+parameters.getTrxId(),
                    request,
                    e);

        }


        // Reached normally whenever the try was entered, since the catch does not rethrow.
        return result;
    }
}
