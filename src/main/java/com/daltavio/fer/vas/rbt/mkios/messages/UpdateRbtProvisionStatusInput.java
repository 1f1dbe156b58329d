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
 *         &lt;element name="statusCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="statusDesc" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"trxId", "statusCode", "statusDesc"})
@XmlRootElement(name = "UpdateRbtProvisionStatusInput")
public class UpdateRbtProvisionStatusInput {

    // required only marks the element as mandatory in the generated schema; JAXB does not reject a
    // missing element on unmarshal, so the field can still be null.
    @XmlElement(required = true)
    protected String trxId;
    // Kept as text here, but the callback service parses it with Integer.parseInt, so a value that
    // is not a decimal integer fails that call.
    @XmlElement(required = true)
    protected String statusCode;
    // Field access means JAXB reads and writes these fields directly, so logic added to the
    // setters is skipped during unmarshalling.
    @XmlElement(required = true)
    protected String statusDesc;

    /**
     * Gets the value of the trxId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTrxId() {
        // Returns the raw value with no trimming or defaulting.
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
     * Gets the value of the statusCode property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Sets the value of the statusCode property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStatusCode(String value) {
        this.statusCode = value;
    }

    /**
     * Gets the value of the statusDesc property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getStatusDesc() {
        return statusDesc;
    }

    /**
     * Sets the value of the statusDesc property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setStatusDesc(String value) {
        this.statusDesc = value;
    }

}
