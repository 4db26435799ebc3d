/*
 * Downloads an XMLTV programme guide from the first configured EPG source and feeds it through a
 * SAX parser, with this class as its own content handler. loadEpg reads the URL and source id from
 * the database, then either unzips the feed into a local file and parses that, or parses the
 * remote stream directly. startElement opens a programme and reads its timing and description
 * attributes, characters gathers element text, and endElement sets title and subtitle and queues
 * finished programmes. Queued programmes go to the database in batches, and the shared epgLoading
 * flag can stop the parse at the next start tag.
 */
package app.tv.box.epg.xmltv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nst.iptvsmarterstvbox.model.database.EPGSourcesModel;
import com.nst.iptvsmarterstvbox.model.database.LiveStreamDBHandler;
import com.nst.iptvsmarterstvbox.model.pojo.XMLTVProgrammePojo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.settings.SettingsConstants;

import app.util.StringDecoder;

/**
 * One instance holds all parse state in its fields, and loadEpg does not reset them, so a second
 * call on the same instance starts with whatever the first left in programmes and batchCount.
 */
public class XmltvHandler extends DefaultHandler {
    public SimpleDateFormat dateFormat;

    public SharedPreferences prefs;
    public String sourceUrl = "";
    /**
     * Decoded once when the class loads; every tag and attribute name, date pattern, file suffix
     * and log text used below is read from here by index.
     */
    private static String[] lookupTable = new String[]{
            StringDecoder.decode("ScKit-a9c67f49d84ed7a9de2bf0e18be3e687"),
            StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb"),
            StringDecoder.decode("ScKit-1dcbfbe7e5031631264bb06e38a90e80"),
            StringDecoder.decode("ScKit-c2accda6a9e89cfc3fff20c83a5d7066"),
            StringDecoder.decode("ScKit-9bbbf994cb719e85da223b16235f882d"),
            StringDecoder.decode("ScKit-13d3d30e2299254159c84c6fb203f6fe"),
            StringDecoder.decode("ScKit-b5f88139d1756ed521d4b0de134b9346"),
            StringDecoder.decode("ScKit-c6924b086fc2579de2d8672ac85cb429"),
            StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"),
            StringDecoder.decode("ScKit-db3401a1ec862eabb6dc15cd88d4ea1b"),
            StringDecoder.decode("ScKit-d63c78e9c9abe6909863f88f30e07f67"),
            StringDecoder.decode("ScKit-d9bbb89f1a697cf872ecdd89293d2077"),
            StringDecoder.decode("ScKit-55b2faebd08326d5549f7ed4bd23c7b2"),
            StringDecoder.decode("ScKit-b6d315da21f659091464fd940f906476"),
            StringDecoder.decode("ScKit-fe98a4c9a3bfd03b10f4b6a9ae1af6a7"),
            StringDecoder.decode("ScKit-ad5717423caa2af1c9e9809d35c1d66f"),
            StringDecoder.decode("ScKit-0a03ed847e44582b8b7d9a1e085923a0"),
            StringDecoder.decode("ScKit-06f23e657290138c5b03b2a69bb550f9")
    };
    public String logTag= lookupTable[0];
    public Context context;
    // Used for keeping track of the current elements in the EPG
    public Boolean collecting = false;
    /**
     * Holds only the text since the latest start tag: for a then x, b then y, close b, z, close a,
     * text is y at both end tags, because the end of b stops collecting before z arrives.
     */
    public String text = "";

    // Used for storing the parsed data
    public XMLTVProgrammePojo programme = null;
    /**
     * Counts programmes since the last flush attempt, not the list size; after a failed database
     * write it restarts at zero while the list keeps its entries, so the next attempt carries a
     * larger list.
     */
    public int batchCount = 0;
    public ArrayList<XMLTVProgrammePojo> programmes = new ArrayList<XMLTVProgrammePojo>();
    public LiveStreamDBHandler dbHandler;

    /**
     * Kept unless loadEpg finds a source, in which case that source's numeric id replaces it.
     */
    public String sourceId = lookupTable[1];

    public void loadEpg(Context context) {
        String errTag = lookupTable[2];
        this.context = context;
        dbHandler = new LiveStreamDBHandler(context);

        try {
            // Must be set before parsing starts, because startElement aborts the parse as soon as
            // it sees this flag false.
            SettingsConstants.epgLoading=true;
            prefs = context.getSharedPreferences(lookupTable[3], Context.MODE_PRIVATE);
            dateFormat = new SimpleDateFormat(lookupTable[4], Locale.US);
            // Only the first source in the list is used, and only when the list is non-empty.
            ArrayList<EPGSourcesModel> epgList =dbHandler.getEPGSources();
            if(epgList!=null && epgList.size()>0) {
                sourceUrl = epgList.get(0).getUrl();
                sourceId = String.valueOf(epgList.get(0).getId());
            }
            if (sourceUrl == null || sourceUrl.isEmpty()) {
                return;
            }
            // The gzip path is chosen by a substring of the URL alone, not by response headers or
            // content.
            boolean zipOrGz = sourceUrl.contains(lookupTable[5]);
            String encoding = lookupTable[6];
            if (zipOrGz) {
                File f = new File(context.getFilesDir() + lookupTable[7]);
                if (f.exists()) {
                    f.delete();
                }
                try {
                    URL url = new URL(sourceUrl);
                    URLConnection con = url.openConnection();
                    // The data is decompressed while downloading, so the file holds plain XML that
                    // is parsed in a second pass. Every stream is closed, on failure too.
                    try (InputStream is = con.getInputStream();
                         GZIPInputStream gis = new GZIPInputStream(is);
                         InputStream inputStream = new BufferedInputStream(new InputSource(gis).getByteStream());
                         OutputStream fos = new FileOutputStream(f)) {
                        // A 2 MiB buffer (1024 * 1024 * 2 = 2,097,152 bytes) per read.
                        byte[] buffer = new byte[1024*1024*2];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }
                    XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                    // Applied before the handler is set and before parse, so the settings hold for
                    // the whole document.
                    disableExternalEntities(xr);
                    xr.setContentHandler(this);
                    try (FileInputStream fileInputStream = new FileInputStream(f)) {
                        InputSource source = new InputSource(fileInputStream);
                        // The encoding from the table is given explicitly for the byte stream
                        // rather than left for the parser to detect.
                        source.setEncoding(encoding);
                        xr.parse(source);
                    }
                }catch (Exception e)
                {
                    // Download, decompression and parse failures, including a user abort from
                    // startElement, are logged and swallowed here, so loadEpg returns normally.
                    Log.e(lookupTable[8], errTag + e.getMessage());
                }
            } else {
                // Parses straight from the network with no local copy, so a dropped connection
                // ends the parse partway through.
                XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                disableExternalEntities(xr);
                xr.setContentHandler(this);
                URL url = new URL(sourceUrl);
                try (InputStream is = url.openStream()) {
                    InputSource xmlInput = new InputSource(is);
                    xmlInput.setEncoding(encoding);
                    xr.parse(xmlInput);
                }
            }
        } catch (Exception e) {
            // Catches failures from the database lookup and from the plain path; programmes queued
            // before the failure stay in the list.
            Log.e(logTag, errTag + e.getMessage());
        }
    }

    // Keeps the parser from resolving external entities and DTDs; features a parser does not support are skipped
    private static void disableExternalEntities(XMLReader xr) {
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        // Each feature is set on its own, so one the parser rejects does not keep the others from
        // being applied.
        for (String feature : features) {
            try {
                xr.setFeature(feature, false);
            } catch (Exception e) {
                // feature not supported by this parser
            }
        }
    }

    // Accessor functions for programme list
    public ArrayList<XMLTVProgrammePojo> getProgrammes() {
        // Returns the live list rather than a copy: it is the same list that is cleared after a
        // successful batch write or an abort, and it holds whatever was not flushed yet.
        return this.programmes;
    }

    // ///////////////////////////////////////////////////////////////////
    // SAX event functions
    // ///////////////////////////////////////////////////////////////////

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text outside the window between a start tag and the next end tag is dropped; if building
        // the string fails the buffer is emptied rather than left partial.
        if (collecting) {
            try {
                text += new String(ch, start, length);
            } catch (Exception e) {
                text ="";
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        collecting = false;
        if (programme != null) {
            // Every end tag restamps the source id, so sourceId must be set before the parse
            // starts.
            programme.setSourceId(sourceId);

        }

        // The element whose text becomes the title; each title is also written to the error log as
        // it is read.
        if (localName.equalsIgnoreCase(lookupTable[9])) {
            if (programme != null) {
                programme.setTitle(text);
                String message = lookupTable[10] + text;
                Log.e(lookupTable[8], message);


            }
        } else if (localName.equalsIgnoreCase(lookupTable[11])) {
            if (programme != null) {
                programme.setSubTitle(text);
            }
        } else if (localName.equalsIgnoreCase(lookupTable[12])) {

            // Adds the current programme even if no matching start was seen, in which case null is
            // queued.
            programmes.add(programme);
            this.batchCount++;
            // A flush happens on the 10,001st programme since the last attempt; the list is
            // cleared only when the database write reports success.
            if (batchCount > 10000) {
                this.batchCount = 0;
                if (dbHandler != null) {
                    if (dbHandler.addEPGProgrammes(programmes)) {
                        programmes.clear();
                    }
                }
            }

            // Cleared so that later end tags outside a programme no longer restamp or retitle it.
            programme = null;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws ParseAbortException {
        // Checked at every start tag: once the flag is false the queued programmes are discarded
        // and the exception unwinds out of parse into the catch in loadEpg.
        if(!SettingsConstants.epgLoading)
        {
            String message =  lookupTable[17]+programmes.size();
            Log.e(lookupTable[8], message);
            programmes.clear();
            throw new ParseAbortException();
        }

        // Every start tag reopens collection and empties the buffer, which is why a parent element
        // only ends up with its last child's text.
        collecting = true;
        text = "";

        if (localName.equals(lookupTable[12])) {


            programme = new XMLTVProgrammePojo();

            // Record which attributes were present, so that missing ones can be filled with empty
            // strings afterwards.
            boolean startFound = false;
            boolean stopFound = false;
            boolean descFound = false;
            try {

                if (attributes != null && attributes.getLength() != 0) {
                    for (int i = 0; i < attributes.getLength(); i++) {

                        String attrName = attributes.getLocalName(i);
                        String separator = lookupTable[13];
                        if (attrName != null && attributes.getLocalName(i).equalsIgnoreCase(lookupTable[14])) {
                            startFound = true;
                            try {
                                // A fresh formatter is built for each start attribute, and the
                                // stop branch reuses it through the field, so stop parsing relies
                                // on the pattern set here or in loadEpg.
                                dateFormat = new SimpleDateFormat(lookupTable[4], Locale.US);

                                // Only the first 14 characters are parsed and then formatted back,
                                // which drops anything after them; a value shorter than 14 throws
                                // in substring and falls to the catch.
                                long millis = dateFormat.parse(attributes.getValue(i).substring(0, 14)).getTime();
                                String startTime = dateFormat.format(millis);
                                programme.setStart(startTime);

                            } catch (Exception e) {
                                // Fallback keeps the part before the first separator, read as a
                                // regular expression by split, or the raw value when no separator
                                // appears.
                                if(attributes.getValue(i).contains(separator))
                                {
                                    String  timeString = attributes.getValue(i).split(separator)[0];
                                    programme.setStart(timeString);
                                }else {
                                    programme.setStart(attributes.getValue(i));
                                }
                            }
                        } else if (attributes.getLocalName(i) != null && attributes.getLocalName(i).equalsIgnoreCase(lookupTable[15])) {
                            stopFound = true;

                            try {
                                long millis = dateFormat.parse(attributes.getValue(i).substring(0, 14)).getTime();
                                String endTime = dateFormat.format(millis);
                                programme.setStop(endTime);
                            } catch (Exception e) {
                                if(attributes.getValue(i).contains(separator))
                                {
                                    String  timeString = attributes.getValue(i).split(separator)[0];
                                    programme.setStop(timeString);
                                }else {
                                    programme.setStop(attributes.getValue(i));
                                }
                            }
                        } else if (attributes.getLocalName(i) != null && attributes.getLocalName(i).equalsIgnoreCase(lookupTable[16])) {
                            descFound = true;
                            programme.setDesc(attributes.getValue(i));
                        }

                    }
                }

                // Absent attributes become empty strings, so downstream code sees empty values
                // rather than unset ones.
                if (!startFound) {
                    programme.setStart("");
                }

                if (!stopFound) {
                    programme.setStop("");
                }

                if (!descFound) {
                    programme.setDesc("");
                }


            } catch (Exception e) {
                // a malformed programme element is kept as far as it was read
            }


        }


    }


}
