/*
 * JAXB adapter for Dates carried as full xs:dateTime text, reusing DateAdapter's dateTime helpers
 * so time and offset are kept.
 */
package ch.fendenix.stvbe.common.jaxb;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class DateTimeAdapter extends XmlAdapter<String, Date> {

	@Override
	public String marshal(Date date) throws Exception {
		return DateAdapter.printDateTime(date);
	}

	@Override
	public Date unmarshal(String str) throws Exception {
		return DateAdapter.parseDateTime(str);
	}

}
