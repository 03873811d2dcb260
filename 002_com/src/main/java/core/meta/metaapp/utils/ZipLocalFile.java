/*
 * Holds one ZIP local file header read in order from a DataInputStream, along with the stream
 * offsets of the header start, header end, entry end and any trailing data descriptor. The caller
 * consumes the four-byte signature first, then calls parseHeader. parseHeader reads the fixed
 * fields in local-header order through BytesConvert, then the name and extra field, and skips the
 * compressed data. When a descriptor signature follows, parseDescriptor checks it against the
 * header and moves end past it. Every offset is total_size minus available(), so available() must
 * report the bytes left in a stream of total_size bytes.
 */
package core.meta.metaapp.utils;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.BytesConvert;

import java.io.DataInputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public class ZipLocalFile {
    public int version;
    public int flag;
    public int method;
    public int last_mod_time;
    public int last_mod_date;
    public int crc_32;
    public long comp_size;
    public int ucmp_size;
    public int file_name_len;
    public int extra_field_len;
    public String file_name;
    public byte[] extra;

    public long pos; // local file header offset
    public boolean include_descriptor; // whether a data descriptor follows the data
    public long descriptor_pos;

    public long head_end;
    public long end; // include data descriptor

    public ZipFile zf;
    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean is_using;

    public ZipLocalFile(ZipFile zf){
        this.zf = zf;
        is_using = false;
    }

    private static final String TAG = "ZipLocalFile";

    public void show(){
        Debug.logT(TAG,
                "version", version, "\n",
                "flag", Integer.toBinaryString(flag), "\n",
                "method", method, "\n",
                "last_mod_time", last_mod_time, "\n",
                "last_mod_date", last_mod_date,"\n",
                "crc_32", crc_32,"\n",
                "comp_size", comp_size,"\n",
                "ucmp_size", ucmp_size,"\n",
                "file_name_len", file_name_len,"\n",
                "extra_field_len", extra_field_len,"\n",
                "file_name", file_name,"\n"
        );
    }

    public void parseHeader(DataInputStream zin, int total_size, byte[] temp){
        try {
            // 4 bytes of signature were already read
            pos = total_size - zin.available() - 4L;
            include_descriptor = false;

            // version
            zin.read(temp, 0, 2);
            version = BytesConvert.toUInt16(temp,0);

            // flag
            zin.read(temp, 0, 2);
            flag = BytesConvert.toUInt16(temp, 0);

            // method
            zin.read(temp, 0, 2);
            method = BytesConvert.toUInt16(temp, 0);

            // last_mod_time
            zin.read(temp, 0, 2);
            last_mod_time = BytesConvert.toUInt16(temp, 0);

            // last_mod_date
            zin.read(temp, 0, 2);
            last_mod_date = BytesConvert.toUInt16(temp, 0);

            // crc_32
            zin.read(temp, 0, 4);
            crc_32 = BytesConvert.toInt32(temp, 0);

            // comp_size
            zin.read(temp, 0, 4);
            comp_size = BytesConvert.toInt32(temp, 0);

            // ucmp_size
            zin.read(temp, 0, 4);
            ucmp_size = BytesConvert.toInt32(temp, 0);

            // file_name_len
            zin.read(temp, 0, 2);
            file_name_len = BytesConvert.toUInt16(temp, 0);

            // extra_field_len
            zin.read(temp, 0, 2);
            extra_field_len = BytesConvert.toUInt16(temp, 0);

            // file_name
            byte head_plus[] = new byte[file_name_len];
            zin.read(head_plus, 0, file_name_len);
            file_name = new String(head_plus, Charset.forName("UTF-8"));

            // extra
            extra = new byte[extra_field_len];
            zin.read(extra, 0, extra_field_len);

            // record head end
            head_end = total_size - zin.available();

            // skip data
            long skip_len = comp_size;
            // skip may move fewer bytes than asked, or none. On none, a single read tests for end
            // of stream, so the loop ends at EOF instead of spinning, and otherwise that byte
            // counts as skipped.
            while (skip_len > 0) {
                long skipped = zin.skip(skip_len);
                if (skipped <= 0) {
                    if (zin.read() < 0) break;
                    skipped = 1;
                }
                skip_len -= skipped;
            }

            // record end
            end = total_size - zin.available();

        }catch (Exception e){
            Debug.logT(TAG,"parseHeader fail:", e);
        }
    }

    /**
     * Expects the descriptor signature to be consumed already, then reads crc, compressed size and
     * uncompressed size, 4 bytes each. A header value of 0 accepts any descriptor value. A
     * mismatch logs and returns false at that field without reading the rest. Only a full match
     * sets include_descriptor, moves end past the 12 descriptor bytes and returns true.
     */
    public boolean parseDescriptor(DataInputStream zin, int total_size, byte[] temp){
        boolean ret = false;
        try{
            // check descriptor; 4 bytes of signature were already read
            descriptor_pos = total_size - zin.available() - 4L;
            // crc32
            zin.read(temp, 0, 4);
            int crc32 = BytesConvert.toInt32(temp, 0);
            if(crc_32 != 0 && crc_32 != crc32){
                Debug.logT(TAG, "crc32 not same in descriptor!");
            }else{
                // comp_size
                zin.read(temp, 0, 4);
                int comp_size_n = BytesConvert.toInt32(temp, 0);
                if(comp_size != 0 && comp_size != comp_size_n){
                    Debug.logT(TAG, "comp_size not same in descriptor!");
                }else{
                    // ucmp_size
                    zin.read(temp, 0, 4);
                    int uc_size = BytesConvert.toInt32(temp, 0);
                    if(ucmp_size != 0 && ucmp_size != uc_size){
                        Debug.logT(TAG, "ucmp_size not same in descriptor!");
                    }else{
                        include_descriptor = true;
                        end = total_size - zin.available();;
                        ret = true;
                    }
                }
            }

        }catch (Exception e){
            Debug.logT(TAG,"parseDescriptor fail:", e);
        }
        return ret;
    }
}
