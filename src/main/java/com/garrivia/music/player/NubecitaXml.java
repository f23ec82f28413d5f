/*
 * Downloads an XML document over HTTP and turns its adtype and layout elements into XmlInfo
 * records. read fetches and parses the document, then _buildStructures walks both element lists
 * and hands each node to a builder for its kind, which copies named attributes into fields.
 * Callers then take copies of the records through adTypes and layoutTypes. One XmlInfo class
 * serves both kinds, so each record fills only the fields its builder sets and leaves the rest at
 * 0 or null. The two record lists are appended to on every read that reaches parsing and are never
 * cleared.
 */
package com.garrivia.music.player;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NubecitaXml
{
    public enum XmlType
    {
        Layout,
        AdType
    }

    /**
     * Flat record for one adtype or one layout element: the int fields hold parsed attribute
     * numbers and the strings hold raw attribute text. It is an inner class, so each instance
     * needs an enclosing NubecitaXml, which the builders and clone supply implicitly.
     */
    public class XmlInfo
    {
        public int forceExit;
        public int admob;
        public int appnext;
        public String messageEn;
        public String messageEs;
        public String buttonYesEn;
        public String buttonNoEn;
        public String buttonYesEs;
        public String buttonNoEs;
        public int staticAds;
        public int exitadFB;
        public int exitadAppnext;

        /**
         * Copies every field into a new XmlInfo. Strings are immutable, so sharing their
         * references still keeps the copy independent of the stored record.
         */
        @Override
        public XmlInfo clone()
        {
            XmlInfo p = new XmlInfo();
            p.forceExit = this.forceExit;
            p.admob = this.admob;
            p.appnext = this.appnext;
            p.messageEn = this.messageEn;
            p.messageEs = this.messageEs;
            p.buttonYesEn = this.buttonYesEn;
            p.buttonNoEn = this.buttonNoEn;
            p.buttonYesEs = this.buttonYesEs;
            p.buttonNoEs = this.buttonNoEs;
            p.staticAds = this.staticAds;
            p.exitadFB = this.exitadFB;
            p.exitadAppnext = this.exitadAppnext;
            return p;
        }
    }

    /**
     * Records from adtype elements in document order, filled by _buildStructures and exposed only
     * as copies through adTypes.
     */
    List<XmlInfo> _adtypes;
    List<XmlInfo> _layouttypes;
    XmlInfo _xmlType;

    public NubecitaXml()
    {
        _adtypes = new ArrayList<NubecitaXml.XmlInfo>();
        _layouttypes = new ArrayList<NubecitaXml.XmlInfo>();
    }

    /**
     * Reads the xml structure from the given url
     * @param ctx
     * @param url
     * @return returns TRUE if succeed, otherwise returns FALSE
     */
    public boolean read(Context ctx, String url)
    {
        // Stays false unless the server answers 200 and the whole document is parsed and
        // converted; any exception caught below also leaves it false.
        boolean result = false;
        DefaultHttpClient client        = new DefaultHttpClient();
        // The start screen waits for this read, so a slow or silent server is given up on.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 3000);
        // The socket timeout caps the wait between incoming packets, not the length of the whole
        // download.
        HttpConnectionParams.setSoTimeout(client.getParams(), 3000);

        try
        {
            HttpGet request       = new HttpGet(url);

            HttpResponse response = client.execute(request);
            StatusLine status     = response.getStatusLine();

            // Any other status, such as a redirect or a 404, returns false without reading the
            // body.
            if (status.getStatusCode() == HttpStatus.SC_OK)
            {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // do not expand entity references from the remote document
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                // The body is parsed directly from the connection's stream, so parsing must finish
                // before the shutdown in finally closes it.
                Document doc = builder.parse(response.getEntity().getContent());

                // A missing attribute or a non-numeric value throws from here into the catch, but
                // records built before the failure stay in the lists.
                _buildStructures(ctx, doc);

                result = true;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // closes the connection and with it the response's stream
            client.getConnectionManager().shutdown();
        }

        return result;
    }

    void _buildStructures(Context ctx, Document doc)
    {
        // getElementsByTagName searches the whole tree, so matching elements are found at any
        // depth, in document order.
        NodeList nodes = doc.getElementsByTagName("adtype");

        int i=0;
        for (i=0; i<nodes.getLength(); i++)
        {
            Node node = nodes.item(i);

            XmlInfo info = _buildXmlInfoAdType(ctx, node);
            _adtypes.add(info);
        }

        // The same counter is reused; layout records go to their own list.
        nodes = doc.getElementsByTagName("layout");
        for (i=0; i<nodes.getLength(); i++)
        {
            Node node = nodes.item(i);

            XmlInfo info = _buildXmlInfoLayout(ctx, node);
            _layouttypes.add(info);
        }
    }

    /**
     * Reads five attributes and parses each with Integer.parseInt. An absent attribute makes
     * getNamedItem return null, so the chained getNodeValue throws NullPointerException, and text
     * such as "yes" throws NumberFormatException. Example: admob="1" appnext="0" gives admob 1 and
     * appnext 0, while the layout fields stay null and forceExit stays 0.
     */
    XmlInfo _buildXmlInfoAdType(Context ctx, Node node)
    {
        NamedNodeMap map = node.getAttributes();

        String admob = map.getNamedItem("admob").getNodeValue();
        String appnext = map.getNamedItem("appnext").getNodeValue();
        String staticads = map.getNamedItem("staticAds").getNodeValue();
        String exitFB = map.getNamedItem("exitadFB").getNodeValue();
        String exitAppnext = map.getNamedItem("exitadAppnext").getNodeValue();

        XmlInfo info = new XmlInfo();
        info.admob = Integer.parseInt(admob);
        info.appnext = Integer.parseInt(appnext);
        info.staticAds = Integer.parseInt(staticads);
        info.exitadFB = Integer.parseInt(exitFB);
        info.exitadAppnext = Integer.parseInt(exitAppnext);

        return info;
    }

    /**
     * Copies six text attributes verbatim and parses only forceExit as an integer. Escapes such as
     * a backslash followed by n stay as two characters here; PantallitaInicio turns them into line
     * breaks.
     */
    XmlInfo _buildXmlInfoLayout(Context ctx, Node node)
    {
        NamedNodeMap map = node.getAttributes();

        String messageEs = map.getNamedItem("messageEs").getNodeValue();
        String messageEn = map.getNamedItem("messageEn").getNodeValue();
        String buttonYesEn = map.getNamedItem("buttonYesEn").getNodeValue();
        String buttonNoEn = map.getNamedItem("buttonNoEn").getNodeValue();
        String buttonYesEs = map.getNamedItem("buttonYesEs").getNodeValue();
        String buttonNoEs = map.getNamedItem("buttonNoEs").getNodeValue();
        String forceexit = map.getNamedItem("forceExit").getNodeValue();

        XmlInfo info = new XmlInfo();
        info.forceExit = Integer.parseInt(forceexit);
        info.messageEn = messageEn;
        info.messageEs = messageEs;
        info.buttonYesEn = buttonYesEn;
        info.buttonNoEn = buttonNoEn;
        info.buttonYesEs = buttonYesEs;
        info.buttonNoEs = buttonNoEs;

        return info;
    }

    //  PUBLIC API ///////////
    public List<XmlInfo> layoutTypes()
    {
        List<XmlInfo> xml = new ArrayList<NubecitaXml.XmlInfo>();

        for (XmlInfo ent : _layouttypes)
        {
            xml.add(ent.clone());
        }

        return xml;
    }

    /**
     * Same copying rule as layoutTypes, applied to the adtype records.
     */
    public List<XmlInfo> adTypes()
    {
        List<XmlInfo> xml = new ArrayList<NubecitaXml.XmlInfo>();

        for (XmlInfo ent : _adtypes)
        {
            xml.add(ent.clone());
        }

        return xml;
    }
}
