/*
 * Resolves a resource id of the host app at run time by name, through reflection over its
 * generated R class.
 */
package com.zalrelia.sdklibrary.util;

import android.content.Context;

public class MResource {
    // Looks up R.<className>.<name> of the host app by reflection; 0 if not found
    public static int getIdByName(Context context, String className, String name) {
        String packageName = context.getPackageName();
        int id = 0;
        try {
            // R is found under the context's package name; if it is not there the lookup throws
            // and 0 is returned.
            Class rClass =Class.forName(packageName+".R");

            Class<?>[] classes = rClass.getClasses();
            Class desireClass =null;

            for(int i=0;i<classes.length;i++){
                // Nested class names end in R$drawable and the like, so only the part after $ is
                // compared; "layout" matches R$layout.
                if(classes[i].getName().split("\\$")[1].equals(className)){
                    desireClass=classes[i];
                    break;
                }
            }

            if(desireClass!=null)
                id=desireClass.getField(name).getInt(desireClass);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return id;
    }
}
