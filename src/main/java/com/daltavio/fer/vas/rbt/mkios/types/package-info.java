/**
 * Binds this package's XML elements to the types namespace with qualified names.
 */
@XmlSchema(namespace = "http://daltavio.com/fer/vas/rbt/mkios/types", elementFormDefault = XmlNsForm.QUALIFIED)
package com.daltavio.fer.vas.rbt.mkios.types;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
