package com.meta.plugin.installer.from.interfaces;

import com.meta.dexloader.core.LoggerFactoryDefaults;

import java.io.PrintStream;

/**
 * values is a plain Object[], not varargs, so callers build the array. A Runnable passed to t
 * returns nothing and cannot throw checked exceptions.
 */
public interface ILoggerFactory {
	String WARNING = "ILoggerFactory not ready";


	/**
	 * 常规消息
	 * @param condition 是否输出日志
	 * @param tag 标签
	 * @param values 消息内容
	 */
	default void i(boolean condition, String tag, Object[] values) { LoggerFactoryDefaults.i(this, condition, tag, values); }


	/**
	 * 错误消息
	 * @param condition 是否输出日志
	 * @param type 标签
	 * @param values 消息内容
	 */
	default void e(boolean condition, String type, Object[] values) { LoggerFactoryDefaults.e(this, condition, type, values); }


	/**
	 * 打印信息到输出流
	 * @param condition 异常？
	 * @param type 类型
	 * @param stream 输出流
	 * @param values 替换值
	 */
	default void print(boolean condition, String type, PrintStream stream, Object[] values) { LoggerFactoryDefaults.print(this, condition, type, stream, values); }


	/**
	 * 自动命名
	 * @return 日志文件名
	 */
	default String autoName() { return LoggerFactoryDefaults.autoName(this); }


	/**
	 * 获取名称
	 * @param object 对象
	 * @return 名称
	 */
	default String getName(Object object) { return LoggerFactoryDefaults.getName(this, object); }


	/**
	 * 耗时统计
	 * @param condition 是否输出日志
	 * @param tag 日志标签，比如模块名称
	 * @param name 计量名称，比如函数名、变量名
	 * @param function 计量函数
	 */
	default void t(boolean condition, String tag, String name, Runnable function) { LoggerFactoryDefaults.t(this, condition, tag, name, function); }


}
