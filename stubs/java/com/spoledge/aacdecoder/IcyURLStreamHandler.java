/*
 * Stand-in for com.spoledge.aacdecoder.IcyURLStreamHandler (aacdecoder-android): a
 * URLStreamHandler for icy:// URLs. Its connection talks HTTP/1.0 over a plain Socket, asks for
 * ICY metadata and accepts both a Shoutcast "ICY 200 OK" and an "HTTP/1.x 200" status line.
 */
package com.spoledge.aacdecoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IcyURLStreamHandler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new IcyConnection(url);
    }

    static class IcyConnection extends URLConnection {
        private Socket socket;
        private InputStream in;
        private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();

        IcyConnection(URL url) {
            super(url);
        }

        @Override
        public synchronized void connect() throws IOException {
            if (connected) return;
            int port = url.getPort() != -1 ? url.getPort() : 80;
            socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(url.getHost(), port), getConnectTimeout());
                socket.setSoTimeout(getReadTimeout());
                String path = url.getFile().isEmpty() ? "/" : url.getFile();
                StringBuilder req = new StringBuilder();
                req.append("GET ").append(path).append(" HTTP/1.0\r\n");
                req.append("Host: ").append(url.getHost()).append(url.getPort() != -1 ? ":" + port : "").append("\r\n");
                req.append("Icy-MetaData: 1\r\n");
                req.append("\r\n");
                OutputStream out = socket.getOutputStream();
                out.write(req.toString().getBytes(StandardCharsets.ISO_8859_1));
                out.flush();

                in = new BufferedInputStream(socket.getInputStream());
                String status = readLine(in);
                if (status == null || !(status.startsWith("ICY 200") || status.matches("HTTP/1\\.\\d 200( .*)?"))) {
                    throw new IOException("Unexpected status from " + url + ": " + status);
                }
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon <= 0) continue;
                    String key = line.substring(0, colon).trim();
                    List<String> values = headers.get(key);
                    if (values == null) headers.put(key, values = new ArrayList<String>());
                    values.add(line.substring(colon + 1).trim());
                }
                connected = true;
            } catch (IOException e) {
                socket.close();
                throw e;
            }
        }

        /** Reads one CRLF- or LF-ended line as Latin-1; null at the end of the stream. */
        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                if (c != '\r') buf.write(c);
            }
            if (c == -1 && buf.size() == 0) return null;
            return new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            return in;
        }

        /**
         * Headers are exposed only here. getHeaderField(String) is not overridden, so it keeps
         * java.net.URLConnection's default of null for every name, and request properties a caller
         * sets are never written into the request built in connect.
         */
        @Override
        public Map<String, List<String>> getHeaderFields() {
            try {
                connect();
            } catch (IOException e) {
                return Collections.emptyMap();
            }
            return Collections.unmodifiableMap(headers);
        }
    }
}
