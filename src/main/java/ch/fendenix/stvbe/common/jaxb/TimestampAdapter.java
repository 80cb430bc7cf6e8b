/*
 * Converts java.sql.Timestamp to and from xs:dateTime text for JAXB, going through a Calendar both
 * ways; marshal and unmarshal call the public static helpers.
 */
package ch.fendenix.stvbe.common.jaxb;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class TimestampAdapter extends XmlAdapter<String, Timestamp> {

	public static Timestamp parseDateTime(String s) {
		Calendar cal = DatatypeConverter.parseDateTime(s);
		return getTimestamp(cal);
	}

	public static String printDateTime(Timestamp dt) {
		Calendar cal = getCalendar(dt);
		return DatatypeConverter.printDateTime(cal);
	}

	private static Timestamp getTimestamp(Calendar cal) {
		if (cal==null) {
			return null;
		} else {
			// The Calendar holds milliseconds only, so the Timestamp gets no finer nanos.
			return new Timestamp(cal.getTimeInMillis());
		}
	}

	private static Calendar getCalendar(Timestamp dt) {
		if (dt==null) {
			return null;
		}
		Calendar cal = new GregorianCalendar();
		// setTime reads only the millisecond instant, so nanos below one millisecond are not
		// printed.
		cal.setTime(dt);
		return cal;
	}

	@Override
	public String marshal(Timestamp dt) throws Exception {
		return printDateTime(dt);
	}

	@Override
	public Timestamp unmarshal(String str) throws Exception {
		return parseDateTime(str);
	}

}
