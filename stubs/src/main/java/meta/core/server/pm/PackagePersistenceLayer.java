package meta.core.server.pm;

import android.os.Parcel;

import core.meta.metaapp.clvoc.server.override.MAppManagerService;

import java.io.FileOutputStream;
import java.nio.file.Files;

import meta.core.os.VEnvironment;

/**
 * Stand-in for the engine's package list file: a version number followed by what
 * writePersistenceData writes, which readPersistenceData reads back.
 */
public abstract class PackagePersistenceLayer {
    private static final int VERSION = 5;
    protected final MAppManagerService mService;
    public boolean changed = false;

    protected PackagePersistenceLayer(MAppManagerService service) {
        mService = service;
    }

    public abstract void writePersistenceData(Parcel parcel);

    public abstract void readPersistenceData(Parcel parcel, int version);

    public void read() {
        Parcel p = Parcel.obtain();
        try {
            byte[] bytes = Files.readAllBytes(VEnvironment.getPackageListFile().toPath());
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            readPersistenceData(p, p.readInt());
        } catch (java.nio.file.NoSuchFileException ignored) {
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            p.recycle();
        }
    }

    public void save() {
        Parcel p = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(VEnvironment.getPackageListFile())) {
            p.writeInt(VERSION);
            writePersistenceData(p);
            out.write(p.marshall());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            p.recycle();
        }
    }
}
