/*
 * Uploads one file over a Task. The SaveData header is built first, and computing its SHA-1 reads
 * the whole file once. The header is sent on connect, and the server's Response frames are read
 * until one says "accept". Then the file is streamed, the write side is shut, and replies are
 * logged until end.
 */
package core.meta.metaapp.test.server;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.test.server.base.Response;
import core.meta.metaapp.utils.Hash;
import core.meta.metaapp.utils.Lazy;

import java.io.File;
import java.io.FileInputStream;

public class UploadFile extends Client {
	public static void start(final File toUploadFile, String saveName, String receiveRoot, ResponseHandler.Progress handler) {
		start(SERVER_IP, SERVER_PORT, toUploadFile, saveName, receiveRoot, handler);
	}
	
	public static void start(String ip, int port, final File toUploadFile, String saveName, String receiveRoot, ResponseHandler.Progress handler) {
		final SaveData saveData = new SaveData();
		saveData.name = saveName;
		saveData.receiveRoot = receiveRoot;
		// The length is cast to int, and the same value is the divisor for progress.
		saveData.fileLength = (int)toUploadFile.length();
		saveData.sha1 = Hash.hash(Hash.SHA1, toUploadFile);

		new Task() {
			@Override
			public Ser makeSender() {
				return saveData;
			}

			@Override
			public void onNext() throws Throwable {
				in = socket.getInputStream();
				Response response;
				// Messages before "accept" are only logged. A reply with end set stops the upload
				// before any file data is sent.
				while ((response = getResponse(in)) != null) {
					if ("accept".equals(response.message)) {
						Debug.logT(this.getClass().getName(), "start upload file");
						
						FileInputStream fileInput = new FileInputStream(toUploadFile);
						
						int byteReaded;
						byte[] buffer = new byte[4096];
						int totalReaded = 0;
						try {
							// Sends 4 KB chunks and reports the fraction sent. For a 10000-byte
							// file, the first chunk reports 4096/10000 = 0.4096. An empty file
							// ends the loop at once, so no progress call happens.
							while ((byteReaded = fileInput.read(buffer)) != -1) {
								out.write(buffer, 0, byteReaded);
								
								totalReaded += byteReaded;
								handler.on((float)totalReaded/saveData.fileLength);
							}
							out.flush();
						} finally {
							Lazy.close(fileInput);
						}
						// Half-closes the socket so the server sees end of data while replies can
						// still be read.
						socket.shutdownOutput();
						
						while ((response = getResponse(in)) != null) {
							Debug.logT(this.getClass().getName(), response.message);
							if (response.end) {
								break;
							}
						}
						break;
					}
					else {
						Debug.logT(this.getClass().getName(), response.message);
					}
					
					if (response.end) {
						break;
					}
				}
			}
		}.go(ip, port);
	}
}
