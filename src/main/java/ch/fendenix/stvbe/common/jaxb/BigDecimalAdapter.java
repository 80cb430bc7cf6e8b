/*
 * Converts BigDecimal values to and from XML text for JAXB; marshal and unmarshal delegate to
 * public static helpers that other code can also call.
 */
package ch.fendenix.stvbe.common.jaxb;

import java.math.BigDecimal;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class BigDecimalAdapter extends XmlAdapter<String, BigDecimal> {

	public static BigDecimal parseDecimal(String xml) {
		return DatatypeConverter.parseDecimal(xml);
	}

	public static String printDecimal(BigDecimal bd) {
		if (bd == null) {
			return "";
		} else {
			// toPlainString avoids exponent notation, so 1E+3 is written as 1000; a null value
			// becomes an empty string.
			return bd.toPlainString();
		}
	}

	@Override
	public String marshal(BigDecimal bd) throws Exception {
		return printDecimal(bd);
	}

	@Override
	public BigDecimal unmarshal(String str) throws Exception {
		return parseDecimal(str);
	}

}
