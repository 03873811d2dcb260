package com.meta.plugin.installer.from.interfaces;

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
	void i(boolean condition, String tag, Object[] values);


	/**
	 * 错误消息
	 * @param condition 是否输出日志
	 * @param type 标签
	 * @param values 消息内容
	 */
	void e(boolean condition, String type, Object[] values);


	/**
	 * 打印信息到输出流
	 * @param condition 异常？
	 * @param type 类型
	 * @param stream 输出流
	 * @param values 替换值
	 */
	void print(boolean condition, String type, PrintStream stream, Object[] values);


	/**
	 * 自动命名
	 * @return 日志文件名
	 */
	String autoName();


	/**
	 * 获取名称
	 * @param object 对象
	 * @return 名称
	 */
	String getName(Object object);


	/**
	 * 耗时统计
	 * @param condition 是否输出日志
	 * @param tag 日志标签，比如模块名称
	 * @param name 计量名称，比如函数名、变量名
	 * @param function 计量函数
	 */
	void t(boolean condition, String tag, String name, Runnable function);


}
