/*
 * Checks three adapters on single values: a null decimal is written as an empty string, a date
 * keeps only its day, and a dateTime with an offset reads as that exact instant.
 */
package ch.fendenix.stvbe.common.jaxb;

import static org.junit.Assert.assertEquals;

import java.time.Instant;
import java.util.GregorianCalendar;

import org.junit.Test;

public class AdapterTest {

	@Test
	public void bigDecimalNullIsWrittenEmpty() throws Exception {
		assertEquals("", new BigDecimalAdapter().marshal(null));
	}

	@Test
	public void printDateWritesDatePartOnly() throws Exception {
		// Month 3 is April because GregorianCalendar counts months from zero; the 23:59:58 time is
		// dropped.
		assertEquals("2013-04-22", new DateAdapter().marshal(new GregorianCalendar(2013, 3, 22, 23, 59, 58).getTime()));
	}

	@Test
	public void dateTimeWithOffsetIsReadAsThatInstant() throws Exception {
		long expected = Instant.parse("2013-04-22T08:15:30.123Z").toEpochMilli();
		String xml = "2013-04-22T10:15:30.123+02:00";
		assertEquals(expected, new DateTimeAdapter().unmarshal(xml).getTime());
		assertEquals(expected, new TimestampAdapter().unmarshal(xml).getTime());
	}

}
