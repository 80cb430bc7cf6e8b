/*
 * Holds one receipt as JAXB binds it: fields are read and written directly, in the element order
 * given by propOrder, and each non-text value passes through an adapter converting between its
 * Java type and its XML text.
 */
package ch.fendenix.stvbe.common.jaxb.example;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import ch.fendenix.stvbe.common.jaxb.BigDecimalAdapter;
import ch.fendenix.stvbe.common.jaxb.DateAdapter;
import ch.fendenix.stvbe.common.jaxb.DateTimeAdapter;
import ch.fendenix.stvbe.common.jaxb.TimestampAdapter;

/**
 * Beispiel eines gebundenen Typs, wie ihn xjc aus beleg.xsd erzeugt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Beleg", propOrder = { "bezeichnung", "betrag", "datum", "erfasst", "geaendert" })
public class Beleg {

	@XmlElement(required = true)
	protected String bezeichnung;
	// type = String.class tells JAXB the adapter's XML side is text, while the field keeps
	// BigDecimal; the schema type is decimal.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(BigDecimalAdapter.class)
	@XmlSchemaType(name = "decimal")
	protected BigDecimal betrag;
	// DateAdapter writes only the day, so any time of day in this Date is lost on writing.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(DateAdapter.class)
	@XmlSchemaType(name = "date")
	protected Date datum;
	// erfasst and geaendert share the dateTime schema type but use separate adapters, one yielding
	// Date and one Timestamp.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(DateTimeAdapter.class)
	@XmlSchemaType(name = "dateTime")
	protected Date erfasst;
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	@XmlSchemaType(name = "dateTime")
	protected Timestamp geaendert;

	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String value) {
		this.bezeichnung = value;
	}

	public BigDecimal getBetrag() {
		return betrag;
	}

	public void setBetrag(BigDecimal value) {
		this.betrag = value;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date value) {
		this.datum = value;
	}

	public Date getErfasst() {
		return erfasst;
	}

	public void setErfasst(Date value) {
		this.erfasst = value;
	}

	public Timestamp getGeaendert() {
		return geaendert;
	}

	public void setGeaendert(Timestamp value) {
		this.geaendert = value;
	}

}
