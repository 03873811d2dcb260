package core.meta.metaapp.ads;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The reward method of each game, by package name. Each &lt;name&gt;Reward(Context) of
 * AdRewardManager is named after a part of its game's package name: a package whose name,
 * without dots, holds "knifehit" gets knifehitReward. The longest such part wins.
 */
class AdRewardConst {

    static final Map<String, Method> rewardMethods = new HashMap<String, Method>() {
        @Override
        public Method get(Object packageName) {
            String name = String.valueOf(packageName).replace(".", "").toLowerCase(Locale.ROOT);
            Method found = null;
            for (Method m : AdRewardManager.class.getDeclaredMethods()) {
                String part = m.getName().replaceFirst("Reward$", "").toLowerCase(Locale.ROOT);
                boolean isReward = m.getName().endsWith("Reward") && !m.getName().equals("doReward")
                        && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Context.class;
                if (isReward && name.contains(part) && (found == null || part.length() > found.getName().length() - 6)) {
                    found = m;
                }
            }
            return found;
        }
    };
}
