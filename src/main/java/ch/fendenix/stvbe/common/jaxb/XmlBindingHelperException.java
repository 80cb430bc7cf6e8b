package ch.fendenix.stvbe.common.jaxb;

/** Exception wird geworfen, wenn ein Check in {@link AbstractXmlBindingHelper} nicht erfolgreich war oder ein JAXB
 * Fehler auftritt.
 */
public class XmlBindingHelperException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * This exception is unchecked, so the helper needs no throws clauses. The cause keeps the
	 * underlying JAXB or SAX error.
	 */
	public XmlBindingHelperException(String message, Throwable cause) {
		super(message, cause);
	}

	public XmlBindingHelperException(String message) {
		super(message);
	}

}
