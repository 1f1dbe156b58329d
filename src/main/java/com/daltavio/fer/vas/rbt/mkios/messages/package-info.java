/**
 * Binds this package's XML elements to the messages namespace with qualified names.
 */
@XmlSchema(namespace = "http://daltavio.com/fer/vas/rbt/mkios/messages", elementFormDefault = XmlNsForm.QUALIFIED)
package com.daltavio.fer.vas.rbt.mkios.messages;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
