package core.meta.metaapp.common.serialize.base;

/**
 * A ParcelableEx that is kept in a file (see FileIO.save and FileIO.toParcelable).
 */
public abstract class ParcelableFile implements ParcelableEx {
}
