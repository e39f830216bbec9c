/*
 * Checks that FileDownloader fetches a firmware text file over HTTPS and drops the spaces from its
 * lines, and that an error reply gives null. setUp has keytool make a fresh self-signed key pair.
 * That one store is both the server's identity and the only trust material behind
 * HttpsURLConnection's default socket factory. setUp then starts an HTTPS server on a free
 * loopback port and points the https.proxyHost and https.proxyPort system properties at a local
 * proxy socket. The proxy thread turns each accepted CONNECT for the firmware host into two piping
 * threads to the server. tearDown undoes the process-wide settings and stops both sockets.
 */
package com.fenriro.b55.dfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The firmware host the code names is reached through a local proxy, which tunnels a CONNECT to
 * that host's port 443 to a local HTTPS server. The server's certificate, made for that host by
 * the JDK's keytool, is the only one the test trusts.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    /**
     * Passed to keytool as the store password and reused both to load the store and to unlock its
     * key.
     */
    private static final String PASSWORD = "firmware";
    private HttpsServer server;
    private ServerSocket proxy;
    /**
     * Holds the process-wide default factory from before setUp, so tearDown can put it back and
     * later tests do not keep trusting only this certificate.
     */
    private SSLSocketFactory defaultFactory;

    @Before
    public void setUp() throws Exception {
        // createTempFile is used only to reserve a unique path; the empty file is deleted at once
        // so keytool creates a new PKCS12 store there.
        File store = File.createTempFile("firmware", ".p12");
        store.delete();
        store.deleteOnExit();
        // The CN and the DNS SAN both name DFUConstants.DFU_HOST, so hostname verification passes
        // when the client reaches the server through the tunnel under that name.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-alias", "firmware", "-dname", "CN=" + DFUConstants.DFU_HOST, "-ext", "SAN=dns:" + DFUConstants.DFU_HOST,
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", PASSWORD).inheritIO().start();
        // A non-zero exit means no store was written, so the test stops here rather than at a
        // confusing load error.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store is used as trust material, which makes the self-signed certificate the
        // only one the client accepts.
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // The default factory is saved before it is replaced, because the replacement affects
        // every HttpsURLConnection in the process.
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        // Port 0 lets the system pick a free port; tunnel reads it back through
        // server.getAddress().
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            // Only this exact path and query succeed; any other request gets 404, and -1 in
            // sendResponseHeaders means a response with no body.
            boolean found = exchange.getRequestURI().toString().equals("/fw/fw.txt?v=2");
            byte[] body = found ? "AB CD EF\n 01 02\n".getBytes(StandardCharsets.US_ASCII) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        // Binding to loopback keeps the proxy local; port 0 again picks a free port, which is then
        // published through https.proxyPort.
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread tunnels = new Thread(this::tunnel);
        // As a daemon, the accept loop cannot keep the JVM alive after the tests end.
        tunnels.setDaemon(true);
        tunnels.start();
        // With these properties set, HttpsURLConnection sends a CONNECT for the firmware host to
        // the proxy instead of resolving the host itself.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        // Closing the proxy socket makes the blocked accept throw, which ends the tunnel loop.
        proxy.close();
        server.stop(0);
    }

    /** Only a CONNECT to the firmware host's HTTPS port gets a tunnel. */
    private void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                StringBuilder head = new StringBuilder();
                InputStream in = client.getInputStream();
                // Reads one byte at a time and stops at the blank line that ends the CONNECT
                // headers, so none of the TLS bytes that follow are consumed before piping starts.
                for (int b = in.read(); b >= 0; b = in.read()) {
                    head.append((char) b);
                    if (head.indexOf("\r\n\r\n") >= 0) {
                        break;
                    }
                }
                // Any other request, such as a CONNECT to another host or port, is answered by
                // closing the socket.
                if (!head.toString().startsWith("CONNECT " + DFUConstants.DFU_HOST + ":443 ")) {
                    client.close();
                    continue;
                }
                Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                // The 200 reply must reach the client before piping starts, because the client
                // begins its TLS handshake only after it reads this line.
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // Two threads, one for each direction, so the client and the server can both send
                // at the same time.
                pipe(client, upstream);
                pipe(upstream, client);
            } catch (IOException e) {
                // Any IOException, including the one accept throws once tearDown closes the
                // socket, ends the loop.
                return;
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        Thread pipe = new Thread(() -> {
            try {
                // Copies until the source reaches end of stream, then half-closes the destination
                // so its peer sees end of stream while the other direction can still carry data.
                from.getInputStream().transferTo(to.getOutputStream());
                to.shutdownOutput();
            } catch (IOException ignored) {
                // The other side has closed.
            }
        });
        pipe.setDaemon(true);
        pipe.start();
    }

    @Test
    public void downloadsTheFirmwareLinesWithoutSpacesOverHttps() {
        // The expected value is the served body "AB CD EF\n 01 02\n" with every space removed.
        assertEquals("ABCDEF\n0102\n", new FileDownloader().downloadFile("?v=2").toString());
    }

    @Test
    public void givesNullWhenTheServerAnswersAnError() {
        // "?v=3" misses the one URI the server answers, so the reply is 404.
        assertNull(new FileDownloader().downloadFile("?v=3"));
    }
}
