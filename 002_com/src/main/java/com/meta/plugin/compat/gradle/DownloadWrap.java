/*
 * Adapts the downloader and installer plugin objects to the nested interfaces declared here, so
 * callers depend only on these types. Each factory method gets a new plugin object from
 * DownloadFactory or InstallFactory, keeps it in a final local, and returns an anonymous class
 * that forwards every call to it. Builder and installer setters return the wrapper itself, so a
 * chain of calls configures one underlying plugin object. The queue wrapper hands its plugin queue
 * back through getSrc so the builder's setQueue can pass the real object on. apply joins the two
 * sides by registering an INetInstaller's methods as the zip builder's callbacks.
 */
package com.meta.plugin.compat.gradle;

import android.content.pm.Signature;

import com.meta.plugin.downloader.export.DownloadFactory;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadCheckHash;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipChunkComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPreChunkComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPreChunkFilter;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipPriority;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipRebuildComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadZipRebuildFilter;
import com.meta.plugin.installer.export.InstallFactory;

import java.io.File;
import java.util.Set;

public class DownloadWrap {

    /**
     * Each call asks DownloadFactory for a new plugin queue, so two calls give two separate
     * queues; the wrapper keeps no state besides that captured queue.
     */
    public static IDownloadQueue newDownloadQueue() {
        // Kept in a final local so the anonymous class can both forward stop calls to it and
        // return it from getSrc.
        final com.meta.plugin.downloader.export.interfaces.IDownloadQueue queue = DownloadFactory.newDownloadQueue();
        return new IDownloadQueue<com.meta.plugin.downloader.export.interfaces.IDownloadQueue>() {
            @Override
            public void stop(String name) {
                queue.stop(name);
            }

            @Override
            public void stopAll() {
                queue.stopAll();
            }

            @Override
            public com.meta.plugin.downloader.export.interfaces.IDownloadQueue getSrc() {
                // Returns the very instance captured above; setQueue on the zip builder casts this
                // back to the plugin queue type.
                return queue;
            }
        };
    }

    /**
     * Creates one plugin builder per call; every setter below configures that same builder and
     * returns this wrapper for chaining.
     */
    public static IDownloadZipTaskBuilder newDownloadZipTaskBuilder() {
        final com.meta.plugin.downloader.export.interfaces.IDownloadZipTaskBuilder builder = DownloadFactory.newDownloadZipTaskBuilder();
        return new IDownloadZipTaskBuilder() {
            @Override
            public IDownloadZipTaskBuilder apply(INetInstaller src) throws Exception {
                // Method references adapt each installer method to the matching downloader
                // callback interface, for example addZipPreChunkFilter(String) returning boolean.
                // The save file is read from getBaseApk once, when apply runs. No chunk-complete
                // callback is set here, so whenZipChunkComplete keeps whatever the caller set
                // separately.
                return addZipPreChunkFilter(src::addZipPreChunkFilter)
                        .whenZipPreChunkComplete(src::whenZipPreChunkComplete)
                        .addZipChunkPriority(src::addZipChunkPriority)
                        .addZipRebuildFilter(src::addZipRebuildFilter)
                        .onRebuildComplete(src::onRebuildComplete)
                        .saveFile(src.getBaseApk());
            }

            @Override
            public IDownloadZipTaskBuilder addZipPreChunkFilter(IDownloadZipPreChunkFilter filter) {
                builder.addZipPreChunkFilter(filter);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder whenZipPreChunkComplete(IDownloadZipPreChunkComplete complete) {
                builder.whenZipPreChunkComplete(complete);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder addZipChunkPriority(IDownloadZipPriority priority) {
                builder.addZipChunkPriority(priority);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder whenZipChunkComplete(IDownloadZipChunkComplete complete) {
                builder.whenZipChunkComplete(complete);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder addZipRebuildFilter(IDownloadZipRebuildFilter filter) {
                builder.addZipRebuildFilter(filter);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder onRebuildComplete(IDownloadZipRebuildComplete complete) {
                builder.onRebuildComplete(complete);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder url(String url) {
                builder.url(url);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder fileSize(long size) {
                builder.fileSize(size);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder threadCount(int count) {
                builder.threadCount(count);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder segSize(long size) {
                builder.segSize(size);
                return this;
            }

            // Declared to throw, so any exception from the plugin builder reaches the caller
            // unchanged.
            @Override
            public IDownloadZipTaskBuilder lastProgress(long last, long total) throws Exception {
                builder.lastProgress(last, total);
                return this;
            }

            // Exceptions thrown by the plugin builder for this file propagate directly to the
            // caller, including during apply.
            @Override
            public IDownloadZipTaskBuilder saveFile(File file) throws Exception {
                builder.saveFile(file);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder verifyHash(String name, String hash) throws Exception {
                builder.verifyHash(name, hash);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder checkHash(IDownloadCheckHash checker) {
                builder.checkHash(checker);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder whenComplete(IDownloadComplete complete) {
                // complete::on turns the wrapper's IDownloadComplete into the plugin's own
                // callback type, so callers never reference the plugin interface. A new adapter
                // object is passed each time this runs.
                builder.whenComplete(complete::on);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder whenProgress(IDownloadProgress progress) {
                // Adapts the wrapper's progress callback to the plugin's type the same way as
                // whenComplete.
                builder.whenProgress(progress::on);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder whenSpeedMessage(IDownloadSpeed speed) {
                builder.whenSpeedMessage(speed);
                return this;
            }

            @Override
            public IDownloadZipTaskBuilder setQueue(IDownloadQueue queue, String priorityType, int priorityExtra) {
                // The cast works only when getSrc returns the plugin queue, as queues from
                // newDownloadQueue do; any other implementation fails with ClassCastException, and
                // a null queue fails with NullPointerException.
                builder.setQueue((com.meta.plugin.downloader.export.interfaces.IDownloadQueue) queue.getSrc(), priorityType, priorityExtra);
                return this;
            }

            @Override
            public void startAsync() throws Exception {
                // The plugin task is built only here, so all configuration has to happen before
                // this call; build is invoked again on every call.
                builder.build().startAsync();
            }
        };
    }

    public static INetInstaller newNetInstaller() {
        // The plugin installer is captured once; every method of the returned wrapper forwards to
        // it and returns its result unchanged.
        final com.meta.plugin.installer.export.interfaces.INetInstaller installer = InstallFactory.newNetInstaller();
        return new INetInstaller() {
            @Override
            public INetInstaller setPackageName(String packageName) {
                installer.setPackageName(packageName);
                return this;
            }

            @Override
            public INetInstaller setBaseApkDir(File dir) {
                installer.setBaseApkDir(dir);
                return this;
            }

            @Override
            public File getBaseApk() {
                // apply passes this file to saveFile as the download target.
                return installer.getBaseApk();
            }

            @Override
            public boolean addZipPreChunkFilter(String name) {
                // This method and the four after it are the ones apply registers as the zip
                // builder's callbacks.
                return installer.addZipPreChunkFilter(name);
            }

            @Override
            public void whenZipPreChunkComplete(Set<String> names) {
                installer.whenZipPreChunkComplete(names);
            }

            @Override
            public int addZipChunkPriority(String name) {
                return installer.addZipChunkPriority(name);
            }

            @Override
            public File addZipRebuildFilter(String name) {
                return installer.addZipRebuildFilter(name);
            }

            @Override
            public void onRebuildComplete(File file) {
                installer.onRebuildComplete(file);
            }

            @Override
            public void localPrepare(File apkFile) {
                installer.localPrepare(apkFile);
            }

            @Override
            public void forceCheck() {
                installer.forceCheck();
            }

            @Override
            public Signature[] getSig() {
                return installer.getSig();
            }
        };
    }

    public interface IDownloadZipTaskBuilder {

        public IDownloadZipTaskBuilder addZipPreChunkFilter(IDownloadZipPreChunkFilter filter);

        public IDownloadZipTaskBuilder whenZipPreChunkComplete(IDownloadZipPreChunkComplete complete);

        public IDownloadZipTaskBuilder addZipChunkPriority(IDownloadZipPriority priority);

        public IDownloadZipTaskBuilder whenZipChunkComplete(IDownloadZipChunkComplete complete);

        public IDownloadZipTaskBuilder addZipRebuildFilter(IDownloadZipRebuildFilter filter);

        public IDownloadZipTaskBuilder onRebuildComplete(IDownloadZipRebuildComplete complete);

        public IDownloadZipTaskBuilder url(String url);

        public IDownloadZipTaskBuilder fileSize(long size);

        public IDownloadZipTaskBuilder threadCount(int count);

        public IDownloadZipTaskBuilder segSize(long segSize);

        public IDownloadZipTaskBuilder lastProgress(long progress, long segSize) throws Exception;

        public IDownloadZipTaskBuilder saveFile(File file) throws Exception;

        public IDownloadZipTaskBuilder verifyHash(String hashType, String expectedHash) throws Exception;

        public IDownloadZipTaskBuilder checkHash(IDownloadCheckHash checker);

        public IDownloadZipTaskBuilder whenComplete(IDownloadComplete complete);

        public IDownloadZipTaskBuilder whenProgress(IDownloadProgress progress);

        public IDownloadZipTaskBuilder whenSpeedMessage(IDownloadSpeed speed);

        /**
         * The queue given here must be backed by a plugin queue through getSrc, because the
         * implementation casts it.
         */
        public IDownloadZipTaskBuilder setQueue(IDownloadQueue src, String type, int index);

        public void startAsync() throws Exception;

        /**
         * Registers the installer's callbacks and its base APK file on this builder, then returns
         * this builder for further chaining.
         */
        public IDownloadZipTaskBuilder apply(INetInstaller lifecycle) throws Exception;
    }

    /**
     * T is the type of the wrapped queue; newDownloadQueue uses it raw, so getSrc yields Object
     * and callers must cast.
     */
    public static interface IDownloadQueue<T> {

        public void stop(String name);

        public void stopAll();

        public T getSrc();
    }

    public static interface IDownloadProgress {

        /**
         * Its parameter list matches the plugin's progress callback, so progress::on can stand in
         * for it directly.
         */
        public void on(long progress, long total);
    }

    public static interface IDownloadComplete {

        /**
         * Its parameter list matches the plugin's completion callback, so complete::on can adapt
         * it directly.
         */
        public void on(boolean suc, boolean complete, Throwable thr, long progress);
    }

    /**
     * The callback methods take the shapes that the downloader callback interfaces expect, so
     * apply can pass them as method references.
     */
    public static interface INetInstaller {

        public INetInstaller setPackageName(String packageName);

        public INetInstaller setBaseApkDir(File dir);

        public File getBaseApk();

        public boolean addZipPreChunkFilter(String name);

        public void whenZipPreChunkComplete(Set<String> files);

        public int addZipChunkPriority(String name);

        public File addZipRebuildFilter(String name);

        public void onRebuildComplete(File file);

        public void localPrepare(File apkFile);

        public void forceCheck();

        public Signature[] getSig();
    }
}
