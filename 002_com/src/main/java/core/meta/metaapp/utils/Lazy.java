/*
 * Gathers stateless static helpers used across the app. They cover predicate-driven removal from
 * collections and maps, permission and thread checks, timestamp formatting, quiet closing of
 * streams, and a Base64 round trip of a map through Java serialization. The rest is debug output
 * through Debug.logT. showIntent hands the component and extras to showComponentName and
 * showBundle; showBundle recurses into nested bundles and renders array values with
 * getArrayString. string2Map reverses map2String, and both return null when anything fails.
 */
package core.meta.metaapp.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;

import core.meta.metaapp.debug.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Lazy {

    public interface Condition<T>{boolean is(T t);}
    /**
     * Removal goes through the iterator, so the collection can shrink mid-walk without a
     * ConcurrentModificationException. The result compares sizes, so true means at least one
     * element went: [1,2,3] with an is-even test leaves [1,3] and returns true.
     */
    public static <T> boolean remove(Collection<T> list, Condition<T> condition){
        final int origin_size = list.size();
        Iterator<T> iterator = list.iterator();
        while(iterator.hasNext()){
            if(condition.is(iterator.next()))
                iterator.remove();
        }

        return list.size() != origin_size;
    }

    public interface ConditionKV<K,V>{boolean is(K k, V v);}
    /**
     * Uses the same size-comparison scheme as the collection version, applied to entries. Removing
     * through the entry-set iterator deletes from the backing map itself.
     */
    public static <K, V> boolean remove(Map<K, V> map, ConditionKV<K,V> condition){
        final int origin_size = map.size();
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<K, V> entry = iterator.next();
            if(condition.is(entry.getKey(), entry.getValue()))
                iterator.remove();
        }

        return map.size() != origin_size;
    }










/////////////////////////////////////////////////////////////////
//
//                         MISC
//
/////////////////////////////////////////////////////////////////

    public static boolean isGetAllPermission(Context context, String... permissions){
        // A null context gives false. Below API 16 every permission counts as granted without
        // checking; otherwise the loop stops at the first permission not granted. An empty
        // permission list with a non-null context gives true.
        boolean ok = false;
        if(context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ok = true;
                for (String str : permissions) {
                    if (ActivityCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                        ok = false;
                        break;
                    }
                }
            } else
                ok = true;
        }

        return ok;
    }

    /**
     * Compares loopers by identity; a thread that never prepared a Looper has a null myLooper and
     * so reads as not main.
     */
    public static boolean isMainThread(){
        return (Looper.getMainLooper() == Looper.myLooper());
    }

    public static String errorInfo(Throwable throwable){
        return  Log.getStackTraceString(throwable);
    }

    /**
     * A fresh SimpleDateFormat per call keeps this usable from any thread, since that class is not
     * thread-safe; formatting uses the default locale and time zone.
     */
    public static String date(String pattern){
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String day(){
        return date("yyyy-MM-dd");
    }

    public static String time(){
        return date("HH:mm:ss");
    }


    /**
     * Delegates to the array overload, which skips null entries and swallows close failures, so
     * finally blocks can pass streams that were never opened.
     */
    public static void close(Closeable... closeables){
        close_(closeables);
    }

    public static <T extends Closeable> void close_(Collection<T> collection){
        for(Closeable closeable : collection){
            if(collection != null){
                try{closeable.close();}catch(Throwable throwable){}
            }
        }
    }

    public static void close_(Closeable[] closeables){
        for(Closeable closeable : closeables){
            if(closeable != null){
                try{closeable.close();}catch(Throwable throwable){}
            }
        }
    }



    /**
     * Base64-decodes with DEFAULT flags, then reads one serialized object and casts it to Map. The
     * cast checks only Map, not the key and value types. Bad Base64, a stream error or a non-map
     * payload is printed and yields null.
     */
    public static Map<String, Object> string2Map( String mapStr){
        Map<String, Object> map = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;

        try {
            // 先将字符串使用base64解码
            bais = new ByteArrayInputStream(Base64.decode(mapStr, Base64.DEFAULT));
            ois = new ObjectInputStream(bais);
            map = (Map<String, Object>) ois.readObject();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Streams that are still null because construction failed part way are skipped by
            // close.
            close(bais, ois);
        }

        return map;
    }

    /**
     * Every key and value must be Serializable or writeObject throws; that failure is printed and
     * gives null. DEFAULT flags put line breaks into long output, which the decoder in string2Map
     * accepts.
     */
    public static String map2String(Map<String, Object> map){
        String mapString = null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;

        try{
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(map);
            // The flush pushes buffered object data into baos before its bytes are taken; without
            // it the encoded string could come out short.
            oos.flush();

             mapString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        }catch(Throwable e){
            e.printStackTrace();
        }finally{
            close(baos,oos);
        }

        return mapString;
    }



    /**
     * An interruption is printed and swallowed, and since Thread.sleep clears the interrupt flag
     * when it throws, the caller cannot see it afterwards.
     */
    public static void sleep(long millis){
        try{Thread.sleep(millis);}catch(Throwable throwable){throwable.printStackTrace();}
    }





/////////////////////////////////////////////////////////////////
//
//                         DEBUG
//
/////////////////////////////////////////////////////////////////

    /**
     * 枚举出intent的内容
     */
    public static void showIntent(final String tag, final Intent intent){
        showIntent(tag, "", intent);
    }

    /**
     * Each getter is wrapped separately so one failing read still lets the others print. The dump
     * is framed by marker lines, with the component and extras passed to the helpers below.
     */
    public static void showIntent(final String tag, String subTag, final Intent intent){
        if(intent != null){
            String action = null;
            try{ action = intent.getAction(); }catch(Throwable throwable){ }

            ComponentName componentName = null;
            try{ componentName = intent.getComponent(); }catch(Throwable throwable){ }

            Bundle bundle = null;
            try{ bundle = intent.getExtras(); }catch(Throwable throwable){ }


            Debug.logT(tag, subTag, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            Debug.logT(tag, subTag, "ACTION", action);
            showComponentName(tag, subTag,  componentName);
            showBundle(tag, subTag,  bundle);
            Debug.logT(tag, "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        }
    }

    public static void showComponentName(final String tag, ComponentName componentName){
        showComponentName(tag, "",componentName);
    }

    /**
     * A null component makes getPackageName throw; that is swallowed, so no COMPONENT line
     * appears.
     */
    public static void showComponentName(final String tag, String subTag, ComponentName componentName){
        try {
            Debug.logT(tag, subTag, "COMPONENT", componentName.getPackageName(), componentName.getClassName());
        }catch ( Throwable throwable){
        }
    }


    public static void showBundle(final String tag, final Bundle bundle){
        showBundle(tag, "", bundle);
    }

    /**
     * Builds one string with a line per non-null extra giving value class, key and value, plus a
     * second line of up to 32 elements when the value is an array. Only values whose class is
     * exactly Bundle recurse, and they are logged as separate EXTRAS entries before this bundle's
     * own. Any failure drops this bundle's entry.
     */
    public static void showBundle(final String tag, String subTag, final Bundle bundle){
        if(bundle != null){
            try {
                String allExtras = "";
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Object v = bundle.get(key);
                    if(v != null) {
                        Class valus_class = v.getClass();
                        if (valus_class.equals(Bundle.class)) {
                            showBundle(tag, subTag, (Bundle) v);
                        } else {
                            allExtras += "\n" + valus_class.getName() + " : " + key + " : " + v;
                            String array_str = getArrayString(v,32);
                            if(array_str != null){
                                allExtras += "\n " + array_str;
                            }
                        }
                    }
                }
                Debug.logT(tag,subTag, "EXTRAS", allExtras);
            }catch (Throwable throwable){
            }
        }
    }

    /**
     * 将异常对象分解为性能相关的数据字符串
     */
    public static String throwableToPerfomanceString(Throwable throwable){
        // Starts with toString and appends each frame as file, class, method and line joined by "
        // : ", with "!!!" before every frame, giving one line without newlines. For example, two
        // frames give "msg!!!A.java : A : f : 10!!!B.java : B : g : 5".
        String s = null;
        StackTraceElement stackTraceElements[] = throwable.getStackTrace();
        s = throwable.toString();
        for(int i = 0; i < stackTraceElements.length; i ++){
            StackTraceElement etrace = stackTraceElements[i];
            s += ("!!!" + etrace.getFileName()+" : "+etrace.getClassName()+" : "+ etrace.getMethodName() +" : " + etrace.getLineNumber());
        }
        return s;
    }

    /**
     * A null obj makes getClass throw; that, like any other failure, is swallowed and nothing is
     * logged.
     */
    public static void logProps(String tag, Object obj){
        try {
            logProps(tag, obj, obj.getClass());
        }catch (Throwable throwable){

        }
    }

    /**
     * Lists only fields declared on cls itself, not inherited ones, as "name : value" lines, and
     * expands arrays element by element with no length cap. With a null obj only static fields can
     * be read; each instance field records the thrown exception instead of a value.
     */
    public static void logProps(String tag, Object obj, Class<?> cls) {
        Field[] props = cls.getDeclaredFields();
        String sall = "";
        for(Field field : props){
            field.setAccessible(true);
            String property_name = field.getName();
            Object property_value = null;
            try {
                property_value = field.get(obj);
            }catch (Throwable throwable){
                sall += property_name + " : " + throwable;
                continue;
            }
            if(property_value == null) {
                sall += property_name + " : " + property_value + "\n";
            }else {
                if (field.getType().isArray()) {
                    int vlen = Array.getLength(property_value);
                    String avs = "";
                    for (int i = 0; i < vlen; i++) {
                        avs += (Array.get(property_value, i) + ", ");
                    }

                    sall += property_name + " : [" + avs + "]\n";
                } else {
                    sall += property_name + " : " + property_value + "\n";
                }
            }
        }
        Debug.logT(tag, sall);
    }

    public static void logStaticProps(String tag, Class<?> cls){
        logProps(tag, null, cls);
    }

    /**
     * Returns null for a non-array or on failure. Otherwise it gives "len = N | " followed by at
     * most max_len elements, each followed by ", ", and adds " ..." when elements were cut: an
     * int[40] with max_len 32 shows len = 40, 32 values and " ...".
     */
    public static String getArrayString(Object array, int max_len){
        String ret = null;
        try {
            if(array.getClass().isArray()){
                int dlen = Array.getLength(array);
                int len = dlen > max_len ? max_len : dlen;
                String s = "";
                // add head
                for (int i = 0; i < len; i ++){
                    Object item = Array.get(array, i);

                    if(item != null)
                        s += (item.toString() + ", ");
                    else
                        s += ("null, ");
                }

                ret = "len = " + dlen + " | " +s;

                if(dlen > len)
                    ret += " ...";
            }
        }catch (Throwable throwable){
        }
        return ret;
    }

}
