package core.meta.metaapp.clvoc.server.extension;

import core.meta.metaapp.clvoc.client.AppPerformanceLog;
import core.meta.metaapp.common.debug.Debug;

import meta.core.helper.utils.Singleton;

public class AppPerformanceService extends IPerformanceService.Stub
{
    protected static final Singleton<AppPerformanceService> gService = new Singleton<AppPerformanceService>() {
        @Override
        protected AppPerformanceService create()
        {
            return new AppPerformanceService();
        }
    };
    private String current_package_name = "<not set>";
    public static final String TAG = "shaheapp_log:";
    public static final String SEPARATOR = "###";
    public static final String OVER = "shahe_log_over";

    public static AppPerformanceService get()
    {
        return gService.get();
    }


    private void log(final String info) {
        if (info == null) return;
        Debug.logS(info.replace("\n","-n-"));
    }

    /**
     * 一个动作的标记,耗时统计
     */
    @Override
    public void actionNode(String name)
    {
        log(current_package_name + "_" + TAG + name + "[node]" + SEPARATOR + System.currentTimeMillis());
    }



    /**
     * 开始一个动作，耗时统计
     * @param name 用来统计所耗费时间
     */
    @Override
    public void actionBegin( String name) {
        log(current_package_name + "_" + TAG + name + "[begin]" + SEPARATOR + System.currentTimeMillis());
    }


    /**
     * 结束一个动作，耗时统计
     * @param name 用来统计所耗费时间
     */
    @Override
    public void actionEnd(String name) {
        log(current_package_name + "_" + TAG + name + "[end]" + SEPARATOR + System.currentTimeMillis());
    }

    /**
     * 当一个动作失败时候会打印出失败时的堆栈
     * @param name 用来统计所耗费时间
     * @param e 失败原因的包装函数
     */
    public  void actionFailed(String name, Throwable e) {
        e.printStackTrace();
        actionFailed(name, AppPerformanceLog.throwableToPerformanceString(e));
    }

    /**
     * 当一个动作失败时候会打印出失败时的堆栈
     * @param name 用来统计所耗费时间
     * @param log 失败的字符串log
     */
    @Override
    public void actionFailed(String name,String log)
    {
        log(current_package_name + "_" + TAG + name + "[" + log + "]" + SEPARATOR + System.currentTimeMillis());
    }
    /**
     * 设置当前app开始运行了
     * @param pkg_name  当前要启动的app的包名
     */
    @Override
    public void startApp(String pkg_name) {
        this.current_package_name = pkg_name;
    }

    /**
     * 设置当前app运行结束
     */
    @Override
    public void appStartOver() {
        log(current_package_name + "_"+OVER);
    }
}
