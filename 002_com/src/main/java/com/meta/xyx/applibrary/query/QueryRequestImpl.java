/*
 * Builds and runs a query for MetaAppEntity lists. A caller sets the fetch mode and a Condition
 * with fluent calls, then either calls syncGet or registers consumers and calls execute, which
 * hands this request itself to the MetaAppEntityModel singleton. Results come back through
 * onCachedCallback, onResultCallback and onFailedCallback. These invoke the registered consumers
 * or, once convert has been called, forward to the ConvertWrapperRequest so callers receive
 * converted values. The request registers itself with its BaseLifeSource as recyclable, and
 * recycling or cancel drops the consumers so later results reach nobody.
 */
package com.meta.xyx.applibrary.query;

import android.support.annotation.NonNull;

import com.meta.xyx.applibrary.AsyncCallback;
import com.meta.xyx.applibrary.RequestExecutor;
import com.meta.xyx.applibrary.conditions.Condition;
import com.meta.xyx.applibrary.exception.BaseException;
import com.meta.xyx.applibrary.model.MetaAppEntityModel;
import com.meta.xyx.applibrary.source.BaseLifeSource;
import com.meta.xyx.applibrary.utils.Consumer;
import com.meta.xyx.applibrary.utils.Function;
import com.meta.xyx.dao.bean.MetaAppEntity;

import java.util.List;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class QueryRequestImpl
        implements
        AsyncCallback<List<MetaAppEntity>>,
        IQueryRequest<List<MetaAppEntity>>,
        BaseLifeSource.Recyclable {

    // These are the fetch modes. Default means neither onlyNet nor cacheAndNet was chosen, so both
    // isOnlyNet and isCacheAndNet report false.
    private static final int OPTION_GET_DATA_FROM_DEFAULT = 0;
    private static final int OPTION_GET_DATA_FROM_ONLY_NET = 1;
    private static final int OPTION_GET_DATA_FROM_CACHE_AND_NET = 2;

    private int mGetDataOpt = OPTION_GET_DATA_FROM_DEFAULT;

    private Condition mCondition;

    private Consumer<List<MetaAppEntity>> mOnCached;
    private Consumer<List<MetaAppEntity>> mOnResult;
    private Consumer<BaseException> mOnFailed;

    private ConvertWrapperRequest<?> mWrapper;

    private BaseLifeSource mSource;

    // Registering as the source's recyclable lets the source call onRecycled; a null source throws
    // here.
    public QueryRequestImpl(BaseLifeSource source) {
        this.mSource = source;
        this.mSource.setRecyclable(this);
    }

    @Override
    public IQueryRequest<List<MetaAppEntity>> onlyNet() {
        mGetDataOpt = OPTION_GET_DATA_FROM_ONLY_NET;
        return this;
    }

    @Override
    public IQueryRequest<List<MetaAppEntity>> cacheAndNet() {
        mGetDataOpt = OPTION_GET_DATA_FROM_CACHE_AND_NET;
        return this;
    }

    @Override
    public IQueryRequest<List<MetaAppEntity>> condition(Condition condition) {
        this.mCondition = condition;
        return this;
    }

    // After this call every callback is routed to the returned wrapper, so consumers set directly
    // on this request are no longer invoked. Calling convert again replaces the previous wrapper.
    @Override
    public <R> RequestExecutor<R> convert(@NonNull Function<R, List<MetaAppEntity>> convert) {
        ConvertWrapperRequest<R> wrapperRequest = new ConvertWrapperRequest<>(this);
        wrapperRequest.mConvert = convert;
        this.mWrapper = wrapperRequest;
        return wrapperRequest;
    }

    @Override
    public void cancel() {
        onRecycled();
    }

    // Returns null without querying when no condition has been set; otherwise the model runs the
    // query with this request and returns its list.
    @Override
    public List<MetaAppEntity> syncGet() {
        if (mCondition != null) {
            return MetaAppEntityModel.getInstance().syncQuery(this);
        } else {
            return null;
        }
    }

    @Override
    public AsyncCallback<List<MetaAppEntity>> asyncGet() {
        return this;
    }

    @Override
    public AsyncCallback<List<MetaAppEntity>> onCached(Consumer<List<MetaAppEntity>> callback) {
        this.mOnCached = callback;
        return this;
    }

    @Override
    public AsyncCallback<List<MetaAppEntity>> onResulted(Consumer<List<MetaAppEntity>> callback) {
        this.mOnResult = callback;
        return this;
    }

    @Override
    public AsyncCallback<List<MetaAppEntity>> onFailed(Consumer<BaseException> callback) {
        this.mOnFailed = callback;
        return this;
    }

    // A missing condition is reported through the same failure path as query errors, so a
    // converting wrapper still receives it.
    @Override
    public void execute() {
        if (mCondition != null) {
            MetaAppEntityModel.getInstance().asyncQuery(this);
        } else {
            onFailedCallback(BaseException.create("mCondition is null"));
        }
    }

    @Override
    public void execute(Consumer<List<MetaAppEntity>> callback) {
        onResulted(callback);
        execute();
    }

    public boolean isOnlyNet() {
        return mGetDataOpt == OPTION_GET_DATA_FROM_ONLY_NET;
    }

    public boolean isCacheAndNet() {
        return mGetDataOpt == OPTION_GET_DATA_FROM_CACHE_AND_NET;
    }

    public Condition getCondition() {
        return mCondition;
    }

    // For example, after convert(list -> list.size()), a cached list of three entities reaches the
    // wrapper's cached consumer as 3. Without a wrapper, the raw list goes to mOnCached if one is
    // set.
    public void onCachedCallback(List<MetaAppEntity> data) {
        if (mWrapper == null) {
            if (mOnCached != null) {
                mOnCached.accept(data);
            }
        } else {
            mWrapper.onCachedCallBack(data);
        }
    }

    public void onResultCallback(List<MetaAppEntity> data) {
        if (mWrapper == null) {
            if (mOnResult != null) {
                mOnResult.accept(data);
            }
        } else {
            mWrapper.onResultCallback(data);
        }
    }

    public void onFailedCallback(BaseException exception) {
        if (mWrapper == null) {
            if (mOnFailed != null) {
                mOnFailed.accept(exception);
            }
        } else {
            mWrapper.onFailedCallback(exception);
        }
    }

    // Condition and fetch mode are kept, so the request can still be executed, but with no
    // consumers its results are dropped. The wrapper is cleared too, after which its own calls do
    // nothing.
    @Override
    public void onRecycled() {
        this.mSource = null;
        this.mOnFailed = null;
        this.mOnResult = null;
        this.mOnCached = null;
        if (mWrapper != null) {
            mWrapper.recycle();
        }
    }

    // Adapts this request to another result type: it delegates running to the wrapped request and
    // applies mConvert to each list before handing it to its own consumers.
    private static final class ConvertWrapperRequest<R> implements AsyncCallback<R>,
            RequestExecutor<R> {

        private Function<R, List<MetaAppEntity>> mConvert;
        private QueryRequestImpl mImpl;

        private Consumer<R> mOnCached;
        private Consumer<R> mOnResult;
        private Consumer<BaseException> mOnFailed;

        ConvertWrapperRequest(QueryRequestImpl impl) {
            this.mImpl = impl;
        }

        @Override
        public void cancel() {
            if (mImpl != null) {
                mImpl.onRecycled();
            }
        }

        /**
         * Returns null if recycled, if no converter is set, or if the underlying query returned
         * null, so the converter never sees a null list here.
         */
        @Override
        public R syncGet() {
            if (mImpl != null && mConvert != null) {
                List<MetaAppEntity> metaAppEntityList = mImpl.syncGet();
                if (metaAppEntityList != null) {
                    return mConvert.apply(metaAppEntityList);
                }
            }

            return null;
        }

        @Override
        public void execute() {
            if (mImpl != null) {
                mImpl.execute();
            }
        }

        @Override
        public void execute(Consumer<R> callback) {
            onResulted(callback);
            execute();
        }

        @Override
        public AsyncCallback<R> onCached(Consumer<R> callback) {
            this.mOnCached = callback;
            return this;
        }

        @Override
        public AsyncCallback<R> onResulted(Consumer<R> callback) {
            this.mOnResult = callback;
            return this;
        }

        @Override
        public AsyncCallback<R> onFailed(Consumer<BaseException> callback) {
            this.mOnFailed = callback;
            return this;
        }

        /**
         * The converter runs on every delivery, and nothing is delivered once recycle has cleared
         * the converter.
         */
        public void onCachedCallBack(List<MetaAppEntity> data) {
            if (mOnCached != null && mConvert != null) {
                mOnCached.accept(mConvert.apply(data));
            }
        }

        public void onResultCallback(List<MetaAppEntity> data) {
            if (mOnResult != null && mConvert != null) {
                mOnResult.accept(mConvert.apply(data));
            }
        }

        public void onFailedCallback(BaseException exception) {
            if (mOnFailed != null) {
                mOnFailed.accept(exception);
            }
        }

        /**
         * Clearing mImpl makes cancel, execute and syncGet do nothing and breaks the link back to
         * the outer request.
         */
        public void recycle() {
            this.mOnFailed = null;
            this.mOnResult = null;
            this.mOnCached = null;
            this.mConvert = null;
            this.mImpl = null;
        }
    }
}
