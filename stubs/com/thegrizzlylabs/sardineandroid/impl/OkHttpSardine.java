// Stand-in for com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine (not served as a jar): only the members this app calls.
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A small WebDAV client: each call is one blocking request, with basic auth once credentials are set. */
public class OkHttpSardine implements Sardine {
    public final OkHttpClient client;
    public String authorization;

    public OkHttpSardine() {
        this(new OkHttpClient());
    }

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void setCredentials(String username, String password) {
        // Here the basic-auth header goes on every later request from the start, while the
        // library's two-argument form sends it only in answer to a 401 challenge.
        this.authorization = Credentials.basic(username, password);
    }

    private Response execute(String url, String method, RequestBody body, String depth) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).method(method, body);
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        if (depth != null) {
            builder.header("Depth", depth);
        }
        return client.newCall(builder.build()).execute();
    }

    private void check(String url, String method, RequestBody body) throws IOException {
        try (Response response = execute(url, method, body, null)) {
            if (!response.isSuccessful()) {
                throw new IOException(method + " " + url + " failed: " + response.code());
            }
        }
    }

    @Override
    public boolean exists(String url) throws IOException {
        String propfind = "<?xml version=\"1.0\" encoding=\"utf-8\"?><propfind xmlns=\"DAV:\"><prop><resourcetype/></prop></propfind>";
        RequestBody body = RequestBody.create(propfind, MediaType.parse("application/xml; charset=utf-8"));
        try (Response response = execute(url, "PROPFIND", body, "0")) {
            if (response.isSuccessful()) {
                return true;
            }
            if (response.code() == 404) {
                return false;
            }
        }
        // Servers without PROPFIND on the resource still answer HEAD.
        try (Response response = execute(url, "HEAD", null, null)) {
            if (response.isSuccessful()) {
                return true;
            }
            if (response.code() == 404) {
                return false;
            }
            throw new IOException("HEAD " + url + " failed: " + response.code());
        }
    }

    @Override
    public InputStream get(String url) throws IOException {
        Response response = execute(url, "GET", null, null);
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("GET " + url + " failed: " + response.code());
        }
        return response.body().byteStream();
    }

    @Override
    public void put(String url, File localFile, String contentType) throws IOException {
        check(url, "PUT", RequestBody.create(localFile, MediaType.parse(contentType)));
    }

    @Override
    public void delete(String url) throws IOException {
        check(url, "DELETE", null);
    }

    @Override
    public void createDirectory(String url) throws IOException {
        check(url, "MKCOL", null);
    }

    @Override
    public List<DavResource> list(String url) throws IOException {
        // Only resource type and length are asked for, while the library's one-argument list asks
        // the server for all properties.
        String propfind = "<?xml version=\"1.0\" encoding=\"utf-8\"?><propfind xmlns=\"DAV:\"><prop><resourcetype/><getcontentlength/></prop></propfind>";
        try (Response response = execute(url, "PROPFIND", RequestBody.create(propfind, MediaType.parse("application/xml; charset=utf-8")), "1")) {
            if (!response.isSuccessful()) {
                throw new IOException("PROPFIND " + url + " failed: " + response.code());
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList responses = factory.newDocumentBuilder().parse(response.body().byteStream()).getElementsByTagNameNS("DAV:", "response");
            List<DavResource> list = new ArrayList<>();
            for (int i = 0; i < responses.getLength(); i++) {
                Element e = (Element) responses.item(i);
                // A folder's length comes back empty, in the propstat of the properties not found.
                NodeList found = e.getElementsByTagNameNS("DAV:", "getcontentlength");
                String length = found.getLength() > 0 ? found.item(0).getTextContent().trim() : "";
                list.add(new DavResource(e.getElementsByTagNameNS("DAV:", "href").item(0).getTextContent().trim(),
                    e.getElementsByTagNameNS("DAV:", "collection").getLength() > 0, length.isEmpty() ? -1 : Long.parseLong(length)));
            }
            return list;
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
    }
}
