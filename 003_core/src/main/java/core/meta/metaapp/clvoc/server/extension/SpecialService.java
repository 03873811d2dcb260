/*
 * Lazily created binder service that holds one boolean flag in memory, with a setter and a getter;
 * the flag starts false and is lost when the process ends.
 */
package core.meta.metaapp.clvoc.server.extension;

import meta.core.helper.utils.Singleton;

/**
 * 特殊服务
 */

public class SpecialService extends ISpecialService.Stub {

    protected static final Singleton<SpecialService> gService = new Singleton<SpecialService>() {
        @Override
        protected SpecialService create() {
            return new SpecialService();
        }
    };

    /**
     * Stays false until setWechatShareGuide is called; it is not stored anywhere.
     */
    private boolean isWechatShareGuide = false;

    public static SpecialService get() {
        return gService.get();
    }

    @Override
    public void setWechatShareGuide(boolean bool) {
        isWechatShareGuide = bool;
    }

    @Override
    public boolean getWechatShareGuide() {
        return isWechatShareGuide;
    }
}
