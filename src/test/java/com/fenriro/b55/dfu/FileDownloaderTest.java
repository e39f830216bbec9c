package com.fenriro.b55.dfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The firmware host the code names is reached through a local server acting as its HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().toString().equals("http://firmware-updates.example/fw/fw.txt?v=2");
            byte[] body = found ? "AB CD EF\n 01 02\n".getBytes(StandardCharsets.US_ASCII) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void downloadsTheFirmwareLinesWithoutSpaces() {
        assertEquals("ABCDEF\n0102\n", new FileDownloader().downloadFile("?v=2").toString());
    }

    @Test
    public void givesNullWhenTheServerAnswersAnError() {
        assertNull(new FileDownloader().downloadFile("?v=3"));
    }
}
