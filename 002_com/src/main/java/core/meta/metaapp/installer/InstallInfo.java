/*
 * Holds an installable package's identity, a hash, a signature count and a list of ABI names, and
 * turns it into bytes and back through Ser. serialize writes the strings, then the count, then the
 * ABI list length followed by its entries in reverse. deserialize reads the same sequence and
 * reverses the list again, so a round trip restores the original order. toString lists the fields
 * by reflection instead of naming them.
 */
package core.meta.metaapp.installer;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.G.ByteArray;
import core.meta.metaapp.serialize.Ser;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InstallInfo extends Ser {
    protected String[] abi_match;
    protected String hash;
    protected String name;
    protected String package_name;
    protected int sig_count;

    @Override
    protected int version() {
        return 1;
    }

    @Override
    protected void serialize(ByteArray arr) {
        arr.write(this.package_name);
        arr.write(this.name);
        arr.write(this.hash);
        arr.write(this.sig_count);
        // A null list is written as length 0, so after a round trip abi_match is an empty array,
        // not null.
        if (this.abi_match == null) {
            arr.write(0);
            return;
        }
        arr.write(this.abi_match.length);
        // Entries go last to first: ["a", "b"] is stored as 2, "b", "a".
        for (int i = this.abi_match.length - 1; i >= 0; i--) {
            arr.write(this.abi_match[i]);
        }
    }

    @Override
    protected void deserialize(ByteArray arr) {
        this.package_name = arr.readString();
        this.name = arr.readString();
        this.hash = arr.readString();
        this.sig_count = arr.readInt();
        int c = arr.readInt();
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < c; i++) {
            entries.add(arr.readString());
        }
        int size = entries.size();
        // Reading back "b", "a": i = 0 puts "b" at index 1, and i = 1 puts "a" at index 0, giving
        // ["a", "b"].
        this.abi_match = new String[size];
        // entries were written in reverse order
        for (int i = 0; i < size; i++) {
            this.abi_match[size - 1 - i] = entries.get(i);
        }
    }

    public String getPackageName() {
        return this.package_name;
    }

    public void setPackageName(String packageName) {
        this.package_name = packageName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHash() {
        return this.hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String[] getAbiMatch() {
        return this.abi_match;
    }

    public void setAbiMatch(String[] abi_match) {
        this.abi_match = abi_match;
    }

    public int getSignatureCount() {
        return this.sig_count;
    }

    public void setSignatureCount(int signatureCount) {
        this.sig_count = signatureCount;
    }

    @Override
    public String toString() {
        // Only fields declared on InstallInfo itself are listed, even when this is called on a
        // subclass, and getDeclaredFields promises no particular order.
        Field[] fileds = InstallInfo.class.getDeclaredFields();
        String str = "";
        for (Field f : fileds) {
            String value;
            f.setAccessible(true);
            String filedName = f.getName();
            Object filedValue = null;
            try {
                filedValue = f.get(this);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                str = str + filedName + " : " + e.toString();
                continue;
            }
            if (filedValue == null) {
                str = str + filedName + " : " + filedValue + "\n";
            } else {
                Class<?> ft = f.getType();
                // Array fields print each element followed by ", ", so ["a", "b"] shows as [a, b,
                // ].
                if (ft.isArray()) {
                    value = "";
                    int size = Array.getLength(filedValue);
                    for (int i = 0; i < size; i++) {
                        value = value + Array.get(filedValue, i) + ", ";
                    }
                    str = str + filedName + " : [" + value + "]\n";
                } else {
                    str = str + filedName + " : " + filedValue + "\n";
                }
            }
        }
        return str;
    }
}
