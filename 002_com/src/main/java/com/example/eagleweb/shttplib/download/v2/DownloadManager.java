package com.example.eagleweb.shttplib.download.v2;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resumable file downloads keyed by URL: {@link #add} registers a task, {@link #download} runs it on
 * a background thread (continuing a partly written file with a Range request), {@link #pause} stops it.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void add(String url, String dirPath, String fileName, DownloadListener listener) {
        Task task = tasks.get(url);
        if (task == null || !task.running) {
            tasks.put(url, new Task(url, dirPath, fileName, listener));
        }
    }

    public void download(String url) {
        Task task = tasks.get(url);
        if (task != null && !task.running) {
            task.running = true;
            task.paused = false;
            executor.execute(task);
        }
    }

    public void pause(String... urls) {
        for (String url : urls) {
            Task task = tasks.get(url);
            if (task != null) {
                task.paused = true;
            }
        }
    }

    public boolean isDownloading(String url) {
        Task task = tasks.get(url);
        return task != null && task.running;
    }

    private final class Task implements Runnable {
        final String url;
        final String dirPath;
        final String fileName;
        final DownloadListener listener;
        volatile boolean running;
        volatile boolean paused;

        Task(String url, String dirPath, String fileName, DownloadListener listener) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
            this.listener = listener;
        }

        @Override
        public void run() {
            File part = new File(dirPath, fileName + ".part");
            try {
                part.getParentFile().mkdirs();
                long done = part.length();
                Request request = new Request.Builder().url(url).header("Range", "bytes=" + done + "-").build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                        done = 0;
                    }
                    long total = done + response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); RandomAccessFile out = new RandomAccessFile(part, "rw")) {
                        out.setLength(done);
                        out.seek(done);
                        byte[] buffer = new byte[8192];
                        int read;
                        int last = -1;
                        while ((read = in.read(buffer)) != -1) {
                            if (paused) {
                                running = false;
                                listener.onPause();
                                return;
                            }
                            out.write(buffer, 0, read);
                            done += read;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                listener.onProgress(url, progress);
                            }
                        }
                    }
                }
                File file = new File(dirPath, fileName);
                file.delete();
                part.renameTo(file);
                tasks.remove(url);
                running = false;
                listener.onFinished(url, dirPath, fileName);
            } catch (Exception e) {
                running = false;
                listener.failed(url);
            }
        }
    }
}
