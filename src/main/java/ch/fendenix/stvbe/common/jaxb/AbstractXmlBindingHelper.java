package ch.fendenix.stvbe.common.jaxb;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Subclasses pass one JAXBContext in, and every marshal and unmarshal call here goes through
 * getJAXBContext().
 */
public abstract class AbstractXmlBindingHelper {

	private JAXBContext ctx;

	protected AbstractXmlBindingHelper(JAXBContext ctx) {
		this.ctx = ctx;
	}

	/**
	 * Bindet eine XML Repräsentation an ein Java-Objekt. Ist der Wurzelknoten ein JAXBElement, wird dessen
	 * {@link JAXBElement#getValue()} als Rückgabewert verwendet.
	 *
	 * @param sXml
	 *            das darzustellende XML
	 * @return das dargestellte Java Objekt
	 */
	protected Object unmarshall(String sXml, Schema schema) {
		if (sXml == null) {
			throw new IllegalArgumentException("xml zum binden an java objekte darf nicht null sein.");
		}
		return unmarshall(new StringReader(sXml), schema);
	}

	/**
	 * Bindet eine XML Repräsentation an ein Java-Objekt. Ist der Wurzelknoten ein JAXBElement, wird dessen
	 * {@link JAXBElement#getValue()} als Rückgabewert verwendet.
	 *
	 * @param inpStream
	 *            der darzustellende XML Stream, in UTF-8
	 * @return das dargestellte Java Objekt
	 */
	protected Object unmarshall(InputStream inpStream, Schema schema) {
		if (inpStream == null) {
			throw new IllegalArgumentException("InputStream darf nicht null sein.");
		}
		// The stream is always decoded as UTF-8. The parser reads characters, so an encoding named
		// in the XML declaration has no effect.
		return unmarshall(new InputStreamReader(inpStream, StandardCharsets.UTF_8), schema);
	}

	/**
	 * Bindet eine XML Repräsentation an ein Java-Objekt. Ist der Wurzelknoten ein JAXBElement, wird dessen
	 * {@link JAXBElement#getValue()} als Rückgabewert verwendet.
	 *
	 * @param reader
	 *            der darzustellende XML Reader
	 * @return das dargestellte Java Objekt
	 */
	protected Object unmarshall(Reader reader, Schema schema) {
		if (reader == null) {
			throw new IllegalArgumentException("Reader darf nicht null sein.");
		}
		try {
			Unmarshaller u = getJAXBContext().createUnmarshaller();
			// A null schema turns validation off. Otherwise input that does not conform makes
			// unmarshal fail.
			u.setSchema(schema);
			// externe Entitaeten und DTDs werden nicht aufgeloest
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness is needed so JAXB can match namespaced elements to the bound
			// classes.
			spf.setNamespaceAware(true);
			// setFeature throws a SAXException if the parser does not know a feature. That is
			// caught below and rethrown as XmlBindingHelperException.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Handing in this XMLReader makes unmarshal use the restricted parser instead of its
			// own default one. A new factory and parser are built on every call.
			SAXSource source = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(reader));
			Object elem = u.unmarshal(source);
			// A root without @XmlRootElement comes back wrapped in a JAXBElement and is unwrapped
			// here.
			if (elem instanceof JAXBElement) {
				return ((JAXBElement<?>) elem).getValue();
			} else {
				return elem;
			}
		} catch (JAXBException e) {
			// A linked SAXParseException means the input could not be parsed. XmlParsingException
			// is a subclass, so callers can catch this case on its own.
			if (e.getLinkedException() instanceof SAXParseException) {
				throw new XmlParsingException("XML Parsing fehlgeschlagen", e);
			}
			throw new XmlBindingHelperException(
				"Problem beim Unmarshalling aus XML", e);
		} catch (ParserConfigurationException e) {
			throw new XmlBindingHelperException(
				"Problem beim Unmarshalling aus XML", e);
		} catch (SAXException e) {
			throw new XmlBindingHelperException(
				"Problem beim Unmarshalling aus XML", e);
		}
	}

	/**
	 * Bindet eine XML Repräsentation an ein Java-Objekt. Ist der Wurzelknoten ein JAXBElement, wird dessen
	 * {@link JAXBElement#getValue()} als Rückgabewert verwendet.
	 * 
	 * @param elem
	 *            das darzustellende XML
	 * @return das dargestellte Java Objekt
	 */
	protected Object unmarshall(Element elem, Schema schema) {
		if (elem == null) {
			throw new IllegalArgumentException("xml zum binden an java objekte darf nicht null sein.");
		}
		try {
			Unmarshaller u = getJAXBContext().createUnmarshaller();
			u.setSchema(schema);
			Object result = u.unmarshal(elem);
			if (result instanceof JAXBElement) {
				return ((JAXBElement<?>) result).getValue();
			} else {
				return result;
			}
		} catch (JAXBException e) {
			throw new XmlBindingHelperException(
				"Problem beim Unmarshalling aus XML", e);

		}
	}

	/**
	 * Erzeugt aus einem Java-Objekt einen String, der XML enthaelt. Die einzelnen XML-Elemente und Sub-Elemente werden
	 * mit Zeilenumbrueche versehen.
	 */
	@Deprecated
	protected String marshalToString(Object elemToMarshall) {
		try {
			Marshaller m = getJAXBContext().createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			StringWriter sw = new StringWriter();
			m.marshal(elemToMarshall, sw);
			return sw.toString();
		} catch (JAXBException e) {
			throw new XmlBindingHelperException("Problem beim Konvertieren Objekts zu XML", e);
		}

	}

	/**
	 * Erzeugt aus einem Java-Objekt einen String, der XML enthaelt. Die einzelnen XML-Elemente und Sub-Elemente werden
	 * mit Zeilenumbrueche versehen.
	 */
	protected String marshalToString(Object elemToMarshall, Schema schema) {
		try {
			Marshaller m = getJAXBContext().createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			// A null schema writes the output without validation.
			m.setSchema(schema);
			StringWriter sw = new StringWriter();
			m.marshal(elemToMarshall, sw);
			return sw.toString();
		} catch (JAXBException e) {
			throw new XmlBindingHelperException("Problem beim Konvertieren Objekts zu XML", e);
		}

	}

	protected JAXBContext getJAXBContext() {
		return ctx;
	}

	protected static JAXBContext createJaxbContext(Class<? extends Object> aJaxbClass) {
		if (aJaxbClass == null) {
			throw new IllegalArgumentException("aJaxbClass darf nicht null sein");
		}
		try {
			// The package name is used as the context path, so every class of that package is
			// bound. The class's own loader is used to find them.
			return JAXBContext.newInstance(aJaxbClass.getPackage().getName(), aJaxbClass.getClassLoader());
		} catch (JAXBException e) {
			String msg = "Jaxb Context fuer Package "
				+ aJaxbClass.getPackage().getName()
				+ " kann nicht erstellt werden. "
				+ "Dieser Fehler kann durch jaxb-1.0 Klassen im Klassenpfad verursacht werden.";

			throw new XmlBindingHelperException(msg, e);
		}
	}

	protected static Schema createSchema(URL url) {
		if (url == null) {
			throw new IllegalArgumentException("Schema URL darf nicht null sein");
		}
		SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

		try {
			// The schema is compiled from the URL. An invalid or unreadable schema fails as a
			// SAXException.
			return sf.newSchema(url);
		} catch (SAXException e) {
			throw new XmlBindingHelperException("Schema kann nicht geladen werden", e);
		}
	}

}
