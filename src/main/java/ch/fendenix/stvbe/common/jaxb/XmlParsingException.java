package ch.fendenix.stvbe.common.jaxb;

/**
 * Exception wird geworfen, wenn das XML in {@link AbstractXmlBindingHelper} nicht geparst werden kann.
 */
public class XmlParsingException extends XmlBindingHelperException {

	private static final long serialVersionUID = 1L;

	/**
	 * Thrown only for a linked SAXParseException. Catch it before XmlBindingHelperException.
	 */
	public XmlParsingException(String message, Throwable cause) {
		super(message, cause);
	}

}
