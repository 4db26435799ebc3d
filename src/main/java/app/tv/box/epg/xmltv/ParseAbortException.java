package app.tv.box.epg.xmltv;

import org.xml.sax.SAXException;

/**
 * Thrown by XmltvHandler to end a parse that was switched off.
 */
public class ParseAbortException extends SAXException {
}
