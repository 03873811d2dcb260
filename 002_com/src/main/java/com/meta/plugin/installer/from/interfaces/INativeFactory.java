package com.meta.plugin.installer.from.interfaces;

import com.meta.dexloader.core.NativeFactoryDefaults;

/**
 * Per its doc, isN3IOR7 must not be called alongside the other methods here.
 */
public interface INativeFactory {
	String WARNING = "INativeFactory not ready";


	/**
	 * 载入各个库
	 * @param libs 库集合
	 */
	default void c3D2TO2(String[] libs) { NativeFactoryDefaults.c3D2TO2(this, libs); }


	/**
	 * 初始化
	 */
	default void d6L4D2TO2R7() { NativeFactoryDefaults.d6L4D2TO2R7(this); }


	/**
	 * 注册方法
	 * @param className 类名
	 * @param methodName 方法名
	 * @param methodType 方法类型
	 * @param pointer native 指针
	 */
	default void e5L4D2TO2R7(String className, String methodName, String methodType, String pointer) { NativeFactoryDefaults.e5L4D2TO2R7(this, className, methodName, methodType, pointer); }


	/**
	 * 支持检查（与其它函数互斥调用）
	 * @param library 库名
	 * @return 是否支持
	 */
	default boolean isN3IOR7(String library) { return NativeFactoryDefaults.isN3IOR7(this, library); }


	/**
	 * 加载单个库
	 * @param name 库名
	 */
	default void s2S1P3(String name) { NativeFactoryDefaults.s2S1P3(this, name); }

}
