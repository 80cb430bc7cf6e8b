/*
 * Registry JAXB reads to learn the Beleg type and its root element beleg in the empty namespace;
 * the one-argument createBeleg wraps a Beleg for writing as that element.
 */
package ch.fendenix.stvbe.common.jaxb.example;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final QName _Beleg_QNAME = new QName("", "beleg");

	public Beleg createBeleg() {
		return new Beleg();
	}

	@XmlElementDecl(namespace = "", name = "beleg")
	public JAXBElement<Beleg> createBeleg(Beleg value) {
		return new JAXBElement<Beleg>(_Beleg_QNAME, Beleg.class, null, value);
	}

}
