/*
 * Holds an installed package's name, label, signature count and ABI match list, written and read
 * as a Ser record in a fixed field order; toString lists the declared fields by reflection.
 */
package core.meta.metaapp.clvoc.server.item;

import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.serialize.item.ByteArray;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InstallInfo extends Ser {
    protected String package_name;
    protected String name;
    protected int sig_count; // 应用签名个数
    protected String[] abi_match; // 标记app有哪些硬件匹配

    public String getPackageName(){
        return package_name;
    }
    public void setPackageName(String packageName){
        this.package_name = packageName;
    }
    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name = name;
    }
    public int getSignatureCount(){
        return sig_count;
    }
    public void setSignatureCount(int count){
        this.sig_count = count;
    }
    public String[] getAbiMatch(){
        return abi_match;
    }
    public void setAbiMatch(String[] abiMatch){
        abi_match = abiMatch;
    }

    /**
     * Reads only InstallInfo's own declared fields, so subclass fields are not listed. Arrays
     * print with a trailing separator, as "[a, b, ]", and a field that cannot be read prints its
     * exception without a newline.
     */
    @Override
    public String toString(){
        String content = "";
        Field fields[] = InstallInfo.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            String fieldName = field.getName();
            Object fieldValue = null;
            try {
                fieldValue = field.get(this);
            } catch (Exception e) {
                e.printStackTrace();
                content += fieldName + " : " + e.toString();
                continue;
            }
            if (fieldValue == null) {
                content += fieldName + " : " + null + "\n";
            } else {
                if (field.getType().isArray()) {
                    int length = Array.getLength(fieldValue);
                    String array = "";
                    for (int i = 0; i < length; i++) {
                        array += Array.get(fieldValue, i) + ", ";
                    }
                    content += fieldName + " : " +  "[" + array + "]\n";
                } else {
                    content += fieldName + " : " + fieldValue + "\n";
                }
            }
        }
        return content;
    }

    @Override
    protected void serialize(ByteArray ba) {
        ba.write(package_name);
        ba.write(name);
        ba.write(sig_count);
        if (abi_match == null) {
            ba.write((int) 0);
        } else {
            ba.write(abi_match.length);
            // Items are written last to first; deserialize puts each one in front, so ["a","b"]
            // reads back as ["a","b"].
            for (int i =(abi_match.length-1);i>=0;--i){
                ba.write(abi_match[i]);
            }
        }
    }
    @Override
    protected void deserialize(ByteArray ba) {
        package_name = ba.readString();
        name = ba.readString();
        sig_count = ba.readInt();
        String tmp;
        int count;
        // A length of 0 yields an empty array, so a null abi_match reads back empty rather than
        // null; null items are skipped, making the array shorter than count.
        count = ba.readInt();
        List<String> list = new ArrayList<>(count);
        while ((count--) > 0) {
            tmp = ba.readString();
            if (tmp != null) {
                list.add(0, tmp);
            }
        }
        abi_match = list.toArray(new String[0]);
    }

    @Override
    protected int version() {
        return 2;
    }
}
