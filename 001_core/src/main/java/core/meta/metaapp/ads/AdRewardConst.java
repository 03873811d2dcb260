package core.meta.metaapp.ads;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The reward method of each game, by package name. Each &lt;name&gt;Reward(Context) of
 * AdRewardManager is named after whole parts of its game's package name: a package that has the
 * part "knifehit", or the parts "wepie.snake" in a row, gets knifehitReward or wepiesnakeReward;
 * "com.acme.workshop" gets no hopReward. The longest such name wins.
 */
class AdRewardConst {

    static final Map<String, Method> rewardMethods = new HashMap<String, Method>() {
        @Override
        public Method get(Object packageName) {
            String[] parts = String.valueOf(packageName).toLowerCase(Locale.ROOT).split("\\.");
            Set<String> names = new HashSet<>();
            for (int i = 0; i < parts.length; i++) {
                StringBuilder joined = new StringBuilder();
                for (int j = i; j < parts.length; j++) {
                    names.add(joined.append(parts[j]).toString());
                }
            }
            Method found = null;
            for (Method m : AdRewardManager.class.getDeclaredMethods()) {
                String part = m.getName().replaceFirst("Reward$", "").toLowerCase(Locale.ROOT);
                boolean isReward = m.getName().endsWith("Reward") && !m.getName().equals("doReward")
                        && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Context.class;
                if (isReward && names.contains(part) && (found == null || part.length() > found.getName().length() - 6)) {
                    found = m;
                }
            }
            return found;
        }
    };
}
