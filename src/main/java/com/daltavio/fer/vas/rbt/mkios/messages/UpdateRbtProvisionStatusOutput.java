package com.daltavio.fer.vas.rbt.mkios.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="trxId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="resultCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="resultDesc" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"trxId", "resultCode", "resultDesc"})
@XmlRootElement(name = "UpdateRbtProvisionStatusOutput")
public class UpdateRbtProvisionStatusOutput {

    // Element order on the wire follows propOrder, so renaming a field requires updating propOrder
    // to match.
    @XmlElement(required = true)
    protected String trxId;
    // On internal failure the service sets this to "400"; otherwise it is copied from the callback
    // response.
    @XmlElement(required = true)
    protected String resultCode;
    // Field access means JAXB bypasses these setters when writing the response body.
    @XmlElement(required = true)
    protected String resultDesc;

    /**
     * Gets the value of the trxId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTrxId() {
        // The service copies this from the request's trxId before any processing, so it is set
        // even on the error path.
        return trxId;
    }

    /**
     * Sets the value of the trxId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTrxId(String value) {
        this.trxId = value;
    }

    /**
     * Gets the value of the resultCode property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * Sets the value of the resultCode property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setResultCode(String value) {
        this.resultCode = value;
    }

    /**
     * Gets the value of the resultDesc property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * Sets the value of the resultDesc property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setResultDesc(String value) {
        this.resultDesc = value;
    }

}
