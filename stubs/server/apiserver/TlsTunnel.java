package apiserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the TLS side of the app maker's api.example (the phone login's captcha.json and checkcode.json are
 * https), which can't be had: an HTTPS proxy that answers CONNECT with "200 Connection established", terminates
 * TLS with the certificate in api-example.p12 (CN api.example, SAN api.example and the other *.example hosts;
 * made once with keytool -genkeypair) and pipes the plain requests to the server's https side. CONNECT to any other
 * host is passed through untouched, so that the JVM's other HTTPS (e.g. Robolectric's downloads) still works. The JVM is made
 * to trust that certificate: javax.net.ssl.trustStore points at a temp copy of its CAs plus this one, which is also
 * made the default SSL context.
 */
final class TlsTunnel implements Runnable {

	private static final char[] PASSWORD = "apiserver".toCharArray();

	private final ServerSocket server;
	private final int target;
	private final ExecutorService pool;
	private final SSLContext ssl;

	TlsTunnel(int target, ExecutorService pool) throws Exception {
		this.target = target;
		this.pool = pool;
		KeyStore keys = keyStore();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		ssl.createSSLEngine(); // sets the JDK's TLS up now: started before the app, the server may precede Robolectric's own security provider
		trust(keys.getCertificate("api"));
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this, "apiserver-tunnel");
		t.setDaemon(true);
		t.start();
	}

	private static KeyStore keyStore() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = TlsTunnel.class.getResourceAsStream("/api-example.p12")) {
			if (in == null) {
				throw new IllegalStateException("api-example.p12 is not on the classpath");
			}
			ks.load(in, PASSWORD);
		}
		return ks;
	}

	/** the JVM's trust store (or the one set already) plus our certificate, made the JVM's default */
	private static synchronized void trust(Certificate cert) throws Exception {
		String current = System.getProperty("javax.net.ssl.trustStore");
		KeyStore trust = KeyStore.getInstance("PKCS12"); // reads JKS stores too (keystore.type.compat)
		try (InputStream in = new FileInputStream(current != null ? current : System.getProperty("java.home") + "/lib/security/cacerts")) {
			trust.load(in, current != null ? System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray() : null);
		} catch (IOException e) {
			trust = KeyStore.getInstance("PKCS12");
			trust.load(null, null);
		}
		trust.setCertificateEntry("apiserver-example", cert);
		File file = File.createTempFile("apiserver-trust", ".p12");
		file.deleteOnExit();
		try (OutputStream out = new FileOutputStream(file)) {
			trust.store(out, PASSWORD);
		}
		System.setProperty("javax.net.ssl.trustStore", file.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trust);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, tmf.getTrustManagers(), null);
		SSLContext.setDefault(context);
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

	/** writes the certificate as PEM to a temp file (for curl --cacert) and gives its path */
	static String certificatePem() {
		try {
			File f = File.createTempFile("api-example", ".pem");
			f.deleteOnExit();
			try (Writer w = new FileWriter(f)) {
				w.write("-----BEGIN CERTIFICATE-----\n"
						+ Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(keyStore().getCertificate("api").getEncoded())
						+ "\n-----END CERTIFICATE-----\n");
			}
			return f.getPath();
		} catch (Exception e) {
			return "(" + e + ")";
		}
	}

	int port() {
		return server.getLocalPort();
	}

	void close() {
		try {
			server.close();
		} catch (IOException ignored) {
			// closed already
		}
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket client = server.accept();
				pool.execute(() -> serve(client));
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket client) {
		try {
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			String line = readLine(in);
			for (String h = line; h != null && !h.isEmpty(); ) {
				h = readLine(in);
			}
			if (line == null || !line.startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				client.close();
				return;
			}
			String host = line.split(" ")[1].replaceAll(":\\d+$", "");
			if (!host.endsWith(".example")) { // not the app's: a plain tunnel to the real host
				final Socket remote = new Socket(host, Integer.parseInt(line.split(" ")[1].replaceAll(".*:", "")));
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				pool.execute(() -> pipe(client, remote));
				pipe(remote, client);
				return;
			}
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			final SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(client, client.getInetAddress().getHostAddress(),
					client.getPort(), true);
			tls.setUseClientMode(false);
			tls.startHandshake();
			final Socket back = new Socket(InetAddress.getLoopbackAddress(), target);
			pool.execute(() -> pipe(tls, back));
			pipe(back, tls);
		} catch (IOException | RuntimeException e) {
			closeQuietly(client);
		}
	}

	/** a header line, without CR LF, read byte by byte so that nothing after the CONNECT head is taken */
	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int c; (c = in.read()) != -1; ) {
			if (c == '\n') {
				return sb.toString();
			}
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		return sb.length() == 0 ? null : sb.toString();
	}

	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
				out.flush();
			}
		} catch (IOException ignored) {
			// one side closed
		} finally {
			closeQuietly(from);
			closeQuietly(to);
		}
	}

	private static void closeQuietly(Socket s) {
		try {
			s.close();
		} catch (IOException ignored) {
			// closed already
		}
	}
}
