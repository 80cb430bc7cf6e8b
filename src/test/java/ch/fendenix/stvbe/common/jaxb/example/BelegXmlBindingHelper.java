package ch.fendenix.stvbe.common.jaxb.example;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.validation.Schema;

import ch.fendenix.stvbe.common.jaxb.AbstractXmlBindingHelper;

/**
 * Beispiel eines Aufrufers: liest jede auf der Kommandozeile genannte XML Datei gegen beleg.xsd ein und gibt das
 * Objekt wieder als XML aus.
 */
public class BelegXmlBindingHelper extends AbstractXmlBindingHelper {

	/**
	 * Built once at class load. A missing beleg.xsd makes getResource return null, which
	 * createSchema refuses, and class initialization fails.
	 */
	public static final Schema SCHEMA = createSchema(BelegXmlBindingHelper.class.getResource("beleg.xsd"));

	public BelegXmlBindingHelper() {
		super(createJaxbContext(ObjectFactory.class));
	}

	public static void main(String[] args) {
		BelegXmlBindingHelper helper = new BelegXmlBindingHelper();
		for (String file : args) {
			try (InputStream in = new FileInputStream(file)) {
				Beleg beleg = (Beleg) helper.unmarshall(in, SCHEMA);
				System.out.println(helper.marshalToString(new ObjectFactory().createBeleg(beleg), SCHEMA));
			} catch (Exception e) {
				System.out.println(file + ": " + e.getClass().getName() + ": " + e.getMessage());
			}
		}
	}

}
