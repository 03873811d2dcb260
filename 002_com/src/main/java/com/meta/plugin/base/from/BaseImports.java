/*
 * Connects host-side factories to a handler class that is looked up by name and wired up through
 * reflection. The static block wraps InstallFactory and NativeFactory calls in anonymous
 * implementations of the three bridge interfaces. It assigns each bridge, and MetaPlugin.context,
 * to the handler's static fields by exact type, then invokes the handler's static onComplete
 * method. This runs once, on the first call to active() or any other first use of the class.
 * MetaPlugin.context must be set by then, and any failure aborts class initialization.
 */
package com.meta.plugin.base.from;

import android.content.Context;

import com.meta.plugin.base.from.interfaces.IDownloadFactory;
import com.meta.plugin.base.from.interfaces.IInstallFactory;
import com.meta.plugin.base.from.interfaces.INativeFactory;
import com.meta.plugin.h4r.export.NativeFactory;
import com.meta.plugin.installer.export.InstallFactory;
import com.meta.plugin.loader.MetaPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseImports {
    private static final String HANDLER_CLASS_NAME = "com.meta.plugin.base.from.ImportHandler";
    private static final String HANDLER_ON_COMPLETE_METHOD = "onComplete";
    
    static {
        IInstallFactory iInstall = new IInstallFactory() {
            @Override
            public void testCode() {
                InstallFactory.testCode();
            }
        };
        
        // Each method delegates directly to the NativeFactory static method of the same name,
        // passing arguments and results through unchanged.
        INativeFactory iNative = new INativeFactory() {
            @Override
            public void s2S1P3(String libName) {
                NativeFactory.s2S1P3(libName);
            }
            
            @Override
            public void d6L4D2TO2R7() {
                NativeFactory.d6L4D2TO2R7();
            }
            
            @Override
            public void c3D2TO2(String[] args) {
                NativeFactory.c3D2TO2(args);
            }
            
            @Override
            public void e5L4D2TO2R7(String abi, String libName, String classify, String hash) {
                NativeFactory.e5L4D2TO2R7(abi, libName, classify, hash);
            }
            
            @Override
            public boolean isN3IOR7(String value) {
                return NativeFactory.isN3IOR7(value);
            }
        };
        
        // This anonymous class overrides nothing, so IDownloadFactory compiles here only because
        // it declares no abstract methods.
        IDownloadFactory iDownload = new IDownloadFactory() {};
        
        try {
            if (MetaPlugin.context == null) {
                throw new RuntimeException("must call MetaPlugin.init(context) first");
            }
            
            // inject the bridges and the context into the handler's static fields by type
            Class<?> clazz = Class.forName(HANDLER_CLASS_NAME);
            Field[] fields = clazz.getDeclaredFields();
            // Fields are matched by exact type with ==, so a field declared as a subtype or
            // supertype of a bridge is left unset. Fields of any other type are left untouched.
            for (Field field : fields) {
                if (field.getType() == IInstallFactory.class) {
                    field.setAccessible(true);
                    // Passing null as the target means only static fields can be set. For an
                    // instance field of a matching type, Field.set would throw
                    // NullPointerException, which ends up wrapped in a RuntimeException below.
                    field.set(null, iInstall);
                } else if (field.getType() == INativeFactory.class) {
                    field.setAccessible(true);
                    field.set(null, iNative);
                } else if (field.getType() == IDownloadFactory.class) {
                    field.setAccessible(true);
                    field.set(null, iDownload);
                } else if (field.getType() == Context.class) {
                    field.setAccessible(true);
                    field.set(null, MetaPlugin.context);
                }
            }
            // onComplete is called only after every matching field has been assigned. It must be a
            // declared static method with no parameters; otherwise getDeclaredMethod or invoke
            // throws.
            Method method = clazz.getDeclaredMethod(HANDLER_ON_COMPLETE_METHOD);
            method.invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public static void active() {}// triggers static initialization
}
