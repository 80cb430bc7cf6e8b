/*
 * Converts java.util.Date to and from XML text for JAXB. The adapter itself uses the date-only
 * form: printDate writes yyyy-MM-dd and parseDate reads an xs:date through DatatypeConverter. The
 * dateTime helpers, which DateTimeAdapter uses, go through a Calendar and keep time and zone
 * offset.
 */
package ch.fendenix.stvbe.common.jaxb;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class DateAdapter extends XmlAdapter<String, Date> {

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	public static Date parseDate(String s) {
		Calendar cal = DatatypeConverter.parseDate(s);
		return getDate(cal);
	}

	public static Date parseDateTime(String s) {
		Calendar cal = DatatypeConverter.parseDateTime(s);
		return getDate(cal);
	}

	public static String printDate(Date dt) {
		// only the date part is written, e.g. "2013-04-22", without time and time zone
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		return sdf.format(dt);
	}

	public static String printDateTime(Date dt) {
		Calendar cal = getCalendar(dt);
		return DatatypeConverter.printDateTime(cal);
	}

	private static Date getDate(Calendar cal) {
		if (cal==null) {
			return null;
		} else {
			return cal.getTime();
		}
	}

	private static Calendar getCalendar(Date dt) {
		if (dt==null) {
			return null;
		}
		// GregorianCalendar takes the default time zone, so the printed dateTime carries the local
		// offset.
		Calendar cal = new GregorianCalendar();
		cal.setTime(dt);
		return cal;
	}

	@Override
	public String marshal(Date dt) throws Exception {
		return printDate(dt);
	}

	@Override
	public Date unmarshal(String str) throws Exception {
		return parseDate(str);
	}

}
