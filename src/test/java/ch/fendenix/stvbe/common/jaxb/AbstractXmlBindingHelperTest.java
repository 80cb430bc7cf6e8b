/*
 * Exercises the binding helper through the Beleg example: each case reads XML against beleg.xsd,
 * writes objects back, or checks which exception bad input, a null argument or a schema refusal
 * raises. The read and write helpers share one helper instance and always pass the example schema,
 * so both directions are validated.
 */
package ch.fendenix.stvbe.common.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import ch.fendenix.stvbe.common.jaxb.example.Beleg;
import ch.fendenix.stvbe.common.jaxb.example.BelegXmlBindingHelper;
import ch.fendenix.stvbe.common.jaxb.example.ObjectFactory;

public class AbstractXmlBindingHelperTest {

	/**
	 * The %s fills bezeichnung; erfasst carries a +02:00 offset and geaendert is in UTC, so time
	 * zone handling shows in the parsed instants.
	 */
	private static final String BELEG = "<beleg><bezeichnung>%s</bezeichnung><betrag>40.50</betrag>"
		+ "<datum>2013-04-22</datum><erfasst>2013-04-22T10:15:30.123+02:00</erfasst>"
		+ "<geaendert>2013-04-23T08:00:00.456Z</geaendert></beleg>";

	private final BelegXmlBindingHelper helper = new BelegXmlBindingHelper();

	private Beleg read(String xml) {
		return (Beleg) helper.unmarshall(xml, BelegXmlBindingHelper.SCHEMA);
	}

	private String write(Beleg beleg) {
		return helper.marshalToString(new ObjectFactory().createBeleg(beleg), BelegXmlBindingHelper.SCHEMA);
	}

	@Test
	public void readThenWriteKeepsEachValue() throws Exception {
		Beleg beleg;
		// The resource is looked up next to BelegXmlBindingHelper, in the example package.
		try (InputStream in = BelegXmlBindingHelper.class.getResourceAsStream("beleg.xml")) {
			beleg = (Beleg) helper.unmarshall(in, BelegXmlBindingHelper.SCHEMA);
		}
		assertEquals("Parkbusse", beleg.getBezeichnung());
		assertEquals(new BigDecimal("40.50"), beleg.getBetrag());
		assertEquals(Instant.parse("2013-04-22T08:15:30.123Z").toEpochMilli(), beleg.getErfasst().getTime());
		assertEquals(Instant.parse("2013-04-23T08:00:00.456Z").toEpochMilli(), beleg.getGeaendert().getTime());

		// 1E+3 is set in exponent form to check that writing emits the plain digits 1000 instead.
		beleg.setBetrag(new BigDecimal("1E+3"));
		String xml = write(beleg);
		assertTrue(xml, xml.contains("<betrag>1000</betrag>"));
		assertTrue(xml, xml.contains("<datum>2013-04-22</datum>"));

		Beleg again = read(xml);
		assertEquals(new BigDecimal("1000"), again.getBetrag());
		assertEquals(beleg.getDatum(), again.getDatum());
		assertEquals(beleg.getErfasst(), again.getErfasst());
		assertEquals(beleg.getGeaendert(), again.getGeaendert());

		// The bytes carry no XML declaration, so the parser must read them as UTF-8, the XML
		// default, for the umlaut to survive.
		byte[] utf8 = String.format(BELEG, "Gebühr").getBytes(StandardCharsets.UTF_8);
		assertEquals("Gebühr", ((Beleg) helper.unmarshall(new ByteArrayInputStream(utf8), BelegXmlBindingHelper.SCHEMA))
			.getBezeichnung());
	}

	@Test
	public void readsDomElement() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// JAXB matches elements by namespace and local name, which a DOM built without namespace
		// awareness leaves unset.
		dbf.setNamespaceAware(true);
		Element elem = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(String.format(BELEG, "Dom"))))
			.getDocumentElement();
		Beleg beleg = (Beleg) helper.unmarshall(elem, BelegXmlBindingHelper.SCHEMA);
		assertEquals("Dom", beleg.getBezeichnung());
		assertEquals(Instant.parse("2013-04-22T08:15:30.123Z").toEpochMilli(), beleg.getErfasst().getTime());
	}

	@Test
	public void badXmlThrowsXmlParsingException() {
		// The first input is not well formed; the second is well formed but betrag is not a
		// decimal. Both must raise XmlParsingException.
		assertThrows(XmlParsingException.class, () -> read("<beleg><bezeichnung>offen</beleg>"));
		assertThrows(XmlParsingException.class, () -> read(String.format(BELEG, "x").replace("40.50", "viel")));
	}

	@Test
	public void objectRefusedBySchemaIsNotWritten() {
		Beleg beleg = read(String.format(BELEG, "x"));
		beleg.setBezeichnung(null);
		XmlBindingHelperException e = assertThrows(XmlBindingHelperException.class, () -> write(beleg));
		// A schema refusal on writing must be a plain XmlBindingHelperException, not the parsing
		// subtype used for reading.
		assertFalse(e instanceof XmlParsingException);
		// The deprecated overload takes no schema, so the same object is written unvalidated and
		// the null bezeichnung is left out.
		@SuppressWarnings("deprecation")
		String xml = helper.marshalToString(new ObjectFactory().createBeleg(beleg));
		assertTrue(xml, xml.contains("<betrag>40.50</betrag>"));
		assertFalse(xml, xml.contains("bezeichnung"));
	}

	@Test
	public void nullInputIsRefused() {
		assertThrows(IllegalArgumentException.class, () -> read(null));
		assertThrows(IllegalArgumentException.class,
			() -> helper.unmarshall((InputStream) null, BelegXmlBindingHelper.SCHEMA));
		assertThrows(IllegalArgumentException.class,
			() -> helper.unmarshall((Reader) null, BelegXmlBindingHelper.SCHEMA));
		assertThrows(IllegalArgumentException.class,
			() -> helper.unmarshall((Element) null, BelegXmlBindingHelper.SCHEMA));
		// Null is refused when building the context and the schema too, not only when reading.
		assertThrows(IllegalArgumentException.class, () -> AbstractXmlBindingHelper.createJaxbContext(null));
		assertThrows(IllegalArgumentException.class, () -> AbstractXmlBindingHelper.createSchema(null));
	}

	@Test
	public void packageWithoutObjectFactoryHasNoContext() {
		// This test class's package has no ObjectFactory, so no context can be built from it.
		assertThrows(XmlBindingHelperException.class,
			() -> AbstractXmlBindingHelper.createJaxbContext(AbstractXmlBindingHelperTest.class));
	}

	@Test
	public void externalEntityIsNotResolved() throws Exception {
		// A temporary file with known text is declared as an external entity inside bezeichnung;
		// the expected result ab shows the entity expands to nothing.
		File secret = File.createTempFile("geheim", ".txt");
		secret.deleteOnExit();
		Files.write(secret.toPath(), "GEHEIM".getBytes(StandardCharsets.UTF_8));
		String xml = "<!DOCTYPE beleg [<!ENTITY xxe SYSTEM \"" + secret.toURI() + "\">]>"
			+ String.format(BELEG, "a&xxe;b");
		assertEquals("ab", read(xml).getBezeichnung());
	}

}
