/*
 * Runs one-shot socket conversations with an upload server. A Task subclass supplies the opening
 * message through makeSender and the rest of the exchange through onNext. go connects, sends that
 * message, runs onNext and then closes everything. Replies are read one frame at a time with
 * getResponse, and ResponseHandler holds the callback types that callers pass in.
 */
package core.meta.metaapp.test.server;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.test.server.base.Helper;
import core.meta.metaapp.test.server.base.Response;
import core.meta.metaapp.utils.Lazy;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class Client {
	/**
	 * The metaapp.upload.host and metaapp.upload.port system properties override the defaults;
	 * they are read once, when the class loads.
	 */
	protected static String SERVER_IP = System.getProperty("metaapp.upload.host", "203.0.113.10");
	protected static int SERVER_PORT = Integer.getInteger("metaapp.upload.port", 8233);
	
	protected abstract static class Task {
		protected Socket socket = null;

		protected OutputStream out = null;
		protected InputStream in = null;
		
		abstract public void onNext() throws Throwable;
		abstract public Ser makeSender();
		
		public void go() {
			go(SERVER_IP, SERVER_PORT);
		}

		public void go(String serverIP, int serverPort) {
			try {
				Debug.logT(getClass().getName(), "try connect to", serverIP, serverPort);
				
				socket = new Socket(serverIP, serverPort);
				// A read that waits longer than 30 seconds is abandoned instead of blocking
				// forever.
				socket.setSoTimeout(30 * 1000);

				out = socket.getOutputStream();
				
				out.write(makeSender().serialize());
				out.flush();

				onNext();
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				// in stays null unless onNext opened it.
				Lazy.close(socket, out, in);
			}
		}
	}
	
	/**
	 * Returns null when no frame could be read, and callers treat that as the end of the
	 * conversation. A zero-length frame gives an empty Response with end false.
	 */
	protected static Response getResponse(InputStream stream) {
		Response resp = null;
		
		byte[] bytes = Helper.getSerBytes(stream);
		if (bytes != null) {
			if (bytes.length > 0) {
				resp = new Response(new ByteArray(bytes));
			}
			else {
				resp = new Response();
				resp.end = false;
				resp.message = null;
			}
		}
		return resp;
	}
	
	public static class ResponseHandler {
		public static abstract class Message {
			abstract public void on(boolean end, String message);
		}
		public static abstract class Progress {
			abstract public void on(float progress);
		}
	}
}
