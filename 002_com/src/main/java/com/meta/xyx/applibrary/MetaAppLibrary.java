/*
 * A static facade for reading app records. Every query helper starts from the shared no-lifecycle
 * Boot, applies a Condition, and converts the stored MetaAppEntity list to MetaAppInfo through one
 * of the two converter functions. It then returns either the result directly or an AsyncCallback.
 * The id, package-name and installed helpers only build a Condition through ConditionsFactory and
 * delegate. The with overloads instead tie a new Boot to a fragment or activity lifecycle.
 */
package com.meta.xyx.applibrary;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.meta.xyx.applibrary.conditions.Condition;
import com.meta.xyx.applibrary.conditions.ConditionsFactory;
import com.meta.xyx.applibrary.source.ActivityLifeSource;
import com.meta.xyx.applibrary.source.FragmentLifeSource;
import com.meta.xyx.applibrary.source.NoneLifeSource;
import com.meta.xyx.applibrary.update.IUpdateRequest;
import com.meta.xyx.applibrary.utils.Function;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.bean.MetaAppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : MetaAppLibrary 操作入口
 */
public final class MetaAppLibrary {

    private MetaAppLibrary() {
    }

    //---------------------------------Life生命周期处理-------------------------------------

    public static IBoot with(Fragment fragment) {
        // Creates a new Boot on each call, so each fragment gets its own lifecycle-bound source.
        return new Boot(new FragmentLifeSource(fragment));
    }

    public static IBoot with(AppCompatActivity activity) {
        return new Boot(new ActivityLifeSource(activity));
    }

    //---------------------------------Update-------------------------------------

    public static IUpdateRequest update() {
        // Builds a fresh Boot with its own NoneLifeSource instead of reusing the shared noneLife
        // instance.
        return new Boot(new NoneLifeSource()).update();
    }

    //---------------------------------MetaAppInfo基本操作API-------------------------------------

    /**
     * 异步根据条件获取MetaAppInfo列表数据
     */
    public static AsyncCallback<List<MetaAppInfo>> asyncQueryList(Condition condition) {
        return Boot.noneLife().query().condition(condition).convert(convertList()).asyncGet();
    }

    /**
     * 同步根据条件获取MetaAppInfo列表数据
     */
    public static List<MetaAppInfo> syncGetList(Condition condition) {
        return (List) Boot.noneLife().query().condition(condition).convert(convertList()).syncGet();
    }

    /**
     * 同步根据条件获取MetaAppInfo数据
     *
     * @param condition 获取数据的条件
     */
    public static MetaAppInfo syncGet(Condition condition) {
        // Uses the single-item converter, so when several records match the condition, only the
        // first one is returned.
        return Boot.noneLife().query().condition(condition).convert(convert()).syncGet();
    }

    /**
     * 异步根据条件获取MetaAppInfo数据
     */
    public static AsyncCallback<MetaAppInfo> asyncGet(Condition condition) {
        return Boot.noneLife().query().condition(condition).convert(convert()).asyncGet();
    }

    /**
     * 同步根据id获取MetaAppEntity数据
     *
     * @param id 唯一标识
     */
    public static MetaAppInfo syncGet(long id) {
        return syncGet(ConditionsFactory.id(id));
    }

    /**
     * 同步根据包名获取MetaAppEntity数据
     */
    public static MetaAppInfo syncGet(String packageName) {
        return syncGet(ConditionsFactory.packageName(packageName));
    }

    /**
     * 异步根据id获取MetaAppEntity数据
     */
    public static AsyncCallback<MetaAppInfo> asyncQuery(long id) {
        return asyncGet(ConditionsFactory.id(id));
    }

    /**
     * 异步根据包名获取MetaAppEntity数据
     */

    public static AsyncCallback<MetaAppInfo> asyncQuery(String packageName) {
        return asyncGet(ConditionsFactory.packageName(packageName));
    }

    /**
     * 异步获取已安装的MetaAppEntity列表，其数据元素用{@link MetaAppInfo}表示
     */
    public static AsyncCallback<List<MetaAppInfo>> asyncQueryInstalled() {
        return asyncQueryList(ConditionsFactory.installed());
    }

    /**
     * 异步获取已安装的MetaAppEntity列表，其数据元素用{@link MetaAppInfo}表示
     *
     * @param type 选择安装的类型
     */
    public static AsyncCallback<List<MetaAppInfo>> asyncQueryInstalled(int type) {
        // The type value is passed to ConditionsFactory.installed unchanged, and its meaning is
        // set there.
        return asyncQueryList(ConditionsFactory.installed(type));
    }

    /**
     * 同步获取已安装的MetaAppEntity列表，其数据元素用{@link MetaAppInfo}表示
     */
    public static List<MetaAppInfo> syncGetInstalled() {
        return syncGetList(ConditionsFactory.installed());
    }

    /**
     * 同步获取已安装的MetaAppEntity列表，其数据元素用{@link MetaAppInfo}表示
     *
     * @param type 选择安装的类型
     */
    public static List<MetaAppInfo> syncGetInstalled(int type) {
        return syncGetList(ConditionsFactory.installed(type));
    }


    //---------------------------------数据转换器-------------------------------------

    public static Function<List<MetaAppInfo>, List<MetaAppEntity>> convertList() {
        // The first type argument of Function is what call returns and the second is what it
        // takes, since call turns a List<MetaAppEntity> into a List<MetaAppInfo>.
        return new Function<List<MetaAppInfo>, List<MetaAppEntity>>() {
            @Override
            public List<MetaAppInfo> call(List<MetaAppEntity> list) {
                // Returns null rather than an empty list when the input is null or empty, so
                // callers must check for null.
                if (list == null || list.isEmpty()) {
                    return null;
                }
                // The list is sized to the input, but null entries are skipped, so the result can
                // be shorter. For example, [a, null, b] gives a two-item list holding the
                // converted a and b.
                List<MetaAppInfo> entities = new ArrayList<>(list.size());
                for (MetaAppEntity entity : list) {
                    if (entity == null) {
                        continue;
                    }
                    entities.add(entity.convertMetaAppInfo());
                }
                return entities;
            }
        };
    }

    public static Function<MetaAppInfo, List<MetaAppEntity>> convert() {
        // Uses only the first element: [a, b] gives a's MetaAppInfo. A null or empty list, or a
        // null first element, gives null.
        return new Function<MetaAppInfo, List<MetaAppEntity>>() {
            @Override
            public MetaAppInfo call(List<MetaAppEntity> list) {
                MetaAppEntity entity = list == null || list.isEmpty() ? null : list.get(0);
                return entity == null ? null : entity.convertMetaAppInfo();
            }
        };
    }


}
